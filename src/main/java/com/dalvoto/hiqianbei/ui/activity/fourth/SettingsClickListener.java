/*
 * Click listener that forwards any click, whichever view was clicked, to the activity's
 * openPermissionSettings.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class SettingsClickListener
  implements android.view.View.OnClickListener
{
  final VerifyPhoneActivity_ activity;

  SettingsClickListener(VerifyPhoneActivity_ activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.openPermissionSettings();
  }
}
