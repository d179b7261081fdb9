package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback makes contentTwoLayout visible. This is the last step of page two's chain; the
 * other callbacks do nothing.
 */
final class ContentTwoZoomListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    ContentTwoZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.contentTwoLayout.setVisibility(View.VISIBLE);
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
