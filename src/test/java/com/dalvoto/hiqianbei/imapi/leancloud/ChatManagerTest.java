/*
 * Checks the app's IM layer with the mentee logged in and an order in talk: received messages,
 * one-to-one conversation lookup, and being logged in elsewhere. The mentor is played by a second
 * client in the same process through ChatTestSupport. Each test starts the app with its services
 * first, so the mentee's client is open before the peer acts. Events subscribes to the default
 * EventBus and records PostEvent types 1 and 35 in arrival order.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static com.dalvoto.hiqianbei.ChatTestSupport.notification;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerConversation;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerSends;
import static com.dalvoto.hiqianbei.ChatTestSupport.startApp;
import static com.dalvoto.hiqianbei.ChatTestSupport.tap;
import static com.dalvoto.hiqianbei.OrderTestData.MENTEE_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.MENTOR_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.orderInTalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.IMHub;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.RawTypedMessage;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM client's messages (handler and types registered by HiApplication) and events. */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    @Test
    public void messagesReachTheDispatcherAsTheirTypes() throws Exception {
        Order order = orderInTalk();
        startApp();
        Events events = new Events();
        // Registered before any peer message and removed in finally, so the subscriber leaves the
        // shared default bus even when a step throws.
        EventBus.getDefault().register(events);
        try {
            AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
            OrderMessage notice = new OrderMessage();
            notice.setType(2);
            notice.setMessageContent1("前辈已接受预约，请协商面聊时间");
            notice.setOrderId(order.getObjectId());
            notice.commitAttrs();
            peerSends(mentor, MENTOR_PHONE, notice);
            AudioMessage call = new AudioMessage();
            call.setDuration(90);
            peerSends(mentor, MENTOR_PHONE, call);
            peerSends(mentor, MENTOR_PHONE, new RawTypedMessage());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Three messages give four events: the order notice posts a type 1 for the message and a
        // type 35 carrying its order id, and the audio and raw messages post one type 1 each.
        assertEquals(Arrays.asList(1, 35, 1, 1), events.types);
        // Type 1 data is a MessageWrapper around the received message; the casts back to each sent
        // class show the registered message types were rebuilt.
        OrderMessage notice = (OrderMessage) ((MessageWrapper) events.data.get(0)).getMessage();
        assertEquals("前辈已接受预约，请协商面聊时间", notice.getMessageContent1());
        assertEquals(order.getObjectId(), events.data.get(1)); // the order to refresh
        assertEquals(90, ((AudioMessage) ((MessageWrapper) events.data.get(2)).getMessage()).getDuration());
        assertTrue(((MessageWrapper) events.data.get(3)).getMessage() instanceof RawTypedMessage);
    }

    @Test
    public void findsTheOneToOneConversationOrCreatesIt() throws Exception {
        orderInTalk();
        startApp();
        // The mentor's client creates the conversation first, so the app's lookup has to find this
        // one rather than make a new one.
        String existing = peerConversation(MENTOR_PHONE, MENTEE_PHONE).getConversationId();
        assertEquals(existing, findOrCreate(MENTOR_PHONE).getConversationId());
        AVIMConversation created = findOrCreate("13700000003"); // no conversation with this user yet
        assertNotEquals(existing, created.getConversationId());
        // A second lookup for the same number returns the conversation made by the first, not a
        // third.
        assertEquals(created.getConversationId(), findOrCreate("13700000003").getConversationId());
    }

    @Test
    public void loggedInElsewhereLogsOutToLogin() throws Exception {
        orderInTalk();
        startApp();
        String userId = AVUser.getCurrentUser().getObjectId();
        // Simulates another session opening the mentee's client; the app answers by starting the
        // login screen with the "login" extra set and logging the user out.
        IMHub.openElsewhere(MENTEE_PHONE);
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
        waitForToast("您的账号已在其他设备登陆，请重新登陆");
        assertNull(AVUser.getCurrentUser());
        assertNull(AVUser.getQuery().get(userId).get("installation")); // no more pushes to this device
        // Gives the notification time to be posted after the logout; notification(3) reads the one
        // posted under id 3.
        runFor(100);
        Notification notification = notification(3);
        assertEquals("账号在其他设备登录", shadowOf(notification).getContentTitle());
        // tap() gives the intent saved in the notification's content PendingIntent.
        assertTrue(tap(notification).getBooleanExtra("relogin", false));
    }

    /**
     * Turns the app's callback lookup into a blocking call by polling for the callback's result; a
     * callback that gives no conversation never satisfies the wait.
     */
    private static AVIMConversation findOrCreate(String peerPhone) {
        final AVIMConversation[] found = new AVIMConversation[1];
        ChatManager.getInstance().findOrCreateSingleConversation(peerPhone, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                found[0] = conversation;
            }
        });
        runUntil("the conversation", () -> found[0] != null);
        return found[0];
    }

    /** The app's events of types 1 (messages) and 35 (order messages), in order. */
    public static class Events {
        final List<Integer> types = new ArrayList<>();
        final List<Object> data = new ArrayList<>();

        /**
         * Found by greenrobot EventBus through its onEvent naming; other event types are dropped
         * so unrelated app events cannot upset the order check.
         */
        public void onEvent(PostEvent event) {
            if (event.getType() == 1 || event.getType() == 35) {
                types.add(event.getType());
                data.add(event.getData());
            }
        }
    }
}
