package com.syvinex.cdshg.sop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.App;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.hm.HmInputMedicalCardInfoActivity;

import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** What the health-manager tests share: the manager logged in, the card lookup, the doctor list, the server's cards. */
abstract class SopTestCase extends AppTestCase {

    static final String SEEDED_NAME = "王秀兰", SEEDED_ID = "110101196204181228", SEEDED_PHONE = "13700137001";

    @Before
    public void loginManager() {
        loginAs("900001");
        App.instance().setMedicalCard(null);
    }

    /** Looks a card up on 填写信息 (as 立即挂号 opens it) and opens the screen that follows. */
    static Activity lookUp(String name, String idCard, String phone) {
        Activity input = start(HmInputMedicalCardInfoActivity.class);
        type(input, R.id.et_name, name);
        type(input, R.id.et_id_card, idCard);
        type(input, R.id.et_phone, phone);
        click(input, R.id.tv_submit);
        waitFor("card lookup", () -> shadowOf(input).peekNextStartedActivity() != null);
        return follow(input);
    }

    /** Opens the doctor as a manager would: the seeded patient's card, the doctor list, the doctor's row. */
    static Activity openDoctor(String name) {
        Activity list = lookUp(SEEDED_NAME, SEEDED_ID, SEEDED_PHONE);
        waitFor("doctor list", () -> row(list, name) != null);
        row(list, name).performClick();
        return follow(list);
    }

    /** The row of the doctor list (laid out) whose name line starts with the text. */
    static View row(Activity list, String start) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView n = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (n.getText().toString().startsWith(start)) return rv.getChildAt(i);
        }
        return null;
    }

    /** The card the server keeps for the ID number, or null. */
    JsonObject card(String idNo) {
        for (JsonElement e : server.data.getAsJsonArray("medicalCards")) {
            if (idNo.equals(e.getAsJsonObject().get("Idno").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }
}
