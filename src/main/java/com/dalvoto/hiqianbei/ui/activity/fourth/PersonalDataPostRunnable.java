package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so postUpdate can be posted and run later.
 */
class PersonalDataPostRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataPostRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.postUpdate();
    }
}
