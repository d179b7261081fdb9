/*
 * Exercises the voice call screen on a device reporting API 22. The outgoing test places a call
 * from a chat about an order. It checks the CallingMap record, the push to the other party, the
 * order's call time after 30 real seconds and the duration message in both chats. The incoming
 * test opens the screen as the VoIP SDK would, finds the order through the caller's stored
 * mapping, answers, toggles mute and speaker, and hangs up.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static com.dalvoto.hiqianbei.ChatTestSupport.history;
import static com.dalvoto.hiqianbei.ChatTestSupport.notification;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerConversation;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerSends;
import static com.dalvoto.hiqianbei.ChatTestSupport.rows;
import static com.dalvoto.hiqianbei.ChatTestSupport.startApp;
import static com.dalvoto.hiqianbei.ChatTestSupport.tap;
import static com.dalvoto.hiqianbei.OrderTestData.MENTEE_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.MENTOR_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.orderInTalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.model.lean.CallingMap;
import com.dalvoto.hiqianbei.model.lean.Order;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * J26: voice calls, on a device of API 22 (the app logs in to VoIP up to API 22 only; above it tells the user so,
 * and the chat's call button asks the other party by push: ChatActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Before
    public void deviceOfApi22() {
        // SDK_INT is a static final field, so it is set by reflection, before each test and
        // therefore before the app starts.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
    }

    @Test
    public void outgoingCallFromChatRunsAndReportsItsTime() throws Exception {
        Order order = orderInTalk();
        startApp();
        assertFalse(toasted("您的系统版本暂不支持语音通话")); // no VoIP warning on API 22
        AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
        LocalTextMessage hello = new LocalTextMessage(MENTOR_PHONE);
        hello.setText("可以通话了");
        // The message carries the order id, and the test waits for the chat's order before
        // pressing the call button.
        hello.setOrderInfo(order.getObjectId(), "李前辈");
        peerSends(mentor, MENTOR_PHONE, hello);
        ChatActivity_ chat = open(tap(notification(1)));
        runUntil("the order", () -> chat.order != null);
        chat.callLayout.performClick();
        // The short run lets the confirm dialog appear before it is answered.
        runFor(100);
        confirm();

        CallActivity_ call = open(nextStarted()); // after the network test
        runUntil("the answer", () -> call.callingStateLayout.getVisibility() == View.VISIBLE);
        runUntil("the other party", () -> "李前辈".equals(call.otherNameView.getText().toString()));
        // The app saves a CallingMap for the caller's phone with the order id; the incoming test
        // shows how the callee uses such a row.
        CallingMap map = AVQuery.getQuery(CallingMap.class).whereEqualTo("callerPhone", MENTEE_PHONE).find().get(0);
        assertEquals(order.getObjectId(), map.getOrderId());
        AVObject push = new AVQuery<AVObject>("Message").find().get(0);
        assertEquals("小王向你发起了语音通话", push.getString("title"));

        // The timer counts wall clock time, so the looper is advanced in 200 ms steps until the
        // order shows 30 s or 40 s have passed.
        long end = System.currentTimeMillis() + 40000; // the VoIP timer counts real seconds
        while (holdingTime(order) < 30 && System.currentTimeMillis() < end) {
            runFor(200);
        }
        // The order's call time is written at 30 s, and the duration view then reads 00:3 followed
        // by the last digit.
        assertEquals(30, holdingTime(order)); // setHoldingTime after 30 s
        assertTrue(call.callDurationView.getText().toString().startsWith("00:3"));
        call.findViewById(R.id.btnEndPhone).performClick();
        runFor(500);
        assertTrue(call.isFinishing());
        waitForToast("通话结束");
        // The chat's second row is the call duration notice, whose value starts with 3 for a call
        // just past 30 s.
        assertTrue(rows(chat.messageList).get(1).startsWith("本次通话时长：3"));
        List<AVIMMessage> sent = history(mentor, MENTOR_PHONE);
        // The mentor's last message is an AudioMessage whose duration covers the whole call.
        assertTrue(((AudioMessage) sent.get(sent.size() - 1)).getDuration() >= 30); // the mentor's too
    }

    @Test
    public void incomingCallIsAnsweredMutedOnSpeakerAndHungUp() throws Exception {
        Order order = orderInTalk();
        CallingMap map = new CallingMap(); // saved by the mentor's app before it dialed
        map.setCallerPhone(MENTOR_PHONE);
        map.setOrderId(order.getObjectId());
        map.save();
        startApp();
        // The extras carry a call id and the caller's phone. The screen finds the CallingMap by
        // that phone to load the order and the caller's name.
        Intent incoming = new Intent(RuntimeEnvironment.getApplication(), CallActivity_.class) // from the VoIP SDK
                .putExtra("com.ccp.phone.callId", "call-1").putExtra("com.ccp.phone.caller", MENTOR_PHONE);
        CallActivity_ call = open(incoming);
        assertEquals(View.VISIBLE, call.callInStateLayout.getVisibility());
        runUntil("the caller", () -> "李前辈".equals(call.otherNameView.getText().toString()));
        assertEquals(order.getObjectId(), call.order.getObjectId());

        call.answerButton.performClick();
        runFor(500);
        assertEquals(View.VISIBLE, call.callingStateLayout.getVisibility());
        call.findViewById(R.id.btnQuietMode).performClick();
        call.findViewById(R.id.btnHandsFreeMode).performClick();
        // The pressed drawables show that mute and speaker are both on, and a second tap on
        // speaker restores its normal drawable.
        assertEquals(R.drawable.btn_silence_pressing, icon(call.quietModeButton));
        assertEquals(R.drawable.btn_hanging_pressing, icon(call.handsFreeButton));
        call.findViewById(R.id.btnHandsFreeMode).performClick();
        assertEquals(R.drawable.btn_hanging_normal, icon(call.handsFreeButton));
        call.findViewById(R.id.btnEndPhone).performClick();
        runFor(500);
        assertTrue(call.isFinishing());
    }

    /**
     * Reads the order afresh from the store, so the value is the one the call screen saved.
     */
    private static int holdingTime(Order order) throws Exception {
        return AVQuery.getQuery(Order.class).get(order.getObjectId()).getAlreadyCallDuration();
    }

    /**
     * Returns the resource id that the view's drawable was built from, so button states can be
     * compared by drawable.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
