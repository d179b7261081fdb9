package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * A Runnable that calls the base initCityOptions on the stored PersonalDataActivity_ when run.
 */
class PersonalDataSaveTask implements Runnable {

    final PersonalDataActivity_ a;

    PersonalDataSaveTask(PersonalDataActivity_ finder) {
        this.a = finder;
    }

    @Override
    public void run() {
        PersonalDataActivity_.callSuperInitCityOptions(a);
    }

}
