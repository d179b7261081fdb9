package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured text to updateName when run.
 */
class PersonalDataTextRunnable implements Runnable {
    final PersonalDataActivity_ activity;
    final String text;

    PersonalDataTextRunnable(PersonalDataActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        activity.updateName(text);
    }
}
