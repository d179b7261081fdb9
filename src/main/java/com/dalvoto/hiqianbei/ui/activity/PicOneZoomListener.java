package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback shows picOne. Its b() callback chains into animateContentOne, so the text
 * follows the picture.
 */
final class PicOneZoomListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    PicOneZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.picOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        guide.animateContentOne();
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
