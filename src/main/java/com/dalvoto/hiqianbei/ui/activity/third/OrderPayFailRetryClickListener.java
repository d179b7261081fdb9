package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Routes any click to onRetryClick with the clicked view.
 */
class OrderPayFailRetryClickListener
        implements View.OnClickListener {
    final OrderPayFailActivity_ activity;

    OrderPayFailRetryClickListener(OrderPayFailActivity_ paramOrderPayFailActivity_) {
        this.activity = paramOrderPayFailActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.onRetryClick(paramView);
    }
}
