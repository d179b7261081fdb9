package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures showLoading's two strings and two flags at construction. run() passes them to
 * HelpInstructionActivity_ in the same order.
 */
class HelpInstructionDialogRunner implements Runnable {
    private final HelpInstructionActivity_ activity;
    private final String name;
    private final String title;
    private final boolean cancelable;
    private final boolean indeterminate;

    HelpInstructionDialogRunner(HelpInstructionActivity_ activity, String name, String title, boolean cancelable, boolean indeterminate) {
        this.activity = activity;
        this.name = name;
        this.title = title;
        this.cancelable = cancelable;
        this.indeterminate = indeterminate;
    }

    public void run() {
        activity.showLoading(this.name, this.title, this.cancelable, this.indeterminate);
    }
}
