package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Passes first, second, flag and otherFlag to the base showLoading in exactly that order, so the fields must
 * not be swapped.
 */
class BackgroundStringsRunnable implements Runnable {
    final EditBackgroundActivity_ activity;
    final String first;
    final String second;
    final boolean flag;
    final boolean otherFlag;

    BackgroundStringsRunnable(EditBackgroundActivity_ activity, String first, String second, boolean flag, boolean otherFlag) {
        super();
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.otherFlag = otherFlag;
    }

    @Override
    public void run() {
        EditBackgroundActivity_.callSuperShowNotice(activity, first, second, flag, otherFlag);
    }
}
