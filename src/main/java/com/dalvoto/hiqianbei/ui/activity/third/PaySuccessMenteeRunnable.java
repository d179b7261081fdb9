/*
 * Runnable that keeps one activity and one mentee, which may be null, and passes the mentee to
 * showMentee when run.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.dalvoto.hiqianbei.model.lean.Mentee;

class PaySuccessMenteeRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;
    final Mentee mentee;
    
    PaySuccessMenteeRunnable(OrderPaySuccessActivity_ activity, Mentee mentee) {
        this.activity = activity;
        this.mentee = mentee;
    }
    
    public void run() {
        activity.showMentee(mentee);
    }
}
