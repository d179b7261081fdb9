/*
 * Runnable that keeps one activity and one user and, when run, passes the user to the activity's
 * showUser.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.AVUser;

class PaySuccessUserRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;
    final AVUser user;
    
    PaySuccessUserRunnable(OrderPaySuccessActivity_ activity, AVUser user) {
        this.activity = activity;
        this.user = user;
    }
    
    public void run() {
        activity.showUser(user);
    }
}
