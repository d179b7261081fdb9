package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured text to the base showToast when run.
 */
class PersonalDataTextRunnable implements Runnable {
    final PersonalDataActivity_ activity;
    final String text;

    PersonalDataTextRunnable(PersonalDataActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        PersonalDataActivity_.callSuperShowTitle(activity, text);
    }
}
