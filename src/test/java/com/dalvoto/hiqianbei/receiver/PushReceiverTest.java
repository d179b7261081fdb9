/*
 * Exercises the app's push and connectivity handling with the mentee logged in and an order in
 * talk. The first test sends an order push through the pushMessage cloud function and follows the
 * notification's tap intent into the main screen. It then waits for the orders tab and for the
 * stored message's read flag. The other two tests leave the mentee's IM client closed when a
 * connectivity broadcast is sent. The mentor's client then sends a text, and it must reach
 * notification 1, which shows the app opened its client again.
 */
package com.dalvoto.hiqianbei.receiver;

import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.ChatTestSupport.notification;
import static com.dalvoto.hiqianbei.ChatTestSupport.notifications;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerConversation;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerSends;
import static com.dalvoto.hiqianbei.ChatTestSupport.startApp;
import static com.dalvoto.hiqianbei.ChatTestSupport.tap;
import static com.dalvoto.hiqianbei.OrderTestData.MENTEE_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.MENTOR_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.logIn;
import static com.dalvoto.hiqianbei.OrderTestData.orderInTalk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes and system broadcasts: an order push becomes its notification; the network coming back logs in to IM, also when it came back before log-in. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void orderPushBecomesNotificationThatOpensTheOrders() throws Exception {
        Order order = orderInTalk();
        startApp(); // binds the installation: pushes for the mentee come to this device
        JSONObject data = new JSONObject(); // as the mentor's app pushes its end of the talk
        data.put("action", "com.avoscloud.chat.INVITATION_ACTION");
        data.put("type", "order");
        // The push carries the state the order moves to when the talk ends, the order id, and the
        // title and alert the notification shows.
        data.put("state", Order.ORDER_STATE_PAID_COMMENT);
        // After the tap the main screen's pager shows item 2, the orders tab;
        // OrderTestData.ordersTab also reaches the orders tab as tab 2.
        data.put("jump", 2);
        data.put("orderId", order.getObjectId());
        data.put("title", "话题结束");
        data.put("alert", "李前辈前辈结束了《如何准备产品面试》话题。");
        Map<String, Object> params = new HashMap<>();
        // The push is addressed by the current user's object id, here the mentee, whose
        // installation startApp() bound.
        params.put("userid", AVUser.getCurrentUser().getObjectId());
        params.put("data", data.toJSONString());
        AVCloud.callFunction("pushMessage", params);
        // The push arrives asynchronously, so the test polls until the app has posted a
        // notification.
        runUntil("the notification", () -> !notifications().isEmpty());

        Notification notification = notifications().get(0);
        assertEquals("话题结束", shadowOf(notification).getContentTitle());
        assertEquals("李前辈前辈结束了《如何准备产品面试》话题。", shadowOf(notification).getContentText());
        Intent intent = tap(notification);
        assertEquals(MainActivity_.class.getName(), intent.getComponent().getClassName());
        // Starts the main screen with the tap's own intent, so it handles the same extras a real
        // tap would deliver.
        MainActivity_ main = open(intent);
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewPager);
        runUntil("the orders tab", () -> tabs.getCurrentItem() == 2);
        // read() polls the first stored Message until its read flag is true.
        runUntil("the push marked read", () -> read());
    }

    @Test
    public void networkBackLogsInToImAgain() throws Exception {
        Order order = orderInTalk();
        startApp();
        AVIMClient.getInstance(MENTEE_PHONE).close(null); // lost with the network
        // Delivered to the app's registered receivers; the 500 ms run lets the IM log-in it
        // triggers finish before the mentor sends.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runFor(500);
        AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
        LocalTextMessage hello = new LocalTextMessage(MENTOR_PHONE);
        hello.setText("网络恢复了吗");
        hello.setOrderInfo(order.getObjectId(), "李前辈");
        peerSends(mentor, MENTOR_PHONE, hello);
        // The text on notification 1 shows the mentee's client received the message, so the
        // broadcast opened the client again.
        assertEquals("网络恢复了吗", shadowOf(notification(1)).getContentText());
    }

    @Test
    public void networkBackBeforeLogInLeavesTheLaterImLogInFree() throws Exception {
        Order order = orderInTalk();
        AVUser.logOut(); // nobody logged in when the network comes back
        // Sent with no current user; the test checks this broadcast does not stop the log-in that
        // follows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runFor(500);
        // Logging in before startApp() makes the start-up IM log-in run for the mentee.
        logIn(MENTEE_PHONE);
        startApp();
        LocalTextMessage hello = new LocalTextMessage(MENTOR_PHONE);
        hello.setText("登录了吗");
        hello.setOrderInfo(order.getObjectId(), "李前辈");
        peerSends(peerConversation(MENTOR_PHONE, MENTEE_PHONE), MENTOR_PHONE, hello);
        assertEquals("登录了吗", shadowOf(notification(1)).getContentText());
    }

    /**
     * Any exception counts as not read, including an empty result where get(0) throws, so runUntil
     * keeps polling until the Message exists and is marked.
     */
    private static boolean read() {
        try {
            return new AVQuery<AVObject>("Message").find().get(0).getBoolean("read");
        } catch (Exception e) {
            return false;
        }
    }
}
