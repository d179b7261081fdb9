package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers afterViews on the held activity until the Runnable runs.
 */
class CollegeInitRunnable implements Runnable {
    final EditCollegeActivity_ activity;

    CollegeInitRunnable(EditCollegeActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditCollegeActivity_.afterViews(activity);
    }
}
