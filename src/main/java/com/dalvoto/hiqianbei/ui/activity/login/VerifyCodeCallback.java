/*
 * Receives the result of FindPasswordFirstActivity's SMS code check for one phone number.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.dalvoto.hiqianbei.R;

class VerifyCodeCallback extends AVMobilePhoneVerifyCallback{
    final FindPasswordFirstActivity activity;
    final String phone;

    VerifyCodeCallback(FindPasswordFirstActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void done(AVException e) {
        // On success it opens LoginResetSecondActivity_ with the phone stored under "username",
        // the key FindPasswordSecondActivity.initViews reads. It then finishes the first screen so
        // back does not return to it. Any failure shows the generic network error, whatever the
        // cause.
        if (e == null){
            //验证成功
            Intent intent = new Intent(activity, LoginResetSecondActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putString("username", phone);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showToast(activity.getString(R.string.network_connected_error));
        }
    }
}
