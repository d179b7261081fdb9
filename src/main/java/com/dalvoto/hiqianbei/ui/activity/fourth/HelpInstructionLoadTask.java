package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers loadInstruction for the captured activity until this runnable is run.
 */
class HelpInstructionLoadTask implements Runnable {

    final HelpInstructionActivity_ activity;

    HelpInstructionLoadTask(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HelpInstructionActivity_.loadInstruction(activity);
    }
}
