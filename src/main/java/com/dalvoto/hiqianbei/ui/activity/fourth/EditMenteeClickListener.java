package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Routes a view click to setupKeyboard on the activity.
 */
class EditMenteeClickListener implements View.OnClickListener {
    final EditMenteeDataActivity_ activity;

    EditMenteeClickListener(EditMenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setupKeyboard();
    }
}
