package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper that calls the base hideLoading on the activity.
 */
class EditTagsUpdateRunnable implements Runnable {
    final EditTagsActivity_ activity;

    EditTagsUpdateRunnable(EditTagsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditTagsActivity_.callSuperPostAction(activity);
    }
}
