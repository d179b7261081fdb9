package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.lastToast;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J12 book a topic and pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    @After
    public void unpaid() {
        WXPayEntryActivity.setPaying(false);
    }

    /** The topic page's book button, its one-topic picker, and the payment page it opens. */
    static OrderPayActivity_ openPayPage(OrderTestData data) {
        TopicActivity_ topicPage = OrderTestData.openDrawn(new Intent(RuntimeEnvironment.getApplication(),
                TopicActivity_.class).putExtra("topicId", data.topic.getObjectId()));
        runUntil("booking enabled", () -> topicPage.findViewById(R.id.btnOrder).isEnabled());
        topicPage.findViewById(R.id.btnOrder).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        return open(nextStarted());
    }

    @Test
    public void bookTopicAndPayOpensSuccessPage() throws Exception {
        OrderTestData data = OrderTestData.create();
        OrderPayActivity_ pay = openPayPage(data);
        assertEquals("如何准备产品面试", pay.titleView.getText().toString());
        assertEquals("李前辈", pay.mentorView.getText().toString());
        pay.findViewById(R.id.btnAlipay).performClick();
        WXPayEntryActivity.setPaying(true);
        pay.findViewById(R.id.layoutPay).performClick();
        OrderTestData.answer(pay);

        Intent next = nextStarted();
        assertEquals(OrderPaySuccessActivity_.class.getName(), next.getComponent().getClassName());
        List<Order> orders = new AVQuery<Order>("Order").find();
        assertEquals(1, orders.size());
        assertEquals(100, orders.get(0).getState());
        assertEquals("alipay", orders.get(0).getChannel());
        assertEquals(orders.get(0).getObjectId(), next.getStringExtra("orderId"));
    }

    @Test
    public void submitNeedsAChannelAndWechatForWechatPay() throws Exception {
        OrderPayActivity_ pay = openPayPage(OrderTestData.create());
        pay.findViewById(R.id.layoutPay).performClick();
        runUntil("no channel refused", () -> "请选择支付方式".equals(lastToast()));
        pay.findViewById(R.id.btnWechat).performClick();
        pay.findViewById(R.id.layoutPay).performClick();
        runUntil("no WeChat refused", () -> "你尚未安装微信".equals(lastToast()));
        assertNull(pay.orderId);

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        pay.findViewById(R.id.layoutPay).performClick();
        runUntil("the payment screen", () -> pay.orderId != null);
        Intent payment = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("wx", JSON.parseObject(payment.getStringExtra(
                "com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));
    }
}
