/* Stand-in part of LeanCloud's realtime messaging (not served by any registry; no such class in the
 * SDK): the in-process server behind AVIMClient, AVIMConversation, AVIMConversationQuery and
 * AVIMMessageManager. It keeps which clients are open, the conversations with their members,
 * attributes and history (each message stored as its JSON content), and hands each sent message,
 * rebuilt as the class registered for its type, to the message handler for every other member whose
 * client is open here. Its state lasts as long as the application: a new
 * AVOSCloud.applicationContext (a new Application, as in each Robolectric test) starts an empty hub.
 * Callbacks and handlers run on the main thread. */
package com.avos.avoscloud.im.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The hub reads and changes its clients and conversations under its own monitor, and get()
 * replaces it whenever AVOSCloud.applicationContext changes. A client must be opened before
 * create, find, send or queryMessages, which otherwise report code 100; send and queryMessages
 * also need membership, else code 4401. send stamps the message with conversation, sender, id and
 * time and stores its content. Then, on the main thread, it calls the sender's callback and passes
 * decoded copies to the other members' clients that are still open. The sender gets a receipt only
 * if some copy was delivered. Each message goes to the handler of the first registered class it is
 * an instance of.
 */
public final class IMHub {

    /**
     * Code of the offline event of a client whose id was opened on another device.
     */
    public static final int SESSION_CONFLICT = 4111;

    private static IMHub current;
    private static Context currentContext;

    private final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();
    private final Map<String, AVIMClient> openClients = new HashMap<String, AVIMClient>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    final Map<Integer, Class<? extends AVIMTypedMessage>> types = new HashMap<Integer, Class<? extends AVIMTypedMessage>>();
    final Map<Class<?>, AVIMTypedMessageHandler<?>> handlers = new LinkedHashMap<Class<?>, AVIMTypedMessageHandler<?>>();
    volatile AVIMClientEventHandler clientEventHandler;
    volatile AVIMConversationEventHandler conversationEventHandler;
    private int failingOpens;

    private IMHub() {
        types.put(-1, AVIMTextMessage.class);
        types.put(-2, AVIMImageMessage.class);
    }

    static synchronized IMHub get() {
        if (current == null || currentContext != AVOSCloud.applicationContext) {
            current = new IMHub();
            currentContext = AVOSCloud.applicationContext;
        }
        return current;
    }

    /**
     * What the server does when the client id logs in on another device: the client open here
     * with that id is closed and its event handler gets onClientOffline with SESSION_CONFLICT.
     */
    public static void openElsewhere(String clientId) {
        final IMHub hub = get();
        final AVIMClient client;
        synchronized (hub) {
            client = hub.openClients.remove(clientId);
        }
        final AVIMClientEventHandler handler = hub.clientEventHandler;
        if (client != null && handler != null) {
            post(() -> handler.onClientOffline(client, SESSION_CONFLICT));
        }
    }

    /**
     * What the server does while it has an error: the next count opens fail.
     */
    public static void failOpens(int count) {
        final IMHub hub = get();
        synchronized (hub) {
            hub.failingOpens = count;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    synchronized AVIMClient client(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    void open(final AVIMClient client, final AVIMClientCallback callback) {
        synchronized (this) {
            if (failingOpens > 0) {
                failingOpens--;
                if (callback != null) {
                    post(() -> callback.done(client, new AVIMException(500, "server error")));
                }
                return;
            }
            openClients.put(client.getClientId(), client);
        }
        if (callback != null) {
            post(() -> callback.done(client, null));
        }
    }

    void close(final AVIMClient client, final AVIMClientCallback callback) {
        synchronized (this) {
            if (isOpen(client)) {
                openClients.remove(client.getClientId());
            }
        }
        if (callback != null) {
            post(() -> callback.done(client, null));
        }
    }

    private boolean isOpen(AVIMClient client) {
        return openClients.get(client.getClientId()) == client;
    }

    private static AVIMException notOpen(AVIMClient client) {
        return new AVIMException(100, "client " + client.getClientId() + " is not open");
    }

    /**
     * Null when the client is open and a member of the conversation.
     */
    private AVIMException check(AVIMClient client, String conversationId) {
        if (!isOpen(client)) {
            return notOpen(client);
        }
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || !conversation.members.contains(client.getClientId())) {
            return new AVIMException(4401, "no conversation " + conversationId + " with member " + client.getClientId());
        }
        return null;
    }

    void create(AVIMClient client, List<String> members, Map<String, Object> attributes,
                final AVIMConversationCreatedCallback callback) {
        final AVIMConversation created;
        final AVIMException error;
        synchronized (this) {
            if (isOpen(client)) {
                Conversation conversation = new Conversation(newId(), members, attributes);
                if (!conversation.members.contains(client.getClientId())) {
                    conversation.members.add(client.getClientId());
                }
                conversations.put(conversation.id, conversation);
                created = client.getConversation(conversation.id);
                error = null;
            } else {
                created = null;
                error = notOpen(client);
            }
        }
        post(() -> callback.done(created, error));
    }

    void find(final AVIMConversationQuery query, final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<AVIMConversation>();
        final AVIMException error;
        synchronized (this) {
            if (isOpen(query.client)) {
                List<Conversation> matches = new ArrayList<Conversation>();
                for (Conversation conversation : conversations.values()) {
                    if (conversation.matches(query)) {
                        matches.add(conversation);
                    }
                }
                if (query.descendingKey != null) {
                    matches.sort(Comparator.comparingLong((Conversation c) -> c.time(query.descendingKey)).reversed());
                }
                for (int i = 0; i < matches.size() && i < query.limit; i++) {
                    found.add(query.client.getConversation(matches.get(i).id));
                }
                error = null;
            } else {
                error = notOpen(query.client);
            }
        }
        post(() -> callback.done(error == null ? found : null, error));
    }

    void send(final AVIMConversation conversation, final AVIMMessage message,
              final AVIMConversationCallback callback) {
        final AVIMClient sender = conversation.client;
        final String conversationId = conversation.getConversationId();
        AVIMException error;
        synchronized (this) {
            error = check(sender, conversationId);
        }
        if (error == null && message instanceof AVIMTypedMessage) {
            try {
                ((AVIMTypedMessage) message).prepareSend();
            } catch (AVIMException e) {
                error = e;
            }
        }
        if (error != null) {
            final AVIMException failure = error;
            if (callback != null) {
                post(() -> callback.done(failure));
            }
            return;
        }
        final StoredMessage stored;
        final List<AVIMClient> receivers = new ArrayList<AVIMClient>();
        synchronized (this) {
            Conversation target = conversations.get(conversationId);
            message.setConversationId(conversationId);
            message.setFrom(sender.getClientId());
            message.setMessageId(newId());
            message.setTimestamp(System.currentTimeMillis());
            stored = new StoredMessage(message.getMessageId(), sender.getClientId(), message.getTimestamp(),
                    message.getContent());
            target.messages.add(stored);
            target.updatedAt = stored.timestamp;
            for (String member : target.members) {
                AVIMClient receiver = openClients.get(member);
                if (receiver != null && receiver != sender) {
                    receivers.add(receiver);
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.done(null);
            }
            boolean delivered = false;
            for (AVIMClient receiver : receivers) {
                AVIMMessage copy;
                synchronized (this) {
                    if (!isOpen(receiver)) {
                        continue;
                    }
                    copy = decode(stored, conversationId);
                }
                delivered = true;
                dispatch(copy, receiver.getConversation(conversationId), receiver, false);
            }
            if (delivered) {
                dispatch(message, conversation, sender, true);
            }
        });
    }

    void queryMessages(AVIMConversation conversation, String msgId, long timestamp, int limit,
                       final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> page = new ArrayList<AVIMMessage>();
        final AVIMException error;
        synchronized (this) {
            error = check(conversation.client, conversation.getConversationId());
            if (error == null) {
                List<StoredMessage> history = conversations.get(conversation.getConversationId()).messages;
                int end = history.size();
                for (int i = 0; i < history.size(); i++) {
                    StoredMessage stored = history.get(i);
                    if (stored.id.equals(msgId) || stored.timestamp > timestamp) {
                        end = i;
                        break;
                    }
                }
                for (int i = Math.max(0, end - limit); i < end; i++) {
                    page.add(decode(history.get(i), conversation.getConversationId()));
                }
            }
        }
        post(() -> callback.done(error == null ? page : null, error));
    }

    /**
     * A content whose "_lctype" has a registered class comes back as that class with its fields;
     * any other as a plain AVIMMessage holding the content.
     */
    private AVIMMessage decode(StoredMessage stored, String conversationId) {
        JSONObject content = null;
        try {
            content = JSON.parseObject(stored.content);
        } catch (RuntimeException e) {
            // not a typed message's content
        }
        Class<? extends AVIMTypedMessage> messageClass =
                (content == null) ? null : types.get(content.getInteger(AVIMTypedMessage.TYPE_KEY));
        AVIMMessage message;
        if (messageClass != null) {
            try {
                AVIMTypedMessage typed = messageClass.getDeclaredConstructor().newInstance();
                typed.readFields(content);
                message = typed;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + messageClass, e);
            }
        } else {
            message = new AVIMMessage();
            message.setContent(stored.content);
        }
        message.setConversationId(conversationId);
        message.setFrom(stored.from);
        message.setMessageId(stored.id);
        message.setTimestamp(stored.timestamp);
        return message;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client, boolean receipt) {
        AVIMTypedMessageHandler handler = null;
        synchronized (this) {
            for (Map.Entry<Class<?>, AVIMTypedMessageHandler<?>> entry : handlers.entrySet()) {
                if (entry.getKey().isInstance(message)) {
                    handler = entry.getValue();
                    break;
                }
            }
        }
        if (handler != null && message instanceof AVIMTypedMessage) {
            if (receipt) {
                handler.onMessageReceipt((AVIMTypedMessage) message, conversation, client);
            } else {
                handler.onMessage((AVIMTypedMessage) message, conversation, client);
            }
        }
    }

    private static final class StoredMessage {
        final String id;
        final String from;
        final long timestamp;
        final String content;

        StoredMessage(String id, String from, long timestamp, String content) {
            this.id = id;
            this.from = from;
            this.timestamp = timestamp;
            this.content = content;
        }
    }

    private static final class Conversation {
        final String id;
        final List<String> members;
        final Map<String, Object> attributes;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
        final List<StoredMessage> messages = new ArrayList<StoredMessage>();

        Conversation(String id, List<String> members, Map<String, Object> attributes) {
            this.id = id;
            this.members = new ArrayList<String>(members);
            this.attributes = (attributes == null) ? new HashMap<String, Object>()
                    : new HashMap<String, Object>(attributes);
        }

        long time(String key) {
            return "createdAt".equals(key) ? createdAt : updatedAt;
        }

        /**
         * All the query's members are members here, and each "attr.<name>" condition equals that
         * attribute.
         */
        boolean matches(AVIMConversationQuery query) {
            if (!members.containsAll(query.members)) {
                return false;
            }
            for (Map.Entry<String, Object> condition : query.equalTo.entrySet()) {
                String key = condition.getKey();
                Object value = key.startsWith("attr.") ? attributes.get(key.substring(5)) : null;
                if (!Objects.equals(value, condition.getValue())) {
                    return false;
                }
            }
            return true;
        }
    }
}
