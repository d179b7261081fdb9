package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base showWorkExpPopup can be posted and run later.
 */
class PersonalDataPostRunnable implements Runnable {
    final PersonalDataActivity_ activity;

    PersonalDataPostRunnable(PersonalDataActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PersonalDataActivity_.callSuperShowWorkExpPopup(activity);
    }
}
