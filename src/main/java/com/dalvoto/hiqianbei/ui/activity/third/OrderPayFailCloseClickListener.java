/*
 * Forwards each click to onCloseClick on the activity, passing the clicked view along; it adds no
 * behaviour of its own.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class OrderPayFailCloseClickListener
        implements View.OnClickListener {
    final OrderPayFailActivity_ activity;

    OrderPayFailCloseClickListener(OrderPayFailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseClick(view);
    }
}
