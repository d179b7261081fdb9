/*
 * Forwards a tap on the order footer's accept button to the OrderDetailAdapter's accept/reject
 * listener, and does nothing while no listener is set.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final OrderDetailAdapter.OrderFooterBinder formBinder;

    AcceptClickListener(OrderDetailAdapter.OrderFooterBinder formBinder) {
        this.formBinder = formBinder;
    }

    @Override
    public void onClick(View view) {
        if (formBinder.outer.listener != null) {
            formBinder.outer.listener.onAccept();
        }
    }
}
