package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback shows picTwo. Its b() callback chains into animateContentTwo, so the text
 * follows the picture.
 */
final class PicTwoZoomListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    PicTwoZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.picTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        guide.animateContentTwo();
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
