package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback makes bottomLayout visible for showBottomLayout. The b, c and d callbacks do
 * nothing.
 */
final class ShowBottomLayoutListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    ShowBottomLayoutListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {

    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
