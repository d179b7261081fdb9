package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Holds the arguments of one showLoading call so it can run later. The nickname field fills
 * showLoading's first parameter.
 */
class PaySuccessDialogRunnable implements Runnable {
    final OrderPaySuccessActivity_ activity;
    final String nickname;
    final String message;
    final boolean cancelable;
    final boolean dismissOnTouch;
    
    PaySuccessDialogRunnable(OrderPaySuccessActivity_ activity, String nickname, String message, boolean cancelable, boolean dismissOnTouch) {
        this.activity = activity;
        this.nickname = nickname;
        this.message = message;
        this.cancelable = cancelable;
        this.dismissOnTouch = dismissOnTouch;
    }
    
    public void run() {
        activity.showLoading(nickname, message, cancelable, dismissOnTouch);
    }
}
