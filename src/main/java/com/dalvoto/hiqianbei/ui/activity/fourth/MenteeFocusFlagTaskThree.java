package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the activity and one flag so setHasMore can run later.
 */
class MenteeFocusFlagTaskThree implements Runnable {

    final MenteeFocusActivity_ activity;
    final boolean flag;

    MenteeFocusFlagTaskThree(MenteeFocusActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        activity.setHasMore(flag);
    }
}
