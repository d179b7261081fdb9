/*
 * Follows a mentee from an order in state 110, with a question attached, into its detail screen
 * from the orders tab and checks the shown topic, mentor and payment status. Cancelling starts the
 * reason screen for a result, where the first preset reason is picked and confirmed. The result is
 * handed back to the detail page, and the stored order is then read again for state 310 and the
 * kept reason.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.startedForResult;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24 the mentee's order detail, and cancelling with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderReadyMenteeActivityTest {

    @Test
    public void detailShowsTheBookingAndCancelKeepsTheReason() throws Exception {
        OrderTestData data = OrderTestData.create();
        Order order = data.order(110);
        data.ask(order);
        OrderReadyMenteeActivity_ page = open(click(row(OrderTestData.ordersTab(0, 1), 0)
                .findViewById(R.id.btnLeft), OrderReadyMenteeActivity_.class));
        assertEquals("如何准备产品面试", page.topicTitleText.getText().toString());
        assertEquals("李前辈", page.mentorNameText.getText().toString());
        assertEquals("支付成功", page.statusText.getText().toString());

        page.cancelButton.performClick();
        // The reason screen is built from the intent the page started for a result, so that
        // handBack below can deliver its answer to this page.
        OrderFinishReasonActivity_ reason = open(startedForResult(page));
        assertEquals("取消预约", reason.getTitle().toString());
        reason.findViewById(R.id.btnOne).performClick();
        reason.findViewById(R.id.btnSubmit).performClick();
        // Submitting raises a confirmation that has to be accepted before the answer is handed
        // back.
        confirm();
        handBack(page, reason);

        waitForToast("取消成功");
        Order cancelled = new AVQuery<Order>("Order").get(order.getObjectId());
        assertEquals(310, cancelled.getState());
        // The text of the first preset option is what is stored as cancelReason.
        assertEquals("时间安排不合适", cancelled.getString("cancelReason"));
        assertTrue(page.isFinishing());
    }
}
