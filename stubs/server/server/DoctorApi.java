/*
 * Replacement for the app's servers: departments, doctors, their duty and schedules, time spans, appointments, favourites.
 *
 * State (data.json): "departments" {DeptId, DeptName}; "doctors" (HisDoctorBean fields; Deptname is taken from the
 * department); "doctorDuty" {DcoId, Week: days 1=Monday..7=Sunday, DutyTimeCode, LimitCount = places};
 * "timeSpans" {dutyTimeCode, dutyTimeValue "HH:mm-HH:mm", subTimeCode, subTimeValue}; "appointments" (the
 * RegisterHistoryBean fields plus AppUserId, ScheduleId, SubTimeCode; RegStatus 1 booked, 2 cancelled, 4 visited);
 * "favourites" {FavorGuid, UserCode, FavorType (2 = doctor), FavorHisID, FavorHKID}.
 *
 * Schedules are computed, not stored: one row per doctor, day and duty, ScheduleId "<DcoId>-<yyyyMMdd>-<DutyTimeCode>",
 * EffectiveCount = LimitCount less the bookings on it that are not cancelled. Each time span of a duty takes
 * ceil(LimitCount / number of spans) bookings.
 *
 * For other parts (package-level):
 *   schedules(s, deptId, docId, startDate, endDate)  schedule rows (SchduleBean fields) for the dates "yyyyMMdd",
 *                                                   both inclusive; "" for any department / doctor; today works too.
 *   doctors(s, deptId, docId, startDate, endDate)    doctor rows (HisDoctorBean fields) with IsScheduled for the dates.
 *   takePlace(s, scheduleId, subTimeCode)            checks the schedule (unknown, before today, no places left; the
 *                                                   span when subTimeCode is not null), adds a booking (RegStatus 1) to
 *                                                   "appointments" and returns it; the caller adds AppUserId,
 *                                                   Patientname, IdentityID, MedicalcardID.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import server.ApiServer.Answer;
import server.ApiServer.ApiError;

import static server.ApiServer.str;

class DoctorApi {

    static void register(ApiServer s) {
        s.route("app/HisInfo/getDocList", r -> doctors(s, r.p("deptid"), r.p("docId"), r.p("startdate"), r.p("enddate")));
        s.route("app/HisInfo/getScheduleInfo", r -> schedules(s, r.p("deptid"), r.p("docid"), r.p("startdate"), r.p("enddate")));
        s.route("app/HisInfo/getdictimespan", r -> spans(s, r.p("DutyTimeCode")));
        s.route("app/hisinfo/getappointmentcount", r -> {
            JsonObject row = schedule(s, r.p("scheduleId"));
            if (row == null) throw new ApiError(0, "排班不存在");
            JsonArray spans = spans(s, str(row, "DutyTimeCode"));
            JsonArray counts = new JsonArray();
            for (JsonElement e : spans) {
                String code = str(e.getAsJsonObject(), "subTimeCode");
                int n = booked(s, str(row, "ScheduleId"), code);
                JsonObject c = new JsonObject();
                c.addProperty("ScheduleId", str(row, "ScheduleId"));
                c.addProperty("SubTimeCode", code);
                c.addProperty("AppointmentCount", n);
                c.addProperty("AppointmentEnabled", n < spanPlaces(row, spans.size()) && row.get("EffectiveCount").getAsInt() > 0);
                counts.add(c);
            }
            return counts;
        });
        s.route("app/HisInfo/pushRegister", r -> {
            JsonObject m = r.member();
            if (str(m, "UserName").isEmpty() || str(m, "IdCard").isEmpty()) throw new ApiError(0, "请完善个人资料");
            JsonObject a = takePlace(s, r.p("scheduleId"), r.p("SubRegtime"));
            a.addProperty("AppUserId", str(m, "UserCode"));
            a.addProperty("Patientname", str(m, "UserName"));
            a.addProperty("IdentityID", str(m, "IdCard"));
            a.addProperty("MedicalcardID", r.p("MedicalCardId"));
            a.addProperty("Regway", r.p("RegWay"));
            return new Answer(registered(a, r.p("scheduleId"))).message("预约成功");
        });
        s.route("app/HisInfo/getappointment", r -> {
            String code = str(r.member(), "UserCode");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : s.list("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (code.equals(str(a, "AppUserId")) && (r.p("status").isEmpty() || r.p("status").equals(str(a, "RegStatus")))) {
                    mine.add(0, a);
                }
            }
            int size = r.i("pageSize", 20), from = (r.i("pageIndex", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) page.add(mine.get(i));
            return new Answer(page).count(mine.size());
        });
        s.route("app/HisInfo/CancelAppointment", r -> {
            String code = str(r.member(), "UserCode");
            for (JsonElement e : s.list("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "OrderID").equals(r.p("regid")) && code.equals(str(a, "AppUserId"))) {
                    if (!"1".equals(str(a, "RegStatus"))) throw new ApiError(0, "该预约不能取消");
                    a.addProperty("RegStatus", "2");
                    return new Answer(true).message("取消成功");
                }
            }
            throw new ApiError(0, "预约不存在");
        });
        s.route("app/PubInfo/CheckCollect", r -> {
            JsonObject f = favourite(s, str(r.member(), "UserCode"), r.p("docCode"));
            JsonObject c = new JsonObject();
            c.addProperty("IsCollect", f != null);
            c.addProperty("FavorGuid", f == null ? null : str(f, "FavorGuid"));
            return c;
        });
        s.route("app/PubInfo/InsertCollect", r -> {
            String code = str(r.member(), "UserCode");
            if (r.i("FavorType", 0) == 2 && doctor(s, r.p("FavorHisID")) == null) throw new ApiError(0, "医生不存在");
            if (r.i("FavorType", 0) == 1 && deptName(s, r.p("FavorHisID")).isEmpty()) throw new ApiError(0, "科室不存在");
            JsonObject f = r.i("FavorType", 0) == 2 ? favourite(s, code, r.p("FavorHisID")) : null;
            if (f == null) {
                f = new JsonObject();
                f.addProperty("FavorGuid", UUID.randomUUID().toString());
                f.addProperty("UserCode", code);
                f.addProperty("FavorType", r.i("FavorType", 0));
                f.addProperty("FavorHisID", r.p("FavorHisID"));
                f.addProperty("FavorHKID", r.p("FavorHKID"));
                s.list("favourites").add(f);
            }
            JsonObject done = new JsonObject();
            done.addProperty("FavorGuid", str(f, "FavorGuid"));
            return new Answer(done).message("收藏成功");
        });
        s.route("app/pubinfo/cancelcollect", r -> {
            String code = str(r.member(), "UserCode");
            for (JsonElement e : s.list("favourites")) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "FavorGuid").equals(r.p("FavorGuid")) && code.equals(str(f, "UserCode"))) {
                    s.list("favourites").remove(e);
                    return new Answer(true).message("取消收藏成功");
                }
            }
            throw new ApiError(0, "收藏不存在");
        });
        s.route("app/PubInfo/GetCollectList", r -> {
            String code = str(r.member(), "UserCode");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("favourites")) {
                JsonObject f = e.getAsJsonObject();
                if (code.equals(str(f, "UserCode")) && f.get("FavorType").getAsInt() == 2) {
                    for (JsonElement d : doctors(s, "", str(f, "FavorHisID"), "", "")) {
                        d.getAsJsonObject().addProperty("isCollected", true);
                        list.add(d);
                    }
                }
            }
            return list;
        });
    }

    /** Doctors of the department / the doctor ("" for all), with Deptname and IsScheduled over the dates. */
    static JsonArray doctors(ApiServer s, String deptId, String docId, String startDate, String endDate) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("doctors")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            if (!deptId.isEmpty() && !deptId.equals(str(d, "Deptid")) || !docId.isEmpty() && !docId.equals(str(d, "DcoId"))) continue;
            d.addProperty("Deptname", deptName(s, str(d, "Deptid")));
            d.addProperty("IsScheduled", schedules(s, "", str(d, "DcoId"), startDate, endDate).size() > 0 ? "1" : "0");
            out.add(d);
        }
        return out;
    }

    /** Schedule rows over the dates (default: the 7 days from tomorrow). */
    static JsonArray schedules(ApiServer s, String deptId, String docId, String startDate, String endDate) throws ApiError {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        String from = startDate.isEmpty() ? ymd().format(day.getTime()) : startDate;
        day.add(Calendar.DATE, 6);
        String to = endDate.isEmpty() ? ymd().format(day.getTime()) : endDate;
        day.setTime(parse(from));
        JsonArray out = new JsonArray();
        for (int n = 0; n < 62 && ymd().format(day.getTime()).compareTo(to) <= 0; n++, day.add(Calendar.DATE, 1)) {
            for (JsonElement e : s.list("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (!deptId.isEmpty() && !deptId.equals(str(d, "Deptid")) || !docId.isEmpty() && !docId.equals(str(d, "DcoId"))) continue;
                for (JsonElement duty : s.list("doctorDuty")) {
                    JsonObject row = row(s, d, duty.getAsJsonObject(), day);
                    if (row != null) out.add(row);
                }
            }
        }
        return out;
    }

    /** Takes a place on the schedule (and in the span when subTimeCode is not null): the new booking, stored. */
    static JsonObject takePlace(ApiServer s, String scheduleId, String subTimeCode) throws ApiError {
        JsonObject row = schedule(s, scheduleId);
        if (row == null) throw new ApiError(0, "排班不存在");
        if (str(row, "RegDate").compareTo(ymd().format(new Date())) < 0) throw new ApiError(0, "该排班已过期");
        if (row.get("EffectiveCount").getAsInt() <= 0) throw new ApiError(0, "号源已满");
        String time = str(row, "StartDate");
        if (subTimeCode != null) {
            JsonArray spans = spans(s, str(row, "DutyTimeCode"));
            time = null;
            for (JsonElement e : spans) {
                if (subTimeCode.equals(str(e.getAsJsonObject(), "subTimeCode"))) time = str(e.getAsJsonObject(), "subTimeValue");
            }
            if (time == null) throw new ApiError(0, "时间段不存在");
            if (booked(s, scheduleId, subTimeCode) >= spanPlaces(row, spans.size())) throw new ApiError(0, "该时间段已约满");
        }
        JsonArray all = s.list("appointments");
        long id = all.size() == 0 ? 1 : all.get(all.size() - 1).getAsJsonObject().get("Id").getAsLong() + 1;
        Date date = parse(str(row, "RegDate"));
        JsonObject a = new JsonObject();
        a.addProperty("Id", id);
        a.addProperty("OrderID", String.format(Locale.ROOT, "R%s%04d", str(row, "RegDate"), id));
        a.addProperty("ScheduleId", scheduleId);
        a.addProperty("SubTimeCode", subTimeCode);
        a.addProperty("DeptID", str(row, "DeptId"));
        a.addProperty("Deptname", str(row, "DeptName"));
        a.addProperty("DoctorID", str(row, "DocId"));
        a.addProperty("Doctorname", str(row, "DocName"));
        a.addProperty("RegStatus", "1");
        a.addProperty("Regtime", new SimpleDateFormat("yyyy/M/d H:mm:ss", Locale.ROOT).format(date));
        a.addProperty("Starttime", time);
        a.addProperty("Regmoney", Double.parseDouble(str(row, "LimitNum")));
        a.addProperty("CreateTime", new SimpleDateFormat("yyyy/M/d H:mm:ss", Locale.ROOT).format(new Date()));
        a.addProperty("FilePath", str(doctor(s, str(row, "DocId")), "Icon"));
        all.add(a);
        return a;
    }

    /** The schedule row an id names, or null. */
    static JsonObject schedule(ApiServer s, String scheduleId) throws ApiError {
        String[] p = scheduleId.split("-");
        JsonObject d = p.length == 3 ? doctor(s, p[0]) : null;
        if (d == null || !p[1].matches("\\d{8}")) return null;
        Calendar day = Calendar.getInstance();
        day.setTime(parse(p[1]));
        for (JsonElement duty : s.list("doctorDuty")) {
            JsonObject row = row(s, d, duty.getAsJsonObject(), day);
            if (row != null && scheduleId.equals(str(row, "ScheduleId"))) return row;
        }
        return null;
    }

    /** The row of the doctor's duty on the day, or null when the duty is another doctor's or another weekday's. */
    private static JsonObject row(ApiServer s, JsonObject d, JsonObject duty, Calendar day) {
        int week = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (!str(duty, "DcoId").equals(str(d, "DcoId")) || !duty.getAsJsonArray("Week").contains(new JsonPrimitive(week))) {
            return null;
        }
        String regDate = ymd().format(day.getTime());
        String code = str(duty, "DutyTimeCode");
        String id = str(d, "DcoId") + "-" + regDate + "-" + code;
        JsonArray spans = spans(s, code);
        JsonObject row = new JsonObject();
        row.addProperty("ScheduleId", id);
        row.addProperty("DeptId", str(d, "Deptid"));
        row.addProperty("DeptName", deptName(s, str(d, "Deptid")));
        row.addProperty("DocId", str(d, "DcoId"));
        row.addProperty("DocName", str(d, "Name"));
        row.addProperty("DutyTimeCode", code);
        row.addProperty("RegDate", regDate);
        row.addProperty("StartDate", spans.size() == 0 ? "" : str(spans.get(0).getAsJsonObject(), "dutyTimeValue"));
        row.addProperty("LimitCount", str(duty, "LimitCount"));
        row.addProperty("LimitNum", str(d, "LimitNum"));
        row.addProperty("EffectiveCount", String.valueOf(duty.get("LimitCount").getAsInt() - booked(s, id, null)));
        row.addProperty("IsBusy", false);
        row.addProperty("IsSelfBusy", false);
        return row;
    }

    private static JsonArray spans(ApiServer s, String dutyTimeCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("timeSpans")) {
            if (dutyTimeCode.equals(str(e.getAsJsonObject(), "dutyTimeCode"))) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static int spanPlaces(JsonObject row, int spans) {
        int places = Integer.parseInt(str(row, "LimitCount"));
        return spans == 0 ? places : (places + spans - 1) / spans;
    }

    /** Bookings on the schedule (in the span when given) that are not cancelled. */
    private static int booked(ApiServer s, String scheduleId, String subTimeCode) {
        int n = 0;
        for (JsonElement e : s.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (scheduleId.equals(str(a, "ScheduleId")) && !"2".equals(str(a, "RegStatus"))
                    && (subTimeCode == null || subTimeCode.equals(str(a, "SubTimeCode")))) n++;
        }
        return n;
    }

    static JsonObject doctor(ApiServer s, String dcoId) {
        for (JsonElement e : s.list("doctors")) {
            if (dcoId.equals(str(e.getAsJsonObject(), "DcoId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String deptName(ApiServer s, String deptId) {
        for (JsonElement e : s.list("departments")) {
            if (deptId.equals(str(e.getAsJsonObject(), "DeptId"))) return str(e.getAsJsonObject(), "DeptName");
        }
        return "";
    }

    private static JsonObject favourite(ApiServer s, String userCode, String dcoId) {
        for (JsonElement e : s.list("favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (userCode.equals(str(f, "UserCode")) && f.get("FavorType").getAsInt() == 2 && dcoId.equals(str(f, "FavorHisID"))) return f;
        }
        return null;
    }

    private static SimpleDateFormat ymd() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
    }

    private static Date parse(String yyyyMMdd) throws ApiError {
        try {
            return ymd().parse(yyyyMMdd);
        } catch (ParseException e) {
            throw new ApiError(0, "日期格式错误");
        }
    }

    /** What a booking answers (HisRegisterBean / RegisterSuccessInfoBean). */
    static JsonObject registered(JsonObject a, String scheduleId) {
        JsonObject done = new JsonObject();
        done.addProperty("Charge", str(a, "Regmoney"));
        done.addProperty("DeptId", str(a, "DeptID"));
        done.addProperty("DeptName", str(a, "Deptname"));
        done.addProperty("DocId", str(a, "DoctorID"));
        done.addProperty("DocName", str(a, "Doctorname"));
        done.addProperty("IdNum", str(a, "IdentityID"));
        done.addProperty("OrderNo", str(a, "OrderID"));
        done.addProperty("RegDate", scheduleId.split("-")[1]);
        done.addProperty("TimeSpan", str(a, "Starttime"));
        return done;
    }
}
