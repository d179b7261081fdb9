/*
 * Calls onSubmitClick on each click; checking the chosen channel and starting the cloud request
 * both happen inside that method.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class OrderPaySubmitClickListener
        implements View.OnClickListener {
    final OrderPayActivity_ activity;

    OrderPaySubmitClickListener(OrderPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClick();
    }
}
