package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, calls the base showToast on the activity with the captured text.
 */
class FocusMessageRunnable implements Runnable {

    final MyFocusActivity_ activity;
    final String message;

    FocusMessageRunnable(MyFocusActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MyFocusActivity_.callSuperShowMessage(activity, message);
    }
}
