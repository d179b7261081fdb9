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

    CallActivityDialogTask(CallActivity_ paramCallActivity_, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2) {
        this.activity = paramCallActivity_;
        this.title = paramString1;
        this.message = paramString2;
        this.cancelable = paramBoolean1;
        this.cancelOnTouchOutside = paramBoolean2;
    }

    @Override
    public void run() {
        this.activity.superShowLoading(this.title, this.message, this.cancelable, this.cancelOnTouchOutside);
    }
}
