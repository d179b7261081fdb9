/*
 * Handles the password update result. Success signs the user out and returns result code 201 to
 * the caller; failure shows a toast chosen by error code and logs the details.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.dalvoto.hiqianbei.util.Logger;

class UpdatePasswordResultCallback extends UpdatePasswordCallback{

    final ModifyPwdActivity activity;

    UpdatePasswordResultCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("密码修改成功");
            // The logout chain starts before setResult(201) and finish, so the caller sees 201
            // only after cleanup has begun.
            activity.onPasswordChanged();
            activity.setResult(201);
            activity.finish();
        } else {
            int code = e.getCode();
            // 210: old password does not match
            if (code == 210) {
                activity.showToast("旧密码不正确");
            } else {
                // Every code except 210 gets the same generic toast.
                activity.showToast("修改失败，请检查网络连接...");
            }
            Logger.warn("------code----->" + code);
            Logger.warn("-------Msg------>" + e.getMessage());
            e.printStackTrace();
        }
    }
}
