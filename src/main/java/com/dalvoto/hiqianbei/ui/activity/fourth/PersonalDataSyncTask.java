package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * A Runnable that calls the base initWorkExpPopup on the stored PersonalDataActivity_ when run.
 */
class PersonalDataSyncTask implements Runnable {

    final PersonalDataActivity_ a;

    PersonalDataSyncTask(PersonalDataActivity_ finder) {
        this.a = finder;
    }

    @Override
    public void run() {
        PersonalDataActivity_.callSuperInitWorkExpPopup(a);
    }

}
