package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Holds one view and passes it to the activity's delayViewSlideInUp when run.
 */
class PaySuccessViewRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;
    final View view;
    
    PaySuccessViewRunnable(OrderPaySuccessActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    public void run() {
        activity.delayViewSlideInUp(view);
    }
}
