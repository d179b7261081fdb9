package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Routes any click to onShowScheduleClick.
 */
class OrderPayScheduleClickListener
        implements View.OnClickListener {
    final OrderPayActivity_ activity;

    OrderPayScheduleClickListener(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.onShowScheduleClick();
    }
}
