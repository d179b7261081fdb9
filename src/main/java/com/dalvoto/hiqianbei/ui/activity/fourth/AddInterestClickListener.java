/*
 * Click listener that forwards every click on its view to the interest activity's onAddClicked
 * handler, ignoring which view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class AddInterestClickListener implements View.OnClickListener {
    final UserInterestActivity_ activity;

    AddInterestClickListener(UserInterestActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onAddClicked();
    }
}
