/*
 * Books a seeded topic from its page and pays for it. openPayPage, which OrderPayFailActivityTest
 * also uses, waits for the book button, taps it, picks the first topic in the dialog and opens the
 * payment page. One test pays by Alipay and expects the success page with the stored order in
 * state 100. The other checks that a channel must be chosen, and that WeChat Pay needs the WeChat
 * app installed before an order is created.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.answer;
import static com.dalvoto.hiqianbei.AppTestSupport.dialog;
import static com.dalvoto.hiqianbei.AppTestSupport.install;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.startedForResult;
import static com.dalvoto.hiqianbei.AppTestSupport.topicPage;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12 book a topic and pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    /** The topic page's book button, its one-topic picker, and the payment page it opens. */
    static OrderPayActivity_ openPayPage(OrderTestData data) {
        TopicActivity_ topicPage = OrderTestData.openDrawn(topicPage(data.topic));
        // The book button is disabled until the topic page has loaded, so clicking before this
        // wait would do nothing.
        runUntil("booking enabled", () -> topicPage.findViewById(R.id.btnOrder).isEnabled());
        topicPage.findViewById(R.id.btnOrder).performClick();
        // The dialog offers the topic as its first item, so position 0 with id 0 picks it.
        dialog().getListView().performItemClick(null, 0, 0);
        return open(nextStarted());
    }

    @Test
    public void bookTopicAndPayOpensSuccessPage() throws Exception {
        OrderTestData data = OrderTestData.create();
        OrderPayActivity_ pay = openPayPage(data);
        assertEquals("如何准备产品面试", pay.titleView.getText().toString());
        assertEquals("李前辈", pay.mentorView.getText().toString());
        pay.findViewById(R.id.btnAlipay).performClick();
        // The flag is set before submitting so the answered payment counts as paid; the failure
        // test leaves it unset and lands on the fail page.
        WXPayEntryActivity.setPaying(true);
        pay.findViewById(R.id.layoutPay).performClick();
        answer(pay);

        Intent next = nextStarted();
        assertEquals(OrderPaySuccessActivity_.class.getName(), next.getComponent().getClassName());
        List<Order> orders = new AVQuery<Order>("Order").find();
        assertEquals(1, orders.size());
        assertEquals(100, orders.get(0).getState());
        assertEquals("alipay", orders.get(0).getChannel());
        // The success page is given the new order's id in the "orderId" extra.
        assertEquals(orders.get(0).getObjectId(), next.getStringExtra("orderId"));
    }

    @Test
    public void submitNeedsAChannelAndWechatForWechatPay() throws Exception {
        OrderPayActivity_ pay = openPayPage(OrderTestData.create());
        // Submitting with no channel chosen only shows a toast.
        pay.findViewById(R.id.layoutPay).performClick();
        waitForToast("请选择支付方式");
        pay.findViewById(R.id.btnWechat).performClick();
        pay.findViewById(R.id.layoutPay).performClick();
        waitForToast("你尚未安装微信");
        // Choosing WeChat without its app installed stops the page before an order exists, so
        // orderId is still null.
        assertNull(pay.orderId);

        // Once the WeChat package is present the same click creates the order and starts a payment
        // screen for result, with a JSON charge whose channel is "wx".
        install("com.tencent.mm");
        pay.findViewById(R.id.layoutPay).performClick();
        runUntil("the payment screen", () -> pay.orderId != null);
        Intent payment = startedForResult(pay);
        assertEquals("wx", JSON.parseObject(payment.getStringExtra(
                "com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));
    }
}
