package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers hideLoading for the captured activity until this runnable is run.
 */
class MenteeFocusInitTask implements Runnable {

    final MenteeFocusActivity_ activity;

    MenteeFocusInitTask(MenteeFocusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
