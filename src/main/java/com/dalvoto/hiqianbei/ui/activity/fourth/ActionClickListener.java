/*
 * Forwards a click to the activity's showTips method, which is called once per click.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final EditWorkExperienceActivity_ activity;

    ActionClickListener(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTips();
    }

}
