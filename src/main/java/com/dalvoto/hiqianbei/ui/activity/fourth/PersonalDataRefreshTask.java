package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * A Runnable that calls the base hideWorkExpPopup on the stored PersonalDataActivity_ when run.
 */
class PersonalDataRefreshTask implements Runnable {

    final PersonalDataActivity_ a;

    PersonalDataRefreshTask(PersonalDataActivity_ finder) {
        this.a = finder;
    }

    @Override
    public void run() {
        PersonalDataActivity_.callSuperHideWorkExpPopup(a);
    }

}
