/*
 * Helpers that decide whether a typed IM message was sent by the current user and turn a message
 * into a short preview string.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.R;

public class MessageUtils {

    public static boolean isSelfMessage(AVIMTypedMessage message) {
        String currUserId = ChatManager.getInstance().getUserId();
        // A message with no sender is never treated as the user's own; the comparison uses
        // whatever id ChatManager holds at call time.
        return message.getFrom() != null && message.getFrom().equals(currUserId);
    }

    private static String wrapInBrackets(String input) {
        return String.format("[%s]", input);
    }

    public static String getMessageText(AVIMTypedMessage message) {
        String messageText = null;
        AVIMReservedMessageType type = AVIMReservedMessageType
                .getAVIMReservedMessageType(message.getMessageType());
        // Text messages yield their own text, and image messages yield the localized chat_image
        // string wrapped in square brackets; every other reserved type leaves the result null.
        switch (type) {
            case TextMessageType:
                messageText = ((AVIMTextMessage) message).getText();
                break;
            case ImageMessageType:
                messageText = wrapInBrackets(HiApplication.getAppContext().getString(R.string.chat_image));
                break;
        }
        return messageText;
    }


}
