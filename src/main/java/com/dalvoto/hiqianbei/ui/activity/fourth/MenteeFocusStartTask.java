package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers resetList for the captured activity until this runnable is run.
 */
class MenteeFocusStartTask implements Runnable {

    final MenteeFocusActivity_ activity;

    MenteeFocusStartTask(MenteeFocusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetList();
    }
}
