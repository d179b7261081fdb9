package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base showAddressPopup can be posted and run later.
 */
class PersonalDataRetryRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataRetryRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperShowAddressPopup(activity);
    }
}
