package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base addTextWatcher on the held activity until the Runnable runs.
 */
class CollegeLoadRunnable implements Runnable {
    final EditCollegeActivity_ activity;

    CollegeLoadRunnable(EditCollegeActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperAddTextWatcher(activity);
    }
}
