package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps activity.initDots() for callers that need a Runnable.
 */
class HelpInstructionRunner implements Runnable {
    private final HelpInstructionActivity_ activity;

    HelpInstructionRunner(HelpInstructionActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.initDots();
    }
}
