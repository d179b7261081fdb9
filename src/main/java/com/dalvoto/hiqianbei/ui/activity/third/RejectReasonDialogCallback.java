/*
 * Confirms the reason typed in OrderFinishReasonActivity through a dialog. Positive dismisses the
 * dialog and returns the reason: under orderCancelReason with result 201 when the activity's
 * isCancel flag is set, otherwise under orderRejectReason with result 202, and then finishes the
 * activity. Negative only dismisses the dialog and keeps the activity open.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class RejectReasonDialogCallback extends MaterialDialog.ButtonCallback {
    final OrderFinishReasonActivity activity;
    final String reason;

    RejectReasonDialogCallback(OrderFinishReasonActivity activity,
                               String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        if (this.activity.isCancel) {
            Intent localIntent = new Intent();
            localIntent.putExtra("orderCancelReason", this.reason);
            this.activity.setResult(201, localIntent);
            this.activity.finish();
            return;
        } else {
            Intent localIntent = new Intent();
            localIntent.putExtra("orderRejectReason", this.reason);
            this.activity.setResult(202, localIntent);
            this.activity.finish();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
