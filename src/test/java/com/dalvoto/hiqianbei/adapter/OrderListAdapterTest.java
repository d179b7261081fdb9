/*
 * Runs an order in talk through the in-progress orders sub-tab and ends it early from each side.
 * For each side it checks the confirmation text, the state saved on the server, the screen started
 * next and the message stored for the other party. talking() seeds the order and endTalk() does
 * the tap, confirm and checks. OrderTestData.create() leaves the mentee logged in, so the first
 * test acts as the mentee; the second logs the mentor in before the tab opens.
 */
package com.dalvoto.hiqianbei.adapter;

import static com.dalvoto.hiqianbei.AppTestSupport.dialog;
import static com.dalvoto.hiqianbei.AppTestSupport.messagesTo;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.third.OrderProgressCommentActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J27 ending a consultation early from the orders tab: state 210 and a push to the other side. */
@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {

    /**
     * Set by talking(), which each test calls first; endTalk() uses order's id to reload it.
     */
    private OrderTestData data;
    private Order order;

    /** Taps "end" on the talk's row and confirms. */
    private void endTalk(String other) throws Exception {
        // ordersTab(1, 1) waits until the in-progress sub-tab lists exactly one row, so row 0 is
        // the order from talking().
        row(OrderTestData.ordersTab(1, 1), 0).findViewById(R.id.btnLeft).performClick();
        MaterialDialog dialog = dialog();
        // The caller passes the other party's name as the logged-in side sees it: the mentor's
        // nickname plus 前辈, or the mentee's plus 学员.
        assertEquals("你与" + other + "的通话时长还不到60分钟，确定提前结束？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick(); // "确认"
        waitForToast("结束成功");
        // Reloads the order from the server, because the local order object still holds the 200
        // that talking() saved.
        assertEquals(210, new AVQuery<Order>("Order").get(order.getObjectId()).getState());
    }

    /**
     * State 200 is the paid, chatting state that allows ending a talk; alreadyCallDuration is
     * saved a second time because order() saved it as 0.
     */
    private void talking() throws Exception {
        data = OrderTestData.create();
        order = data.order(200);
        order.put("alreadyCallDuration", 600);
        order.save();
    }

    @Test
    public void menteeEndsTalkThenReviewsAndMentorIsTold() throws Exception {
        talking();
        endTalk("李前辈前辈");
        // Only the mentee's side is taken to the review screen after ending.
        Intent review = nextStarted();
        assertEquals(OrderProgressCommentActivity_.class.getName(), review.getComponent().getClassName());
        runUntil("the mentor told", () -> !messagesTo(data.mentorUser).isEmpty());
        assertEquals("小王学员结束了《如何准备产品面试》话题。", messagesTo(data.mentorUser).get(0).getString("content"));
    }

    @Test
    public void mentorEndsTalkAndMenteeIsTold() throws Exception {
        talking();
        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        endTalk("小王学员");
        runUntil("the mentee told", () -> !messagesTo(data.menteeUser).isEmpty());
        assertEquals("李前辈前辈结束了《如何准备产品面试》话题。", messagesTo(data.menteeUser).get(0).getString("content"));
        // Gives any pending screen start time to happen, so the null check shows the mentor gets
        // no review screen.
        runFor(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
