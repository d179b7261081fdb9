/*
 * Starts the ask form submission when the submit button is tapped. It passes the holder and the
 * needCheck flag captured when the form was bound; submitOrder validates before sending.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final OrderAskAdapter.PaySuccessFormBinder formBinder;
    final OrderAskAdapter.PaySuccessFormBinder.PaySuccessFormHolder holder;
    final boolean needCheck;

    SubmitClickListener(OrderAskAdapter.PaySuccessFormBinder binder, OrderAskAdapter.PaySuccessFormBinder.PaySuccessFormHolder holder, boolean needCheck) {
        this.formBinder = binder;
        this.holder = holder;
        this.needCheck = needCheck;
    }

    @Override
    public void onClick(View view) {
        formBinder.submitOrder(holder, needCheck);
    }
}
