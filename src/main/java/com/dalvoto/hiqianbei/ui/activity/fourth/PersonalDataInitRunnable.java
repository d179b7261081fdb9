package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base hideLoading can be posted and run later.
 */
class PersonalDataInitRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataInitRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperHideLoading(activity);
    }
}
