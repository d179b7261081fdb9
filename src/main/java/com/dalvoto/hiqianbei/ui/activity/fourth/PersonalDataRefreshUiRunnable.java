package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base bindMentorData can be posted and run later.
 */
class PersonalDataRefreshUiRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataRefreshUiRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperBindMentorData(activity);
    }
}
