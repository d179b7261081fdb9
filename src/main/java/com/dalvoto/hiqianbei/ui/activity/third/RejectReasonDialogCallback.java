package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Returns the typed reason to the calling activity and finishes it. The extra key and result code
 * depend on the activity's isCancel flag.
 */
class RejectReasonDialogCallback extends MaterialDialog.ButtonCallback {
    final OrderFinishReasonActivity activity;
    final String reason;

    RejectReasonDialogCallback(OrderFinishReasonActivity paramOrderFinishReasonActivity,
                               String paramString) {
        this.activity = paramOrderFinishReasonActivity;
        this.reason = paramString;
    }

    @Override
    public void onPositive(MaterialDialog paramMaterialDialog) {
        super.onPositive(paramMaterialDialog);
        paramMaterialDialog.dismiss();
        // Cancel sends orderCancelReason with result 201. Otherwise it sends orderRejectReason
        // with 202. Callers must read the key that matches the code.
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

    /**
     * Only closes the dialog. No result is set and the activity stays open.
     */
    @Override
    public void onNegative(MaterialDialog paramMaterialDialog) {
        super.onNegative(paramMaterialDialog);
        paramMaterialDialog.dismiss();
    }
}
