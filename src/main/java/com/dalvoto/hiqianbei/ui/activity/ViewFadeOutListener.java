package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Hides the view once the slide-out ends.
 */
class ViewFadeOutListener implements com.c.a.a_2.a_3 {
    final BaseActivity activity;
    final View view;

    ViewFadeOutListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        // INVISIBLE rather than GONE keeps the view's space and is the state delayViewSlideInUp
        // looks for.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }

    @Override
    public void d(com.c.a.a_2 animator) {
    }
}
