package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base resetWorkVisibility can be posted and run later.
 */
class PersonalDataCommitRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataCommitRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperResetWorkVisibility(activity);
    }
}
