/*
 * Swipe detector set on page four's view. It records the finger's x on down and checks it on each
 * move and on release.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.MotionEvent;
import android.view.View;

// Closes the guide on a leftward swipe on the last page when opened from "About us".
class PageFourTouchListener implements View.OnTouchListener {

    final GuideActivity guide;
    /**
     * x positions in pixels relative to the view, truncated to int; both start at 0.
     */
    int downX;
    int upX;

    PageFourTouchListener(GuideActivity mGuide) {
        this.guide = mGuide;
        this.downX = 0;
        this.upX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (guide.currentPage == 3 && guide.fromAboutUs) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    // A negative difference means the finger moved left. Example: down at 300, up
                    // at 285 gives -15, below -10, so the guide finishes; -10 exactly does not.
                    if (upX - downX < -10) {
                        guide.finish();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    upX = (int) event.getX();
                    if (upX - downX < -10) {
                        guide.finish();
                    }
                    break;
            }
        }

        // Returns true for every event, on any page and in either mode.
        return true;
    }
}
