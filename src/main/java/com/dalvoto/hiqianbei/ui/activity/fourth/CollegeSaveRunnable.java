package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base saveCollege on the held activity until the Runnable runs.
 */
class CollegeSaveRunnable implements Runnable {
    final EditCollegeActivity_ activity;

    CollegeSaveRunnable(EditCollegeActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperSaveCollege(activity);
    }
}
