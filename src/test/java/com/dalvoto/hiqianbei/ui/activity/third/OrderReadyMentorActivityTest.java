/*
 * Exercises the mentor's answer screen for a booking request in both directions. openRequest
 * builds the order and the mentee's question, logs in as the mentor, opens the request from the
 * pending tab and waits until its rows are drawn; each test then taps a button in the fifth row.
 * Accepting must start the chat screen with the mentee's id and name and the order, and move the
 * order to 200. Rejecting goes through the reason screen and moves the order to 300 with the
 * reason kept, but only once a reason is chosen. The order field carries the request from
 * openRequest to the assertions.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.startedForResult;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.model.lean.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23 the mentor accepts a booking (chat opens) or rejects it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderReadyMentorActivityTest {

    /**
     * Set by openRequest; the tests use its objectId to query the stored state again.
     */
    private Order order;

    /** The IM log-in of the first test outlives it in this JVM, as the process would not; log out as the app does. */
    @Before
    public void loggedOutOfChat() {
        IMLoginManager.getInstance().logout();
    }

    /** The mentor's pending tab, the request's row, and the page it opens, with the request loaded. */
    private OrderReadyMentorActivity_ openRequest() throws Exception {
        OrderTestData data = OrderTestData.create();
        order = data.order(110);
        data.ask(order);
        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        View row = row(OrderTestData.ordersTab(0, 1), 0);
        runFor(3500); // the main screen logs in to chat
        OrderReadyMentorActivity_ page = open(click(row.findViewById(R.id.btnRight), OrderReadyMentorActivity_.class));
        // Rows 0 to 3 hold the mentee's name and school, the question and the chosen time. Waiting
        // until row 3 has its text means the rows read below already exist.
        runUntil("the request", () -> "周末下午".equals(text(row(page.orderList.mRecyclerView, 3), R.id.textContent)));
        assertEquals("小王", text(row(page.orderList.mRecyclerView, 0), R.id.textName));
        assertEquals("北京大学", text(row(page.orderList.mRecyclerView, 0), R.id.textSchool));
        assertEquals("怎样回答产品设计题？", text(row(page.orderList.mRecyclerView, 2), R.id.textContent));
        return page;
    }

    @Test
    public void acceptStartsTheTalkAndOpensChat() throws Exception {
        OrderReadyMentorActivity_ page = openRequest();
        // Row 4, after the four detail rows, holds the accept and reject buttons.
        row(page.orderList.mRecyclerView, 4).findViewById(R.id.btnAccept).performClick();

        Intent chat = nextStarted();
        assertEquals(ChatActivity_.class.getName(), chat.getComponent().getClassName());
        assertEquals(OrderTestData.MENTEE_PHONE, chat.getStringExtra("otherId"));
        assertEquals("小王", chat.getStringExtra("otherName"));
        assertEquals(order.getObjectId(), chat.getStringExtra("order"));
        // Only the presence of mentorAcceptMessage is checked, not its content.
        assertTrue(chat.hasExtra("mentorAcceptMessage"));
        assertTrue(page.isFinishing());
        assertEquals(200, new AVQuery<Order>("Order").get(order.getObjectId()).getState());
    }

    /** Taps reject, picks the option (none when 0) and confirms; the reason screen answers. */
    private void reject(OrderReadyMentorActivity_ page, int option, String other) {
        row(page.orderList.mRecyclerView, 4).findViewById(R.id.btnReject).performClick();
        OrderFinishReasonActivity_ reason = open(startedForResult(page));
        assertEquals("拒绝预约", reason.getTitle().toString());
        // An option of 0 skips choosing, so submit is pressed with no reason; the free text is
        // typed only when an option is picked.
        if (option != 0) {
            reason.findViewById(option).performClick();
            reason.otherReasonText.setText(other);
        }
        reason.findViewById(R.id.btnSubmit).performClick();
        confirm();
        // The reason screen finishes even when nothing was chosen, so the empty case is told apart
        // by the order state and the page staying open.
        assertTrue(reason.isFinishing());
        handBack(page, reason);
    }

    @Test
    public void rejectAsksForAReasonAndKeepsIt() throws Exception {
        OrderReadyMentorActivity_ page = openRequest();
        // With no reason the order must stay at 110 and the page must stay open; the 500 ms run
        // gives any update sent anyway time to reach the server.
        reject(page, 0, null);
        runFor(500);
        assertEquals(110, new AVQuery<Order>("Order").get(order.getObjectId()).getState());
        assertFalse(page.isFinishing());

        // After btnFour is chosen, the typed text rather than a preset text ends up in
        // rejectReason.
        reject(page, R.id.btnFour, "这周出差，时间排不开");

        waitForToast("话题已拒绝");
        Order rejected = new AVQuery<Order>("Order").get(order.getObjectId());
        assertEquals(300, rejected.getState());
        assertEquals("这周出差，时间排不开", rejected.getString("rejectReason"));
        assertTrue(page.isFinishing());
    }
}
