/*
 * Robolectric tests of which statuses and orders make Jolo_Alipay report a paid result to its
 * listener. The helper sets the static PayTask.resultStatus, starts a payment, waits, then returns
 * and removes the first recorded notification.
 */
package com.pelterel.joloalipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Jolo_AlipayTest {
    private final List<Boolean> notified = new ArrayList<>();
    private JoloAliPayListener listener = notified::add;

    private Boolean pay(String status, String order) throws InterruptedException {
        PayTask.resultStatus = status;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Jolo_Alipay(activity, listener, true).pay(order);
        // Polls for at most 500 × 10 ms = 5 s, stopping early once a notification is recorded or
        // the main looper has queued work.
        for (int i = 0; i < 500 && notified.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs queued main-looper tasks so a notification posted there reaches the list before it
        // is read.
        ShadowLooper.idleMainLooper();
        return notified.isEmpty() ? null : notified.remove(0);
    }

    @After
    public void answerUnpaidAgain() {
        PayTask.resultStatus = "6001";
    }

    @Test
    public void notifiesPaidOnlyFor9000And8000() throws InterruptedException {
        assertEquals(true, pay("9000", "order"));
        assertEquals(true, pay("8000", "order"));
        assertEquals(false, pay("6001", "order"));
        // An empty order must report false even with status 9000.
        assertEquals(false, pay("9000", ""));
    }

    @Test
    public void paysWithoutListener() throws InterruptedException {
        // Null listener: payment must finish without throwing, and nothing is recorded.
        listener = null;
        assertNull(pay("9000", "order"));
    }
}
