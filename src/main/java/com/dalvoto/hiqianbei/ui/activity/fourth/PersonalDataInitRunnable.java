package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so initData can be posted and run later.
 */
class PersonalDataInitRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataInitRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.initData();
    }
}
