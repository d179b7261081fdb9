package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Stores the dialog arguments in title, message, cancelable, cancelOnTouchOutside order and passes
 * them to the showLoading bridge when run.
 */
class CallActivityDialogTask
        implements Runnable {
    final CallActivity_ activity;
    final boolean cancelOnTouchOutside;
    final boolean cancelable;
    final String message;
    final String title;

    CallActivityDialogTask(CallActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void run() {
        this.activity.superShowLoading(this.title, this.message, this.cancelable, this.cancelOnTouchOutside);
    }
}
