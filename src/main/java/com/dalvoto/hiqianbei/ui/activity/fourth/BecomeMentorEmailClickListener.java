package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * The email row: opens a mail to the application address.
 */
class BecomeMentorEmailClickListener implements View.OnClickListener {
    final BecomeMentorActivity_ activity;

    BecomeMentorEmailClickListener(BecomeMentorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendApplyEmail();
    }
}
