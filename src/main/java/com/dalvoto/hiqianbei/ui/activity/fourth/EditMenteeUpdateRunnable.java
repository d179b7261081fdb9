package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper that calls the base hideLoading() with no arguments.
 */
class EditMenteeUpdateRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;

    EditMenteeUpdateRunnable(EditMenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperRefreshContent(activity);
    }
}
