/*
 * Replacement for the app's servers: the health-manager (SOP) side: medical cards, doctors on duty today, registering patients.
 *
 * State (data.json): "medicalCards" (the bean.hm.MedicalCardInfoBean fields; Cardno is the phone, as the app tells the
 * patient). Only a member with IsSop true may call api/sop/*. Schedules and places come from DoctorApi.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.net.aes.AES;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ApiServer.Answer;
import server.ApiServer.ApiError;
import server.ApiServer.Req;

import static server.ApiServer.str;

class SopApi {

    static void register(ApiServer s) {
        s.route("api/sop/getmedicalcard", r -> {
            sop(r);
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("medicalCards")) {
                if (!r.p("mobileno").isEmpty() && r.p("mobileno").equals(str(e.getAsJsonObject(), "Mobile_phone"))) found.add(e);
            }
            return found;
        });
        s.route("api/sop/addmedicalcard", r -> {
            sop(r);
            JsonObject b = r.body.getAsJsonObject();
            for (JsonElement e : s.list("medicalCards")) {
                if (str(b, "IdNum").equalsIgnoreCase(str(e.getAsJsonObject(), "Idno"))) throw new ApiError(0, "该证件号已办理诊疗卡");
            }
            String id = String.format(Locale.ROOT, "P%06d", s.list("medicalCards").size() + 1);
            JsonObject c = new JsonObject();
            c.addProperty("Patient_ID", id);
            c.addProperty("Cardno", str(b, "MobileNo"));
            c.addProperty("Name", str(b, "Name"));
            c.addProperty("Sex", "1".equals(str(b, "Sex")) ? "男" : "女");
            c.addProperty("Birthday", str(b, "Birthday"));
            c.addProperty("Idno", str(b, "IdNum"));
            c.addProperty("Mobile_phone", str(b, "MobileNo"));
            s.list("medicalCards").add(c);
            JsonObject done = new JsonObject();
            done.addProperty("PatientId", id);
            return new Answer(done).message("办理成功");
        });
        s.route("api/sop/getrealtimedoclist", r -> {
            sop(r);
            String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
            JsonArray onDuty = new JsonArray();
            for (JsonElement d : DoctorApi.doctors(s, "", "", today, today)) {
                if ("1".equals(str(d.getAsJsonObject(), "IsScheduled"))) onDuty.add(d);
            }
            return onDuty;
        });
        s.route("api/sop/pushregister", r -> {
            sop(r);
            JsonObject b = r.body.getAsJsonObject();
            JsonObject card = null;
            for (JsonElement e : s.list("medicalCards")) {
                if (!str(b, "CardNo").isEmpty() && str(b, "CardNo").equals(str(e.getAsJsonObject(), "Cardno"))) card = e.getAsJsonObject();
            }
            if (card == null) throw new ApiError(0, "诊疗卡不存在");
            JsonObject a = DoctorApi.takePlace(s, str(b, "ScheduleId"), null);
            JsonObject patient = AccountApi.byPhone(s, str(card, "Mobile_phone"));
            a.addProperty("AppUserId", patient == null ? "" : str(patient, "UserCode"));
            a.addProperty("Patientname", str(card, "Name"));
            a.addProperty("IdentityID", str(card, "Idno"));
            a.addProperty("MedicalcardID", str(card, "Cardno"));
            return new Answer(DoctorApi.registered(a, str(b, "ScheduleId"))).message("挂号成功");
        });
        s.route("api/sop/setpassword", r -> {
            JsonObject m = sop(r);
            if (!str(m, "Password").equals(decode(r.p("OldPwd")))) throw new ApiError(0, "原密码错误");
            String pwd = decode(r.p("NewPwd"));
            if (!pwd.equals(decode(r.p("ConfrimPwd")))) throw new ApiError(0, "两次密码输入不相同");
            m.addProperty("Password", pwd);
            return new Answer(true).message("修改成功");
        });
    }

    /** The health manager the token names; any other member is refused. */
    private static JsonObject sop(Req r) throws ApiError {
        JsonObject m = r.member();
        if (!"true".equals(str(m, "IsSop"))) throw new ApiError(0, "仅限健管师使用");
        return m;
    }

    private static String decode(String aes) throws ApiError {
        try {
            return AES.decode(aes);
        } catch (Exception e) {
            throw new ApiError(0, "密码格式错误");
        }
    }
}
