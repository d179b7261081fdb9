package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base hideAddressPopup can be posted and run later.
 */
class PersonalDataRefreshRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataRefreshRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperHideAddressPopup(activity);
    }
}
