/*
 * Handles the result of an SMS code request for one number. On success it opens the verification
 * screen with that number and closes the phone screen. On failure it shows a toast chosen by error
 * code and logs the code and message.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.Logger;

class SendCodeCallback extends RequestMobileCodeCallback {

    final ModifyPhoneActivity activity;

    final String phone;

    SendCodeCallback(ModifyPhoneActivity modifyPhoneActivity, String phone) {
        this.activity = modifyPhoneActivity;
        this.phone = phone;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("短信验证码已经发送到您的手机");
            // The number goes under the "phone" extra, and finish removes the phone screen, so
            // Back does not return to it.
            Intent intent = new Intent(activity, VerifyPhoneActivity_.class);
            intent.putExtra("phone", phone);
            activity.startActivity(intent);
            activity.finish();
        } else {
            int code = e.getCode();
            // 601: codes requested too often
            if (code == 601) {
                activity.showToast("获取验证码过于频繁,请睡一觉再来");
            } else {
                // Any code other than 601 gets the same generic network error toast.
                activity.showToast(activity.getString(R.string.network_connected_error));
            }
            Logger.warn("------------->" + code);
            Logger.warn("------msg----->" + e.getMessage());
        }
    }

}
