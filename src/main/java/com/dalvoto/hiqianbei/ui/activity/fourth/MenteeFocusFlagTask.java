package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the activity and one flag so showProgress can run later.
 */
class MenteeFocusFlagTask implements Runnable {

    final MenteeFocusActivity_ activity;
    final boolean flag;

    MenteeFocusFlagTask(MenteeFocusActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        activity.showProgress(flag);
    }
}
