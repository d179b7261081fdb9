/*
 * Forwards a click on its view straight to the activity's orderButton method, ignoring which view
 * was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class TopicOrderClickListener
    implements android.view.View.OnClickListener {
    final TopicActivity_ activity;

    TopicOrderClickListener(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.orderButton();
    }
}
