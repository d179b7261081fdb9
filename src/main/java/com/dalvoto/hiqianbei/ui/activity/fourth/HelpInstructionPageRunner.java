package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * The page number is fixed at construction and passed to selectDot on run().
 */
class HelpInstructionPageRunner implements Runnable {
    private final HelpInstructionActivity_ activity;
    private final int page;

    HelpInstructionPageRunner(HelpInstructionActivity_ activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public void run() {
        activity.selectDot(page);
    }
}
