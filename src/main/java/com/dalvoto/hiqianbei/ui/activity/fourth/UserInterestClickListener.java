/*
 * Click listener that forwards any click to the activity's showAddDialog, without looking at the
 * clicked view.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class UserInterestClickListener
  implements android.view.View.OnClickListener
{
  final UserInterestActivity_ activity;

  UserInterestClickListener(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.showAddDialog();
  }
}
