package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers showGuideDialog for the captured activity until this runnable is run.
 */
class HelpInstructionStartTask implements Runnable {

    final HelpInstructionActivity_ activity;

    HelpInstructionStartTask(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showGuideDialog();
    }
}
