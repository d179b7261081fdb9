package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers setupClickListeners for the captured activity until this runnable is run.
 */
class HelpInstructionSaveTask implements Runnable {

    final HelpInstructionActivity_ activity;

    HelpInstructionSaveTask(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupClickListeners();
    }
}
