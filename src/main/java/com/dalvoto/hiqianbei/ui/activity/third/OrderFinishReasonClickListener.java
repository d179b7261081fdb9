/*
 * Forwards each click on the view it is attached to into the activity's submitReason method, with
 * no checks of its own.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class OrderFinishReasonClickListener
        implements View.OnClickListener {
    final OrderFinishReasonActivity_ activity;

    OrderFinishReasonClickListener(OrderFinishReasonActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitReason();
    }
}
