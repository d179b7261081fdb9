package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper that calls the base loadIntent on the activity.
 */
class EditMenteeSyncRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;

    EditMenteeSyncRunnable(EditMenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperLoadIntent(activity);
    }
}
