/*
 * Routes each click to onRetryClick on the activity, passing the clicked view along; all retry
 * logic lives in that method.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class OrderPayFailRetryClickListener
        implements View.OnClickListener {
    final OrderPayFailActivity_ activity;

    OrderPayFailRetryClickListener(OrderPayFailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
