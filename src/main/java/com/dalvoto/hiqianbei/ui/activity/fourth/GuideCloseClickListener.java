/*
 * Click listener for the guide dialog's close area that dismisses the dialog through
 * GuideActivity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class GuideCloseClickListener implements View.OnClickListener {

    private final GuideActivity activity;

    GuideCloseClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissGuideDialog();
    }
}
