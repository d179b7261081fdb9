package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls superShowToast() with the captured text when run.
 */
final class MainMessageTask implements Runnable {

    final MainActivity_ activity;

    final String message;

    MainMessageTask(MainActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.superShowToast(message);
    }
}
