package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds the activity and view so delayViewSlideInUp can run later, when this runnable is
 * executed.
 */
class HelpInstructionViewTask implements Runnable {

    final HelpInstructionActivity_ activity;
    final View view;

    HelpInstructionViewTask(HelpInstructionActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.delayViewSlideInUp(view);
    }
}
