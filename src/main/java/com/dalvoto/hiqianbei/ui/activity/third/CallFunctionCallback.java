/*
 * Result handler for a LeanCloud cloud function call made from the chat. It only tells the user
 * the outcome as a toast, and prints the stack trace when the call fails.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.util.DateFormatter;

class CallFunctionCallback extends FunctionCallback {
    final ChatActivity chatActivity;

    CallFunctionCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void done(Object object, AVException e) {
        if (e == null) {
            DateFormatter.showToast("呼叫成功，请稍候");
        } else {
            DateFormatter.showToast("呼叫失败，请稍后再试");
            e.printStackTrace();
        }
    }
}
