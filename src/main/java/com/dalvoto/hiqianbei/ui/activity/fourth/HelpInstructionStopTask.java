package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers dismissGuideDialog for the captured activity until this runnable is run.
 */
class HelpInstructionStopTask implements Runnable {

    final HelpInstructionActivity_ activity;

    HelpInstructionStopTask(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissGuideDialog();
    }
}
