package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper that calls the base addTextWatcher on the activity.
 */
class EditMenteeRefreshRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;

    EditMenteeRefreshRunnable(EditMenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperAddTextWatcher(activity);
    }
}
