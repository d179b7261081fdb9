/*
 * Tracks the slide-out of LoginActivity's bottomLayout that KeyboardLayoutListener starts.
 * tipShown is true while the animation runs, so layout passes during it are ignored. When it ends
 * or is cancelled, the layout is set GONE, which is the state the keyboard-hidden branch waits
 * for.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class KeyboardAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final KeyboardLayoutListener parent;

    KeyboardAnimationListener(KeyboardLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        parent.activity.tipShown = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        parent.activity.tipShown = false;
        parent.activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        parent.activity.tipShown = false;
        parent.activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

    }
}
