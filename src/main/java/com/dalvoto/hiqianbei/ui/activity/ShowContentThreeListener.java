package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback makes contentThreeLayout visible. This is the last step of page three's chain.
 */
final class ShowContentThreeListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    ShowContentThreeListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.contentThreeLayout.setVisibility(View.VISIBLE);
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
