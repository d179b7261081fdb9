package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the activity and one flag so setRefreshState can run later.
 */
class MenteeFocusFlagTaskTwo implements Runnable {

    final MenteeFocusActivity_ activity;
    final boolean flag;

    MenteeFocusFlagTaskTwo(MenteeFocusActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        activity.setRefreshState(flag);
    }
}
