package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback shows picThree. Its b() callback chains into animateContentThree, so the text
 * follows the picture.
 */
final class PicThreeZoomListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    PicThreeZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.picThree.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        guide.animateContentThree();
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
