package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures the base showLoading's two strings and two flags at construction. run() passes them through in
 * the same order.
 */
class EditWorkExperienceDialogRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;
    private final String name;
    private final String title;
    private final boolean cancelable;
    private final boolean indeterminate;

    EditWorkExperienceDialogRunner(EditWorkExperienceActivity_ activity, String name, String title, boolean cancelable, boolean indeterminate) {
        this.activity = activity;
        this.name = name;
        this.title = title;
        this.cancelable = cancelable;
        this.indeterminate = indeterminate;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperShowDialog(this.activity, this.name, this.title, this.cancelable, this.indeterminate);
    }
}
