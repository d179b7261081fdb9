package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers one call to the base showLoading with both strings and both flags, passed in the
 * order they were captured at construction.
 */
class PersonalDataUpdateTask implements Runnable {

    final PersonalDataActivity_ activity;
    final String first;
    final String second;
    final boolean firstFlag;
    final boolean secondFlag;

    PersonalDataUpdateTask(PersonalDataActivity_ finder, String first, String second, boolean firstFlag, boolean secondFlag) {
        this.activity = finder;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void run() {
        PersonalDataActivity_.callSuperShowMessage(activity, first, second, firstFlag, secondFlag);
    }

}
