package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures the text at construction and passes it to the base showToast on run().
 */
class EditWorkExperienceMessageRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;
    private final String text;

    EditWorkExperienceMessageRunner(EditWorkExperienceActivity_ activity, String s) {
        this.activity = activity;
        this.text = s;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperShowText(this.activity, this.text);
    }
}
