package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds a view reference until run() hands it to the base delayViewSlideInUp.
 */
class EditWorkExperienceViewRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;
    private final View view;

    EditWorkExperienceViewRunner(EditWorkExperienceActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
