/*
 * Runnable that keeps one activity and one message and, when run, passes the message to the
 * activity's superShowToast.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CallActivityRunnable implements Runnable {
    final CallActivity_ activity;
    final String message;
    
    CallActivityRunnable(CallActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    
    public void run() {
        activity.superShowToast(message);
    }
}
