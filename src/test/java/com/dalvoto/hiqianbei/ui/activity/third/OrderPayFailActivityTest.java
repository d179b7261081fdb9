/*
 * Pays by Alipay without marking the payment as done, so the answer leads to the fail page for the
 * same topic. Its pay-again button reopens the payment page for the existing order, and paying
 * there reaches the success page. The single stored Order in state 100 shows that the retry paid
 * the first order instead of creating a second one.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.answer;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21 payment failed: the order is fetched and paid again. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayFailActivityTest {

    @Test
    public void failedPaymentRetriedPaysTheSameOrder() throws Exception {
        OrderPayActivity_ pay = OrderPayActivityTest.openPayPage(OrderTestData.create());
        pay.findViewById(R.id.btnAlipay).performClick();
        pay.findViewById(R.id.layoutPay).performClick();
        // WXPayEntryActivity.setPaying is not called before this answer, which is why the fail
        // page opens next.
        answer(pay); // not paid
        OrderPayFailActivity_ fail = open(nextStarted());
        assertEquals("支付失败", fail.getTitle().toString());
        assertEquals("如何准备产品面试", fail.titleView.getText().toString());

        fail.findViewById(R.id.btnRePay).performClick();
        Intent again = nextStarted();
        OrderPayActivity_ payAgain = open(again);
        assertEquals("如何准备产品面试", payAgain.titleView.getText().toString());
        // The retry page carries the first order's id, so no new order is made.
        assertEquals(pay.orderId, payAgain.orderId);
        WXPayEntryActivity.setPaying(true);
        payAgain.findViewById(R.id.layoutPay).performClick();
        answer(payAgain);
        Intent done = nextStarted();
        assertEquals(OrderPaySuccessActivity_.class.getName(), done.getComponent().getClassName());
        assertEquals(pay.orderId, done.getStringExtra("order"));
        List<Order> orders = new AVQuery<Order>("Order").find();
        // Exactly one order exists after both attempts, and it is in state 100.
        assertEquals(1, orders.size());
        assertEquals(100, orders.get(0).getState());
    }
}
