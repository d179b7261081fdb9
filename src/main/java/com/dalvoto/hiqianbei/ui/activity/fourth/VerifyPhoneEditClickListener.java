package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class VerifyPhoneEditClickListener
  implements android.view.View.OnClickListener
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneEditClickListener(VerifyPhoneActivity_ paramVerifyPhoneActivity_)
  {
   activity = paramVerifyPhoneActivity_;
  }

  /**
   * Any click on the attached view calls onVerifyClick.
   */
  public void onClick(View view)
  {
    activity.onVerifyClick();
  }
}
