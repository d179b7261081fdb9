package com.dalvoto.hiqianbei;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Issue 12's shared steps: an order in talk between a mentor and a mentee, the app started as the mentee, the
 * mentor's IM client (opened in the same process through the IM replacement), notifications and chat rows.
 */
public final class ChatTestSupport {

    public static final String MENTOR_PHONE = "13800000001";
    public static final String MENTEE_PHONE = "13900000002";

    private ChatTestSupport() {
    }

    /** Mentor 王前辈's topic, booked by mentee 小李 and accepted (state 200); the mentee is logged in. */
    public static Order orderInTalk() throws AVException {
        AVUser mentorUser = signUp(MENTOR_PHONE, "secret1");
        mentorUser.put("nickname", "王前辈");
        mentorUser.put("isMentor", true);
        mentorUser.save();
        Topic topic = topic(mentor(mentorUser, "王前辈", 140), "如何转行产品经理", 19800, 140);
        AVUser mentee = signUp(MENTEE_PHONE, "secret2");
        mentee.put("nickname", "小李");
        mentee.save();
        Order order = new Order();
        order.put("topic", topic);
        order.put("user", mentee);
        order.put("subject", topic.getTitle());
        order.put("amount", 19800);
        order.put("duration", 60);
        order.put("state", Order.ORDER_STATE_PAID_CHAT);
        order.put("release", true);
        order.save();
        return order;
    }

    /** The app started as the logged-in user, the services it starts run as the system would. */
    public static MainActivity_ startApp() {
        MainActivity_ main = launch();
        runStartedServices();
        return main;
    }

    /** The launcher on a later run with interests set: splash, then the main screen; waits for the IM log-in (3 s). */
    public static MainActivity_ launch() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putString("needGuide", "notNeeded").commit();
        app.getSharedPreferences("interest", Context.MODE_PRIVATE).edit().putString("interestFlag", "hasInterest").commit();
        Robolectric.buildActivity(AppStartActivity.class).setup();
        open(nextStarted());
        MainActivity_ main = open(nextStarted());
        runFor(3500);
        return main;
    }

    /**
     * The system's part: creates each service the app started (once) and delivers its start; returns their names
     * in the order they were started.
     */
    public static List<String> runStartedServices() {
        Map<String, ServiceController<? extends Service>> running = new HashMap<>();
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            started.add(name.substring(name.lastIndexOf('.') + 1));
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, started.size());
            runFor(200);
        }
        return started;
    }

    /** The other party's open client in a new one-to-one conversation (attr type 0) with the given member. */
    public static AVIMConversation peerConversation(String peerPhone, String memberPhone) {
        AVIMClient peer = AVIMClient.getInstance(peerPhone);
        peer.open(null);
        final AVIMConversation[] created = new AVIMConversation[1];
        peer.createConversation(Arrays.asList(memberPhone, peerPhone), Collections.<String, Object>singletonMap("type", 0),
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        created[0] = conversation;
                    }
                });
        runUntil("the conversation", () -> created[0] != null);
        return created[0];
    }

    /**
     * Sends as the other party, its client opened again first: the app's dispatcher closes any other client it gets
     * a message (or receipt) for.
     */
    public static void peerSends(AVIMConversation conversation, String peerPhone, AVIMMessage message) {
        AVIMClient.getInstance(peerPhone).open(null);
        conversation.sendMessage(message, null);
        runFor(500);
    }

    /** The conversation's history as the other party reads it (newest last). */
    public static List<AVIMMessage> history(AVIMConversation conversation, String peerPhone) {
        AVIMClient.getInstance(peerPhone).open(null);
        final List<AVIMMessage> found = new ArrayList<>();
        final boolean[] done = new boolean[1];
        conversation.queryMessages(null, System.currentTimeMillis() + 1, 50, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (messages != null) {
                    found.addAll(messages);
                }
                done[0] = true;
            }
        });
        runUntil("the history", () -> done[0]);
        return found;
    }

    public static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The intent a tap on the notification starts. */
    public static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** The visible texts of each row of the list, in order. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The typed message's text, for AVIMTextMessage and its subclasses. */
    public static String text(AVIMMessage message) {
        return message instanceof AVIMTextMessage ? ((AVIMTextMessage) message).getText() : null;
    }
}
