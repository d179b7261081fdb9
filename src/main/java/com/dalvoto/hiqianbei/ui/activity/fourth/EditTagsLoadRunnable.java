package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper that calls the base readIntentExtras on the activity.
 */
class EditTagsLoadRunnable implements Runnable {
    final EditTagsActivity_ activity;

    EditTagsLoadRunnable(EditTagsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditTagsActivity_.callSuperReadIntentExtras(activity);
    }
}
