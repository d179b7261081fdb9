/*
 * Click listener that calls setupKeyboard on the held activity for every click on its view, and
 * keeps no other state.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class CollegeClickListener implements View.OnClickListener {
    final EditCollegeActivity_ activity;

    CollegeClickListener(EditCollegeActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setupKeyboard();
    }
}
