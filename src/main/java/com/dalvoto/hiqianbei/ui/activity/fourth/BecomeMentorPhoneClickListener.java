package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * The phone row: opens the dialer on the service number.
 */
class BecomeMentorPhoneClickListener implements View.OnClickListener {
    final BecomeMentorActivity_ activity;

    BecomeMentorPhoneClickListener(BecomeMentorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callServicePhone();
    }
}
