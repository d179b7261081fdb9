package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds a string and passes it to updateEditText when run.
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
        activity.updateEditText(text);
    }
}
