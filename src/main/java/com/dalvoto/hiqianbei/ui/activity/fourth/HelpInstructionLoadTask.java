package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers initGuidePages for the captured activity until this runnable is run.
 */
class HelpInstructionLoadTask implements Runnable {

    final HelpInstructionActivity_ activity;

    HelpInstructionLoadTask(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initGuidePages();
    }
}
