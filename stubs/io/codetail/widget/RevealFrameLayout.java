/* Stand-in for CircularReveal's RevealFrameLayout (io.codetail, not served by any registry): the
 * container of views revealed by io.codetail.animation.ViewAnimationUtils. The platform's reveal
 * clips the view itself, so this is a plain FrameLayout. */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
