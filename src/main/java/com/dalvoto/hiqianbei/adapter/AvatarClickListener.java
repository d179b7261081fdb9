/*
 * Forwards a tap on the ask form's avatar row to the OrderAskAdapter's avatar click listener. The
 * listener is read at tap time and skipped when unset.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final OrderAskAdapter.PaySuccessFormBinder formBinder;

    AvatarClickListener(OrderAskAdapter.PaySuccessFormBinder binder) {
        this.formBinder = binder;
    }

    @Override
    public void onClick(View view) {
        if (formBinder.outer.avatarClickListener != null) {
            formBinder.outer.avatarClickListener.onAvatarClick();
        }
    }
}
