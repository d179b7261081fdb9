package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * A Runnable that calls loadCurrentUser on the stored PersonalDataActivity_ when run.
 */
class PersonalDataLoadTask implements Runnable {

    final PersonalDataActivity_ a;

    PersonalDataLoadTask(PersonalDataActivity_ finder) {
        this.a = finder;
    }

    @Override
    public void run() {
        a.loadCurrentUser();
    }

}
