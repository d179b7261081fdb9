package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base initAddressPopup can be posted and run later.
 */
class PersonalDataCleanupRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataCleanupRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperInitAddressPopup(activity);
    }
}
