package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base bindClickListeners can be posted and run later.
 */
class PersonalDataReloadRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataReloadRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperBindClickListeners(activity);
    }
}
