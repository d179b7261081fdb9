package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its a() callback shows contentFourLayout. Its b() callback shows bottomLayout, but never when
 * opened from About us.
 */
final class ShowContentFourListener implements com.c.a.a_2.a_3 {

    final GuideActivity guide;

    ShowContentFourListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        guide.contentFourLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animation) {
        if (!guide.fromAboutUs) guide.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(com.c.a.a_2 animation) {

    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }
}
