package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Routes any click to onCloseClick with the clicked view.
 */
class OrderPayFailCloseClickListener
        implements View.OnClickListener {
    final OrderPayFailActivity_ activity;

    OrderPayFailCloseClickListener(OrderPayFailActivity_ paramOrderPayFailActivity_) {
        this.activity = paramOrderPayFailActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.onCloseClick(paramView);
    }
}
