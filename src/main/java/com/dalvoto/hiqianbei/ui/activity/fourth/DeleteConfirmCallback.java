/*
 * Answers the delete confirmation dialog. Only the positive button reaches the activity's
 * deleteExperience. The negative button keeps the base behaviour.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {

    final EditWorkExperienceActivity activity;

    DeleteConfirmCallback(EditWorkExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // deleteExperience rebuilds the list without the entry and saves it.
        activity.deleteExperience();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

}
