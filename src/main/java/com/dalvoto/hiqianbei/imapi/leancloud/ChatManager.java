/*
 * Singleton that owns the instant-messaging client of the signed-in user. setup registers it as
 * the client event handler, installs a typed-message dispatcher and takes the user id, and open
 * connects the client; every connection change goes through setConnected to the
 * ConnectionListener. Incoming messages pass from MessageDispatcher to handleMessage, which caches
 * the conversation, posts the message on the EventBus and raises a notification unless that
 * conversation is open. The class also finds or creates one-to-one conversations, loads history,
 * blocks to fetch a latest message, and on going offline or logging out releases the messaging
 * managers. open throws until a user id is set.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationEventHandler;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.messaging.TimerManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import de.greenrobot.event.EventBus;

public class ChatManager extends AVIMClientEventHandler {
    /**
     * Shared no-op default, so connectionListener is never null before setup installs a
     * ConnectionStateListener.
     */
    private static ConnectionListener defaultListener = new NoOpConnectionListener();

    private static ChatManager instance;
    /**
     * Static and package-visible so LogoutTask can reach it; null until setup runs.
     */
    static Context appContext;
    /**
     * Separate from ChatCache's current id; handleMessage reads this field to skip notifications
     * for the open conversation.
     */
    public static String currentConversationId;

    private MessageDispatcher messageDispatcher;

    private ConnectionListener connectionListener = defaultListener;
    /**
     * Read from SDK callback threads, hence volatile; null before open and after closeClient.
     */
    volatile AVIMClient client;
    /**
     * Per-instance cache, separate from ChatCache; ConversationSession.loadConversation reads from
     * this one.
     */
    private Map<String, AVIMConversation> conversationCache = new ConcurrentHashMap<>();
    private volatile String userId;
    volatile boolean connected = false;
    private static final String updatedAtKey = "updatedAt";
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Holds one message per conversation id, the last one put, and backs fetchLatestMessage.
     */
    private Map<String, AVIMTypedMessage> pendingMessages = new ConcurrentHashMap<>();

    private ChatManager() {
    }

    /**
     * synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    private static Context getAppContext() {
        return appContext;
    }

    public static String getCurrentConversationId() {
        return currentConversationId;
    }

    public static void setCurrentConversationId(String currentConversationId1) {
        currentConversationId = currentConversationId1;
    }

    /**
     * The dispatcher and client event handler are registered first, then the user id is taken from
     * the signed-in User, if there is one, so a later open() does not throw; finally the re-login
     * listener is installed.
     */
    public void setup() {

        appContext = HiApplication.getAppContext();

        messageDispatcher = new MessageDispatcher();
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageDispatcher);

        AVIMClient.setClientEventHandler(this);
        if (User.getInstance().getUser() != null) {
            setUserId(User.getInstance().getUser().getObjectId());
        }
        setConnectionListener(new ConnectionStateListener(this));
    }

    public void setConversationEventHandler(AVIMConversationEventHandler eventHandler) {
        AVIMMessageManager.setConversationEventHandler(eventHandler);
    }

    public void setUserId(String userId0) {
        userId = userId0;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * AVIMClient.getInstance returns the client for this id; OpenClientCallback updates the
     * connected flag before forwarding the result to the caller.
     */
    public void open(final AVIMClientCallback callback) {
        if (userId == null) {
            throw new IllegalStateException("please call setupManagerWithUserId() first");
        }

        client = AVIMClient.getInstance(userId);
        client.open(new OpenClientCallback(this, callback));
    }

    public void openWithUserId(String userId, AVIMClientCallback callback) {
        setUserId(userId);
        open(callback);
    }

    private void postReceipt(final AVIMTypedMessage message) {
        MessageWrapper messageWrapper = new MessageWrapper(message, MessageWrapper.Direction.Receipt);

        PostEvent receiptEvent = new PostEvent(1, messageWrapper);
        eventBus.post(receiptEvent);
    }

    private void handleMessage(AVIMTypedMessage message, AVIMConversation conversation,
                               AVIMClient client) {
        // Checked before the conversation is touched, so a bad message is dropped with only a
        // warning.
        if (message == null || message.getMessageId() == null) {
            Logger.warn("may be SDK Bug, message or message id is null");
            return;
        }

        // Caches only on a miss, so an already cached conversation object is kept.
        if (getConversation(conversation.getConversationId()) == null) {
            cacheConversation(conversation);
        }

        Logger.warn("receive message, content :" , message.getContent());
        MessageWrapper messageWrapper = new MessageWrapper(message, MessageWrapper.Direction.Come);

        // Posted before the current-conversation check, so an open chat view still receives the
        // message even though no notification follows.
        PostEvent messageEvent = new PostEvent(1, messageWrapper);
        eventBus.post(messageEvent);

        // No notification for the conversation that is currently open
        if (ChatManager.currentConversationId != null && ChatManager.currentConversationId.equals(message.getConversationId())) {
            return;
        }

        // Order messages always notify and post event 35 with their order id; text and image
        // messages notify and, only when their attrs carry an orderId, also post event 35 and
        // start an async order check.
        if (message instanceof OrderMessage) {

            NotificationHelper.getInstance().showChatNotification(appContext, userId, conversation, message);

            EventBus.getDefault().post(new PostEvent(35, ((OrderMessage) message).getOrderId()));

        } else if (message instanceof AudioMessage) {
            // audio messages raise no notification
        } else if (message instanceof AVIMTextMessage) {
            NotificationHelper.getInstance().showChatNotification(appContext, userId, conversation, message);

            String orderId = (String) ((AVIMTextMessage)message).getAttrs().get("orderId");
            if (orderId != null){
                EventBus.getDefault().post(new PostEvent(35, orderId));
                PushOrderManager.getInstance().checkOrderAsync(orderId);
            }
        }else if(message instanceof  AVIMImageMessage){
            NotificationHelper.getInstance().showChatNotification(appContext, userId, conversation, message);

            String orderId = (String) ((AVIMImageMessage)message).getAttrs().get("orderId");
            if (orderId != null){
                EventBus.getDefault().post(new PostEvent(35, orderId));
                PushOrderManager.getInstance().checkOrderAsync(orderId);
            }
        }


    }

    /**
     * Routes SDK callbacks to the singleton; a callback arriving for a client whose id differs
     * from the current user id closes that client instead of delivering the message or receipt.
     */
    private static class MessageDispatcher extends AVIMTypedMessageHandler<AVIMTypedMessage> {

        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation,
                              AVIMClient client) {

            // Only warns; a null user id then fails the equals check below, so the client is
            // closed.
            if (instance.getUserId() == null) {
                Logger.warn("selfId is null, please call setupManagerWithUserId ");
            }

            if (client.getClientId().equals(instance.getUserId())) {
                instance.handleMessage(message, conversation, client);
            } else {
                client.close(null);
            }
        }

        @Override
        public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation,
                                     AVIMClient client) {
            Logger.warn("onMessageReceipt");
            if (client.getClientId().equals(instance.getUserId())) {
                instance.postReceipt(message);
            } else {
                client.close(null);
            }
        }
    }

    /**
     * The member list holds the other party and the current user; the query matches both members
     * with attr.type Single, newest updatedAt first, limit 1, and ConversationFindCallback returns
     * the hit or creates one. When client is null it shows a toast and restarts login, and the
     * callback is not invoked on that path.
     */
    public void findOrCreateSingleConversation(String memeber, AVIMConversationCreatedCallback callback) {
        List<String> members = new ArrayList<String>();
        members.add(memeber);
        members.add(userId);
        if (client == null) {
            DateFormatter.showToast(DateFormatter.getString(R.string.im_login_fail_check_network));
            IMLoginManager.getInstance().logout();
            IMLoginManager.getInstance().login();
        } else {
            AVIMConversationQuery query = client.getQuery();
            query.withMembers(members);
            query.whereEqualTo("attr.type", ConversationType.Single.getValue());
            query.orderByDescending(updatedAtKey);
            query.limit(1);
            query.findInBackground(new ConversationFindCallback(this, callback, members));
        }
    }

    @Override
    public void onConnectionPaused(AVIMClient avimClient) {
        setConnected(false);
    }

    @Override
    public void onConnectionResume(AVIMClient avimClient) {
        setConnected(true);
    }

    /**
     * Going offline shows the login notification, logs out of IM, then cleanupAsync clears the
     * installation on a worker thread and runs LogoutTask on the main thread.
     */
    @Override
    public void onClientOffline(AVIMClient avimClient, int i) {

        NotificationHelper.getInstance().showLoginNotification(appContext);

        IMLoginManager.getInstance().logout();

        cleanupAsync();
    }

    public void cleanupAsync() {
        // Bound to the main looper, so LogoutTask runs on the UI thread whatever thread called
        // this.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new OfflineCleanupTask(this, handler)).start();
    }



    /**
     * Cancels notifications, logs out the user and IM login, then releases each messaging manager;
     * the IM client itself is closed only by closeClient.
     */
    public void logout() {
        NotificationHelper.getInstance().cancelAllNotifications(appContext);

        AVUser.logOut();
        IMLoginManager.getInstance().logout();

        PendingStateManager.getInstance().release();
        PushOrderManager.getInstance().release();
        TimerManager.getInstance().release();
        ReminderManager.getInstance().release(appContext);
        OrderListManager.getInstance().release();
    }

    public static interface ConnectionListener {
        public void onConnectionChanged(boolean onlineFlag);
    }

    /**
     * The flag is set before the listener runs; with ConnectionStateListener installed, false
     * triggers a new login.
     */
    void setConnected(boolean connected) {
        this.connected = connected;
        connectionListener.onConnectionChanged(connected);
    }

    public boolean isConnected() {
        return connected;
    }

    public void cacheConversation(AVIMConversation conversation) {
        conversationCache.put(conversation.getConversationId(), conversation);
    }

    public AVIMConversation getConversation(String conversationId) {
        return conversationCache.get(conversationId);
    }

    /**
     * A null conversation makes this a no-op, and the callback is never called.
     */
    public void queryMessages(AVIMConversation conversation, String msgId, long timestamp, int limit, final MessageListCallback callback) {
        if (conversation != null) {
            conversation.queryMessages(msgId, timestamp, limit, new HistoryQueryCallback(this, callback, limit));
        }
    }

    public void  cacheMessage(AVIMTypedMessage message) {
        pendingMessages.put(message.getConversationId(), message);
    }

    private AVIMTypedMessage getCachedMessage(String conversationId) {
        return pendingMessages.get(conversationId);
    }

    // Blocks until the latest message of the conversation has been queried
    public synchronized AVIMTypedMessage fetchLatestMessage(String conversationId) {
        AVIMTypedMessage message = getCachedMessage(conversationId);
        if (message == null) {
            CountDownLatch condition = new CountDownLatch(1);
            List<AVIMTypedMessage> results = new ArrayList<>(1);
            queryMessages( client.getConversation(conversationId), null, System.currentTimeMillis(), 1,
                new SyncMessageListener(this, results, condition));
            try {
                condition.await();
            } catch (InterruptedException e) {
                Logger.logException(e);
            }
            if (results.size() > 0) {
                cacheMessage(results.get(0));
                message = results.get(0);
            } else {
                message = null;
            }
        }
        return message;
    }

    /**
     * Closes the client for the current id without waiting for the result and clears client and
     * userId at once; open() then throws until a user id is set again. A null userId makes this a
     * no-op.
     */
    public void closeClient() {
        if (userId != null) {
            AVIMClient.getInstance(userId).close(new NoOpClientCallback(this));
            client = null;
            userId = null;
        }
    }
}
