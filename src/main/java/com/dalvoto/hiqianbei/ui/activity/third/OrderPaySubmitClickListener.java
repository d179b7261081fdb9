package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Routes any click to onSubmitClick.
 */
class OrderPaySubmitClickListener
        implements View.OnClickListener {
    final OrderPayActivity_ activity;

    OrderPaySubmitClickListener(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.onSubmitClick();
    }
}
