/*
 * Tests the orders tab using OrderTestData. ordersTab opens a sub-tab, and its second argument
 * equals the number of orders each test expects there. header and rowWith find a section header or
 * a row by its text, and click taps a view and expects a given screen. Each test seeds orders in
 * chosen states, then checks section headers with counts, status text, row buttons and the screens
 * they open, for the mentee and, after logging in as the mentor, for the mentor. The last test
 * pushes an order message and waits for the tab and row markers.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.dialog;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.OrderTestData.header;
import static com.dalvoto.hiqianbei.OrderTestData.ordersTab;
import static com.dalvoto.hiqianbei.OrderTestData.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.PushMessage;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.third.OrderFinishCommentActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPayActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderProgressCommentActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderReadyMenteeActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderReadyMentorActivity_;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22 the orders tab: sub-tabs over both roles, state headers with counts, countdowns, row buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainTabThirdTest {

    @Test
    public void menteePendingRowsOpenDetailsAndPayment() throws Exception {
        OrderTestData data = OrderTestData.create();
        // The order in state 0 shows under 待付款 and the one in state 110 after ask shows under
        // 等待前辈接受; the waiting section comes first, in row 0.
        Order unpaid = data.order(0);
        data.ask(data.order(110));
        RecyclerView list = ordersTab(0, 2);

        View waiting = row(list, 0);
        assertEquals("等待前辈接受（1）", header(list, 0));
        assertEquals("等待前辈接受", text(waiting, R.id.textStatus));
        assertEquals("李前辈", text(waiting, R.id.textMentorName));
        assertEquals("预约详情", text(waiting, R.id.btnLeft));
        Intent details = click(waiting.findViewById(R.id.btnLeft), OrderReadyMenteeActivity_.class);
        // From here the mentee's detail screen keeps its cancel button, so hideCancelBtn must be
        // false; the default of true makes a missing extra fail.
        assertFalse(details.getBooleanExtra("hideCancelBtn", true));

        View toPay = row(list, 1);
        assertEquals("待付款（1）", header(list, 1));
        assertEquals("去付款", text(toPay, R.id.textBtnRight));
        Intent pay = click(toPay.findViewById(R.id.btnRight), OrderPayActivity_.class);
        assertEquals(unpaid.getObjectId(), pay.getStringExtra("order"));
    }

    @Test
    public void mentorSeesOnlyRequestsToAnswerAndOpensThem() throws Exception {
        OrderTestData data = OrderTestData.create();
        // The mentor's list leaves out the unpaid order, so only the 110 request shows, with the
        // mentee's name and no left button.
        data.order(0);
        Order request = data.order(110);
        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        RecyclerView list = ordersTab(0, 1);

        View row = row(list, 0);
        assertEquals("待接受邀请", text(row, R.id.textStatus));
        assertEquals("小王", text(row, R.id.textMentorName));
        assertEquals(View.GONE, row.findViewById(R.id.btnLeft).getVisibility());
        assertEquals("预约详情", text(row, R.id.textBtnRight));
        Intent answer = click(row.findViewById(R.id.btnRight), OrderReadyMentorActivity_.class);
        // The extra only has to contain the order id, not equal it.
        assertTrue(answer.getStringExtra("order").contains(request.getObjectId()));
    }

    @Test
    public void inProgressRowsShowCountdownAndOfferEndAndReview() throws Exception {
        OrderTestData data = OrderTestData.create();
        Order talking = data.order(200);
        // An alreadyCallDuration of 125 makes the row show 2分钟 in place of the price.
        talking.put("alreadyCallDuration", 125);
        talking.save();
        Order booked = data.order(200);
        // A clock time 95 minutes ahead is 1 hour 35 minutes, so the countdown reads 1小时3…. Only
        // that prefix is compared because the seconds keep running.
        booked.put("clockUser", OrderTestData.inMinutes(95));
        booked.save();
        data.order(210);
        RecyclerView list = ordersTab(1, 3);

        // The two orders in state 200 fall under 进行面聊, and the order in state 210 follows as row 2
        // under 待填写点评.
        assertEquals("进行面聊（2）", header(list, 0));
        View countdown = rowWith(list, R.id.textAmount, "¥200.00元/1小时");
        assertTrue(text(countdown, R.id.textBtnRight).startsWith("距预约时间还有1小时3"));
        View ending = rowWith(list, R.id.textAmount, "通话时长：2分钟");
        assertEquals("结束面聊", text(ending, R.id.btnLeft));
        // End talk opens a MaterialDialog, which is dismissed without acting so that no state
        // changes.
        ending.findViewById(R.id.btnLeft).performClick();
        MaterialDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        View review = row(list, 2);
        assertEquals("待填写点评（1）", header(list, 2));
        assertEquals("去点评", text(review, R.id.textBtnRight));
        click(review.findViewById(R.id.btnRight), OrderProgressCommentActivity_.class);
    }

    @Test
    public void finishedRowsOpenReviewAndHideCancelButMentorDropsUnpaidCancels() throws Exception {
        OrderTestData data = OrderTestData.create();
        data.order(320);
        data.order(300);
        // This order is cancelled and unpaid; the mentor's finished sub-tab below opens with only
        // the other two orders.
        Order cancelledUnpaid = data.order(310);
        cancelledUnpaid.put("isPaid", false);
        cancelledUnpaid.save();
        RecyclerView list = ordersTab(2, 3);
        // No row order is asserted, so each row is recognised by its status text; the 310 row gets
        // no check of its own here.
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            if (text(row, R.id.textStatus).equals("已完成")) {
                assertEquals("查看点评", text(row, R.id.btnThird));
                click(row.findViewById(R.id.btnThird), OrderFinishCommentActivity_.class);
            } else if (text(row, R.id.textStatus).equals("已拒绝")) {
                // A rejected order opens the detail screen with the cancel button hidden, so
                // hideCancelBtn must be true; the default of false makes a missing extra fail.
                Intent details = click(row.findViewById(R.id.btnLeft), OrderReadyMenteeActivity_.class);
                assertTrue(details.getBooleanExtra("hideCancelBtn", false));
            }
        }

        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        ordersTab(2, 2);
    }

    @Test
    public void newsAboutAnOrderMarksItsTabAndRow() throws Exception {
        OrderTestData data = OrderTestData.create();
        Order talking = data.order(200);
        RecyclerView list = ordersTab(1, 1);
        runFor(3500); // the main screen binds this device to the user

        PushMessage ended = new PushMessage(); // sent by the mentor's device
        ended.setType("order");
        ended.setOrderId(talking.getObjectId());
        ended.setState(210);
        ended.setJump(2);
        LeanCloudRepository.getInstance().pushMessage(ended, data.menteeUser.getObjectId(), 86400000);

        // Child 1 of the sliding tab strip is the in-progress sub-tab, and its dot is the right
        // compound drawable, at index 2.
        TextView inProgressTab = (TextView) ((ViewGroup) ((Activity) list.getContext())
                .findViewById(R.id.slidingTabLayout)).getChildAt(1);
        runUntil("the tab's dot", () -> inProgressTab.getCompoundDrawables()[2] != null);
        // The order's own row marks its right button with a badge.
        BGABadgeTextView button = (BGABadgeTextView) row(list, 0).findViewById(R.id.textBtnRight);
        runUntil("the row's badge", button::isShowBadge);
    }
}
