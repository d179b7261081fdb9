package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds a string and passes it to the base showToast when run.
 */
class EditMenteeStringRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;
    final String text;

    EditMenteeStringRunnable(EditMenteeDataActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperShowMessage(activity, text);
    }
}
