package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers initFocus for the captured activity until this runnable is run.
 */
class MenteeFocusInitTask implements Runnable {

    final MenteeFocusActivity_ activity;

    MenteeFocusInitTask(MenteeFocusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MenteeFocusActivity_.initFocus(activity);
    }
}
