package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class KeyboardAnimationListener implements com.c.a.a_2.a_3 {
    final KeyboardLayoutListener parent;

    KeyboardAnimationListener(KeyboardLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        parent.activity.tipShown = true;
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        parent.activity.tipShown = false;
        parent.activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void c(com.c.a.a_2 animator) {
        parent.activity.tipShown = false;
        parent.activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void d(com.c.a.a_2 animator) {

    }
}
