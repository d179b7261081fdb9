package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base loadIntent on the held activity until the Runnable runs.
 */
class CollegeUpdateRunnable implements Runnable {
    final EditCollegeActivity_ activity;

    CollegeUpdateRunnable(EditCollegeActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperLoadIntent(activity);
    }
}
