/*
 * Captures five arguments at construction so that a later run can call
 * EditCollegeActivity_.callSuperShowNotice with them. All fields are final, so the values are
 * fixed when the runnable is created, not when it runs.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Passes first, second, flag and otherFlag to the base showLoading in exactly that order.
 */
class CollegeStringsRunnable implements Runnable {
    final EditCollegeActivity_ activity;
    final String first;
    final String second;
    final boolean flag;
    final boolean otherFlag;

    CollegeStringsRunnable(EditCollegeActivity_ activity, String first, String second, boolean flag, boolean otherFlag) {
        super();
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.otherFlag = otherFlag;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperShowNotice(activity, first, second, flag, otherFlag);
    }
}
