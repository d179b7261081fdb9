package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that calls the base delayViewSlideInUp with the view captured at construction time.
 */
class PersonalDataViewRunnable implements Runnable {
    final PersonalDataActivity_ activity;
    final View view;

    PersonalDataViewRunnable(PersonalDataActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        PersonalDataActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
