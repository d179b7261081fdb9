package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * A Runnable that calls the base initWorkExpOptions on the stored PersonalDataActivity_ when run.
 */
class PersonalDataApplyTask implements Runnable {

    final PersonalDataActivity_ a;

    PersonalDataApplyTask(PersonalDataActivity_ finder) {
        this.a = finder;
    }

    @Override
    public void run() {
        PersonalDataActivity_.callSuperInitWorkExpOptions(a);
    }

}
