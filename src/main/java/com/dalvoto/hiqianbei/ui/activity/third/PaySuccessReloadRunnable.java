package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Calls the activity's hideLoading when run, for example when posted to the UI thread.
 */
class PaySuccessReloadRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;
    
    PaySuccessReloadRunnable(OrderPaySuccessActivity_ activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.hideLoading();
    }
}
