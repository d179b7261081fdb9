package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so cleanup can be posted and run later.
 */
class PersonalDataCleanupRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataCleanupRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cleanup();
    }
}
