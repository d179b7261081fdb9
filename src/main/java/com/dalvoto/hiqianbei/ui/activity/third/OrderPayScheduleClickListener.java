/*
 * Sends every click to onShowScheduleClick, which opens the schedule dialog only if it was built
 * and is not already showing.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class OrderPayScheduleClickListener
        implements View.OnClickListener {
    final OrderPayActivity_ activity;

    OrderPayScheduleClickListener(OrderPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onShowScheduleClick();
    }
}
