package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback shows picFour. Its b() callback chains into animateContentFour, so the text
 * follows the picture.
 */
final class PicFourZoomListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    PicFourZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.picFour.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        guide.animateContentFour();
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
