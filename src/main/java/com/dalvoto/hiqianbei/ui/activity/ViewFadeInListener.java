package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Makes the view visible when the slide-in starts, so the animation is seen.
 */
class ViewFadeInListener implements com.c.a.a_2.a_3 {
    final BaseActivity activity;
    final View view;

    ViewFadeInListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        // Without this, a view hidden by viewSlideOutDown would animate while still INVISIBLE.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animator) {
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }

    @Override
    public void d(com.c.a.a_2 animator) {
    }
}
