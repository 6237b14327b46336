package com.syvinex.cdshg.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.activity.order.OrderDetailsActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the order tests share: the seeded orders, list rows, dialogs, the server's state. */
abstract class OrderTestCase extends AppTestCase {

    static final String UNPAID = "202612160930000001";
    static final String UNPAID_2 = "202612152012000002";
    static final String TO_USE = "202612121015000003";
    static final String TO_USE_2 = "202612101400000004";
    static final String DONE = "202611281120000005";
    static final String DONE_REVIEWED = "202611201645000006";
    static final String DONE_TWO_GOODS = "202611180905000007";
    static final String CANCELLED = "202611151930000008";
    static final String REFUND_APPLIED = "202611101000000009";
    static final String REFUNDING = "202611051500000010";
    static final String REFUNDED = "202610281300000011";
    static final String REFUND_FAILED = "202610200940000012";

    JsonObject order(String no) {
        for (JsonElement o : server.data.getAsJsonArray("orders")) {
            if (no.equals(o.getAsJsonObject().get("OrderNo").getAsString())) return o.getAsJsonObject();
        }
        return null;
    }

    /** The order's details as the app opens them (from a list row or a refund). */
    static Activity details(String no) {
        Intent intent = new Intent().putExtra("ORDER_NO", no);
        Activity a = start(OrderDetailsActivity.class, intent);
        waitFor("order " + no, () -> ((TextView) a.findViewById(com.syvinex.cdshg.R.id.tv_order_info)).getText().toString().contains(no));
        return a;
    }

    /** The shown recycler view with this id, laid out so its rows exist. */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = find(a.getWindow().getDecorView(), id);
        assertNotNull("no list shown", rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static RecyclerView find(View v, int id) {
        if (v.getId() == id && v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The first row of the shown list that shows the text, or null. */
    static View row(Activity a, int listId, String text) {
        RecyclerView rv = list(a, listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** Presses the button of the dialog shown last, after checking its message. */
    static void answer(String message, int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;

    /** The message of the server's refusal of the call (the app's client throws it). */
    static String refusal(io.reactivex.Observable<?> call) {
        try {
            call.blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e.getCause() == null ? e.getMessage() : e.getCause().getMessage();
        }
    }

    static String opened(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
