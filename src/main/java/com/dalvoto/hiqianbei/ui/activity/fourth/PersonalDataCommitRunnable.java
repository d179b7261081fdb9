package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so commitChanges can be posted and run later.
 */
class PersonalDataCommitRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataCommitRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.commitChanges();
    }
}
