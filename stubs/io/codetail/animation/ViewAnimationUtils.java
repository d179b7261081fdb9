/* Stand-in for CircularReveal's ViewAnimationUtils (io.codetail.animation, not served by any
 * registry): circular reveals made by the platform's android.view.ViewAnimationUtils. */
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
