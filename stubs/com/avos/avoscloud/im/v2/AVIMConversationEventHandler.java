/* Stand-in for LeanCloud's AVIMConversationEventHandler (not served by any registry): the app only
 * hands one to AVIMMessageManager; the in-process IM hub never changes a conversation's members, so
 * it has no membership events to report. */
package com.avos.avoscloud.im.v2;

public abstract class AVIMConversationEventHandler {
}
