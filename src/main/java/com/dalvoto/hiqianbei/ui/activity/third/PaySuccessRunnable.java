/*
 * Runnable that calls the activity's goToMain when run.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class PaySuccessRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;

    PaySuccessRunnable(OrderPaySuccessActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.goToMain();
    }
}
