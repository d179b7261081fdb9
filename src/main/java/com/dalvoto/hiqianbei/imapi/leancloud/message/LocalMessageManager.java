/*
 * A lazily created single instance loads the stored chat history between two users from the local
 * cache and turns the rows into typed IM messages. It then merges the newer part of that history
 * into message lists fetched elsewhere. loadMessages must run first to fill the cached lists, and
 * fillNewMessages uses lastIndex so that each later call scans only older entries.
 */
package com.dalvoto.hiqianbei.imapi.leancloud.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.dalvoto.hiqianbei.database.LocalMessageCache;
import com.dalvoto.hiqianbei.model.database.LocalMessage;
import com.dalvoto.hiqianbei.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalMessageManager {

    private static LocalMessageManager instance;
    /**
     * Both -2 and the 0 set by reset mean no position is recorded, so the whole list is scanned;
     * -1 means merging has reached the first cached message and stops.
     */
    private int lastIndex = -2;
    //local database of messages
    private LocalMessageCache database;
    //locally cached messages
    private List<LocalMessage> localMessages;
    //locally cached messages as AVIMTypedMessage
    private List<AVIMTypedMessage> messages;

    private LocalMessageManager() {
        database = new LocalMessageCache();
    }

    public static LocalMessageManager getInstance() {
        if (instance == null) {
            instance = new LocalMessageManager();
        }
        return instance;
    }

    public LocalMessageCache getDatabase() {
        return database;
    }

    //获取两人之间的聊天记录
    public List<LocalMessage> loadMessages(String ownerId, String targetId) {
        // With either id null, the call returns null and leaves the previous caches in place.
        if (ownerId == null || targetId == null) {
            return null;
        }
        this.localMessages = getDatabase().getConversation(ownerId,targetId);
        //构造成AVIMTypedMessage
        buildMessages();
        return localMessages;
    }

    //将聊天记录构造成AVIMTypedMessage,包括text和image
    private void buildMessages() {
        if (localMessages != null) {
            messages = new ArrayList<>();
            for (LocalMessage lmsg : localMessages) {
                // Type 1 rows become text messages and type 2 rows become image messages, with the
                // stored content used as the text or as the file path. Other types are dropped, as
                // are images whose constructor throws, so messages can be shorter than
                // localMessages.
                if (lmsg.getMsgType() == 1) {//text message
                    LocalTextMessage message = new LocalTextMessage(lmsg.getFromId());
                    message.setText(lmsg.getLocalContent());
                    message.setTimestamp(lmsg.getTimestamp());
                    message.setLocalMessageId(lmsg.getLocalMessageId());
                    messages.add(message);
                } else if (lmsg.getMsgType() == 2) {//image message
                    try {
                        ImageMessage message = new ImageMessage(lmsg.getFromId(), lmsg.getLocalContent());
                        message.setTimestamp(lmsg.getTimestamp());
                        message.setLocalMessageId(lmsg.getLocalMessageId());
                        messages.add(message);
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
            }
        }
    }

    //将本地聊天记录中不早于首条消息的部分合并进传入的消息列表
    public List<AVIMTypedMessage> fillNewMessages(List<AVIMTypedMessage> msgSrc) {
        boolean isFirst = false;
        if (msgSrc != null && !msgSrc.isEmpty()) {
            // Only the first element's timestamp is used as the cutoff.
            long timestamp = msgSrc.get(0).getTimestamp();
            if (messages != null) {
                int size = messages.size();
                // Example: with cached timestamps 10, 20, 30 and 40 and a cutoff of 25, all four
                // are scanned, 30 and 40 are appended, and lastIndex becomes 2. A later cutoff of
                // 15 scans only indexes 0 and 1, appends 20 and sets lastIndex to 1.
                int index = size;
                if (lastIndex > 0 && lastIndex < size) {
                    index = lastIndex;
                }
                if (lastIndex != -1) {
                    for (int i = 0; i < index; i++) {
                        if (messages.get(i).getTimestamp() >= timestamp) {
                            if (!isFirst) {
                                isFirst = true;
                                lastIndex = i;
                                // A first match at index 0 leaves nothing older to merge, so -1
                                // turns merging off until reset.
                                if (lastIndex == 0) {
                                    lastIndex = -1;
                                }
                            }
                            // Appends into the caller's list in place, so that list must be
                            // modifiable; the sort then puts it in comparator order.
                            msgSrc.add(messages.get(i));
                        }
                    }
                    Collections.sort(msgSrc, new LocalMessage.AVIMMessageComparator());
                }
            }
        }
        return msgSrc;
    }


    public void reset() {
        localMessages = null;
        messages = null;
        lastIndex = 0;
    }
}
