/* Stand-in for CircularReveal's SupportAnimator (io.codetail.animation, not served by any registry):
 * wraps the platform's circular-reveal Animator; reverse() gives a new animator that shrinks the
 * circle back. */
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

public class SupportAnimator {

    private final View view;
    private final int centerX;
    private final int centerY;
    private final float startRadius;
    private final float endRadius;
    private final Animator animator;

    SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        // Uses the platform reveal, which exists only from API 21; the CircularReveal library also
        // runs on older Android by clipping inside RevealFrameLayout.
        animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    public void start() {
        animator.start();
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void cancel() {
        animator.cancel();
    }

    public SupportAnimator reverse() {
        return new SupportAnimator(view, centerX, centerY, endRadius, startRadius);
    }

    /**
     * Only the end is reported here; the library's listener also has start, cancel and repeat
     * callbacks.
     */
    public interface AnimatorListener {

        void onAnimationEnd();
    }

    public static abstract class SimpleAnimatorListener implements AnimatorListener {

        @Override
        public void onAnimationEnd() {
        }
    }
}
