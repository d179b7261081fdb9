/* Stand-in for LeanCloud's AVIMMessageManager (not served by any registry): registers typed message
 * classes and message handlers with the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2;

public class AVIMMessageManager {

    /**
     * The class's @AVIMMessageType number then rebuilds received messages as this class; without
     * a registration, -1 and -2 come back as AVIMTextMessage and AVIMImageMessage.
     */
    public static void registerAVIMMessageType(Class<? extends AVIMTypedMessage> messageClass) {
        IMHub hub = IMHub.get();
        synchronized (hub) {
            hub.types.put(AVIMTypedMessage.typeOf(messageClass), messageClass);
        }
    }

    /**
     * The handler gets the messages that are instances of the class; the first handler
     * registered for a matching class takes a message.
     */
    public static void registerMessageHandler(Class<? extends AVIMMessage> messageClass,
                                              AVIMTypedMessageHandler<?> handler) {
        IMHub hub = IMHub.get();
        synchronized (hub) {
            hub.handlers.put(messageClass, handler);
        }
    }

    public static void setConversationEventHandler(AVIMConversationEventHandler handler) {
        IMHub.get().conversationEventHandler = handler;
    }
}
