package com.dalvoto.hiqianbei;

import static com.dalvoto.hiqianbei.AppTestSupport.launch;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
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
 * The chat and call jobs' steps: the app started with the services it starts, the other party's IM client
 * (opened in the same process through the IM replacement), notifications and chat rows.
 */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** The app launched by the logged-in user, the services it starts run as the system would. */
    public static MainActivity_ startApp() {
        MainActivity_ main = launch();
        runStartedServices();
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
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The typed message's text, for AVIMTextMessage and its subclasses. */
    public static String text(AVIMMessage message) {
        return message instanceof AVIMTextMessage ? ((AVIMTextMessage) message).getText() : null;
    }
}
