package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * A Runnable that calls the base initPickers on the stored PersonalDataActivity_ when run.
 */
class PersonalDataLoadTask implements Runnable {

    final PersonalDataActivity_ a;

    PersonalDataLoadTask(PersonalDataActivity_ finder) {
        this.a = finder;
    }

    @Override
    public void run() {
        PersonalDataActivity_.callSuperInitPickers(a);
    }

}
