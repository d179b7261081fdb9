package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until the Runnable runs.
 */
class CollegeInitRunnable implements Runnable {
    final EditCollegeActivity_ activity;

    CollegeInitRunnable(EditCollegeActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperRefreshContent(activity);
    }
}
