package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers hideLoading for the captured activity until this runnable is run.
 */
class HelpInstructionRefreshTask implements Runnable {

    final HelpInstructionActivity_ activity;

    HelpInstructionRefreshTask(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
