package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base showToast with the held text so it can run later.
 */
class CollegeStringRunnable implements Runnable {
    final EditCollegeActivity_ activity;
    final String text;

    CollegeStringRunnable(EditCollegeActivity_ activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperShowMessage(activity, text);
    }
}
