package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so refreshUi can be posted and run later.
 */
class PersonalDataRefreshUiRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataRefreshUiRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshUi();
    }
}
