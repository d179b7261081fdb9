/*
 * Covers the main screen's start-up. With a user in an order, launch must toast the voice-call
 * warning and save an installation on the user record. It must also start LoginImService,
 * GuardService and LoginImService again, in that order. A peer message in the order's conversation
 * then has to surface as a notification. Without a user the main screen starts login, yet its back
 * handling still works: the first press toasts and the second finishes.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.launch;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static com.dalvoto.hiqianbei.ChatTestSupport.notification;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerConversation;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerSends;
import static com.dalvoto.hiqianbei.ChatTestSupport.runStartedServices;
import static com.dalvoto.hiqianbei.OrderTestData.MENTEE_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.MENTOR_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.orderInTalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's start-up after log-in: IM log-in, installation, the two keep-alive services, the VoIP warning; without a user, log-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void startUpLogsInToImAndStartsItsServices() throws Exception {
        // The order's id is read before launch so the incoming message can point to it.
        String orderId = orderInTalk().getObjectId();
        launch();
        assertTrue(toasted("您的系统版本暂不支持语音通话")); // no VoIP above API 22
        // Reloading the user from the backend, not the cached current user, proves the
        // installation field was saved remotely.
        assertNotNull(AVUser.getQuery().get(AVUser.getCurrentUser().getObjectId()).get("installation"));
        // the system runs the service, which starts its guard and asks PushReceiver for an IM log-in
        assertEquals(Arrays.asList("LoginImService", "GuardService", "LoginImService"), runStartedServices());

        AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
        LocalTextMessage hello = new LocalTextMessage(MENTOR_PHONE);
        hello.setText("在线吗");
        // Ties the message to the order and carries the mentor's name.
        hello.setOrderInfo(orderId, "李前辈");
        peerSends(mentor, MENTOR_PHONE, hello);
        // A notification can only appear if the IM client logged in during start-up, so this
        // checks the service sequence above actually took effect.
        assertEquals("在线吗", shadowOf(notification(1)).getContentText()); // the IM client is open
    }

    @Test
    public void withoutUserItAsksForLoginAndBackStillExits() throws Exception {
        // setup() runs the full lifecycle, and with no current user the main screen redirects to
        // login.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertEquals(LoginActivity_.class.getName(), nextStarted().getComponent().getClassName());
        // The first back press only toasts; the activity stays open until the second.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
