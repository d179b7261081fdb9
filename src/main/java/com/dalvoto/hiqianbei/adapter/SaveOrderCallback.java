/*
 * Handles the result of the saveOrderAsk cloud call started by the ask form. On success it shows a
 * confirmation, records pending state in PendingStateManager and reports the typed name to the
 * submit listener. On failure it logs the error, reports the failure, shows a prompt and logs the
 * user out through the form binder.
 */
package com.dalvoto.hiqianbei.adapter;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

class SaveOrderCallback extends FunctionCallback {
    final OrderAskAdapter.PaySuccessFormBinder formBinder;
    final OrderAskAdapter.PaySuccessFormBinder.PaySuccessFormHolder holder;

    SaveOrderCallback(OrderAskAdapter.PaySuccessFormBinder formBinder, OrderAskAdapter.PaySuccessFormBinder.PaySuccessFormHolder holder) {
        this.formBinder = formBinder;
        this.holder = holder;
    }
    @Override
    public void done(Object o, AVException e) {
        if (e == null) {
            DateFormatter.showMessage("你的资料已提交，等待前辈确认");
            PendingStateManager.getInstance().addId(0);
            PendingStateManager.getInstance().setPendingState(1);
            if (formBinder.outer.submitListener != null) {
                // The name is read from the form's name field when the callback runs, not when the
                // form was submitted.
                formBinder.outer.submitListener.onSubmitSuccess(
                    holder.nameEdit.getText().toString());
            }
        } else {
            Logger.logException(e);
            e.printStackTrace();
            if (formBinder.outer.submitListener != null) {
                formBinder.outer.submitListener.onSubmitFailed();
            }
            DateFormatter.showPrompt(formBinder.outer.context, false);
            formBinder.logout();
        }
    }
}
