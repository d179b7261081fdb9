/*
 * Runnable that keeps one activity and one saved user and, when run, passes the user to the
 * activity's refreshUser.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.AVUser;

class PaySuccessUserRefreshRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;
    final AVUser user;
    
    PaySuccessUserRefreshRunnable(OrderPaySuccessActivity_ activity, AVUser user) {
        this.activity = activity;
        this.user = user;
    }
    
    public void run() {
        activity.refreshUser(user);
    }
}
