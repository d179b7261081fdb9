package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds a string and passes it to the base showToast when run.
 */
class EditTagsStringRunnable implements Runnable {
    final EditTagsActivity_ activity;
    final String text;

    EditTagsStringRunnable(EditTagsActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        EditTagsActivity_.callSuperShowText(activity, text);
    }
}
