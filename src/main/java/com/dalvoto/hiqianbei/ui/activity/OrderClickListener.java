/*
 * Forwards a click to the activity's showTopicDialog, opening the topic picker for booking.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class OrderClickListener implements View.OnClickListener {

  final MentorActivity_ activity;

  OrderClickListener(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showTopicDialog();
  }

}
