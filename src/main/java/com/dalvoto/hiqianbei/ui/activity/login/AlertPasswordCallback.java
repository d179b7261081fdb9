/*
 * Receives the result of the password-reset cloud function that
 * FindPasswordSecondActivity.resetPassword calls.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.util.Logger;

class AlertPasswordCallback extends FunctionCallback{
    final FindPasswordSecondActivity activity;
    final String password;

    AlertPasswordCallback(FindPasswordSecondActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void done(Object object, AVException e) {
        // A null exception means the reset succeeded, so the activity logs straight in with the
        // new password. On failure the error is logged and only a toast is shown.
        if (e == null){
            activity.showToast("密码修改成功");
            activity.loginWithPassword(password);
        } else {
            Logger.logException(e);
            e.printStackTrace();
            activity.showToast("密码修改失败，请检查网络连接...");
        }
    }
}
