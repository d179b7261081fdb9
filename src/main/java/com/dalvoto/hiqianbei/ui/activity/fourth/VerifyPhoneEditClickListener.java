/*
 * Click listener that forwards any click to the activity's onVerifyClick, which starts checking
 * the entered code.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class VerifyPhoneEditClickListener
  implements android.view.View.OnClickListener
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneEditClickListener(VerifyPhoneActivity_ activity)
  {
   this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.onVerifyClick();
  }
}
