/*
 * Connects the confirmation dialog to the activity. The positive button calls submit, which
 * chooses the save path. The negative button keeps the default behaviour and leaves the form
 * untouched.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

class SubmitDialogCallback extends MaterialDialog.ButtonCallback {
  final AddNewTopicActivity activity;

  SubmitDialogCallback(final AddNewTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPositive(final MaterialDialog dialog) {
    activity.submit();
  }

  @Override
  public void onNegative(final MaterialDialog dialog) {
    super.onNegative(dialog);
  }
}
