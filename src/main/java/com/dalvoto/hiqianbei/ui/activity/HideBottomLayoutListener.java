package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its b() callback sets bottomLayout GONE, so the layout stops taking space after
 * hideBottomLayout.
 */
final class HideBottomLayoutListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    HideBottomLayoutListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {

    }

    @Override
    public void b(com.c.a.a_2 animation) {
        guide.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
