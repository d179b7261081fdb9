package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper that calls the base saveInput on the activity.
 */
class EditMenteeLoadRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;

    EditMenteeLoadRunnable(EditMenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperSaveInput(activity);
    }
}
