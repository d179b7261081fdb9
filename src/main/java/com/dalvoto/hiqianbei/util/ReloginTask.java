/*
 * Shows one of two toasts depending on otherDeviceLogin, then opens LoginActivity_ with the login
 * extra set.
 */
package com.dalvoto.hiqianbei.util;

import android.content.Context;
import android.content.Intent;

import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

final class ReloginTask implements Runnable {
    final boolean otherDeviceLogin;
    final Context context;

    ReloginTask(boolean otherDeviceLogin,Context context) {
        this.otherDeviceLogin = otherDeviceLogin;
        this.context=context;
    }

    @Override
    public void run() {
        if(otherDeviceLogin) {
            DateFormatter.showToast("您的账号已在其他设备登陆，请重新登陆");
        }else {
            DateFormatter.showToast("由于长时间未登录，您需要重新登录");
        }
        Intent intent=new Intent(context,LoginActivity_.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
        // existing back stack so the user can't return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("login",true);
        context.startActivity(intent);
    }

}
