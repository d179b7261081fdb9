/*
 * Click listener that forwards any click to the activity's onVoiceClick, which requests a voice
 * code.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class VoiceClickListener
  implements android.view.View.OnClickListener
{
  final VerifyPhoneActivity_ activity;

  VoiceClickListener(VerifyPhoneActivity_ activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.onVoiceClick();
  }
}
