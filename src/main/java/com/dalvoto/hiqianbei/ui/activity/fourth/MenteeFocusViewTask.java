package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds the activity and view so delayViewSlideInUp can run later.
 */
class MenteeFocusViewTask implements Runnable {

    final MenteeFocusActivity_ activity;
    final View view;

    MenteeFocusViewTask(MenteeFocusActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.delayViewSlideInUp(view);
    }
}
