/*
 * Receives the result of opening the chat client and writes the outcome into IMLoginManager's
 * package-private flags. On failure it logs the error and checks owner.retried to decide between
 * only reporting and calling owner.login() again; after a report it resets retried, so the next
 * failure can retry again. On success it marks the manager logged in and clears the in-progress
 * and retry flags.
 */
package com.dalvoto.hiqianbei.imapi;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

class IMLoginCallback extends AVIMClientCallback {
    final IMLoginManager owner;
    final boolean forceRelogin;

    IMLoginCallback(IMLoginManager owner,boolean forceRelogin){
        this.owner=owner;
        this.forceRelogin=forceRelogin;
    }

    @Override
    public void done(AVIMClient avimClient, AVIMException e) {
        if (e != null) {
            // Cleared before any retry, or login() would return at once on its in-progress check.
            owner.loginInProgress = false;
            Logger.logException(e);
            // Offline it only reports. Online it retries once at once; a failed retry only reports.
            if (!DateFormatter.isNetworkAvailable() || owner.retried) {
                owner.retried = false;
                DateFormatter.showToast(DateFormatter.getString(R.string.im_login_fail_check_network));
            } else {
                owner.retried = true;
                DateFormatter.showToast(DateFormatter.getString(R.string.im_login_fail_and_relogin));
                owner.login();
            }
        } else {
            Logger.verbose("IM登录成功");
            owner.loggedIn = true;
            owner.loginInProgress = false;
            owner.retried = false;
            if(forceRelogin) {
            }
        }
    }
}
