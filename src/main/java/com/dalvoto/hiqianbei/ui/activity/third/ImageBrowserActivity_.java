package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalvoto.hiqianbei.R;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Subclass that posts setupTapListener to the main thread and passes itself to activityHelper
 * after every setContentView.
 */
public final class ImageBrowserActivity_
    extends ImageBrowserActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 activityHelper = new org.a.b.g.c_2();
    /**
     * Main-looper handler, so the posted work runs on the UI thread after the caller returns.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Entry point for the posted task to run the parent implementation.
    static void callSuperSetupTapListener(ImageBrowserActivity_ activity) {
        activity.superSetupTapListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returned value is handed back after super.onCreate; keep the pair around it.
        org.a.b.g.c_2 contextAccessTracker = org.a.b.g.c_2.a(activityHelper);
        restoreSavedInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(contextAccessTracker);
        // The layout is set only after the parent's onCreate has returned.
        setContentView(R.layout.chat_image_brower_layout);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Must follow super.setContentView, since findViewById returns null before a layout is
        // attached.
        super.setContentView(layoutResID);
        activityHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.a((org.a.b.g.a_2) this);
    }

    public static ImageBrowserActivity_ .ImageBrowserIntentBuilder_ intentBuilder(Context context) {
        return new ImageBrowserActivity_ .ImageBrowserIntentBuilder_(context);
    }

    public static ImageBrowserActivity_ .ImageBrowserIntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new ImageBrowserActivity_ .ImageBrowserIntentBuilder_(fragment);
    }

    public static ImageBrowserActivity_ .ImageBrowserIntentBuilder_ intentBuilder(android.support.v4.c.ae supportFragment) {
        return new ImageBrowserActivity_ .ImageBrowserIntentBuilder_(supportFragment);
    }

    @Override
    public void a(org.a.b.g.a_2 hasViews) {
        // Null if the layout has no such id; initImage runs right after this assignment.
        photoView = ((PhotoDraweeView) hasViews.findViewById(R.id.imageContentView));
        initImage();
    }

    @Override
    public void setupTapListener() {
        // The parent's setupTapListener runs later on the main thread, not during this call.
        uiHandler.post(new ImageBrowserInitRunnable(this));
    }

    public static class ImageBrowserIntentBuilder_ extends org.a.b.a.a_2<ImageBrowserActivity_ .ImageBrowserIntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.c.ae supportFragment_;

        public ImageBrowserIntentBuilder_(Context context) {
            super(context, ImageBrowserActivity_.class);
        }

        public ImageBrowserIntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ImageBrowserActivity_.class);
            fragment_ = fragment;
        }

        public ImageBrowserIntentBuilder_(android.support.v4.c.ae fragment) {
            super(fragment.r(), ImageBrowserActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void a(int requestCode) {
            // Support fragment first, then framework fragment, then the base context; a
            // non-Activity context drops requestCode.
            if (supportFragment_!= null) {
                supportFragment_.a(c, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(c, requestCode, a);
                    } else {
                        fragment_.startActivityForResult(c, requestCode);
                    }
                } else {
                    if (b instanceof Activity) {
                        android.support.v4.c.d_2.a(((Activity) b), c, requestCode, a);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            b.startActivity(c, a);
                        } else {
                            b.startActivity(c);
                        }
                    }
                }
            }
        }

    }

    /**
     * Calls the parent directly, so the posted task does not re-enter the override and post again.
     */
    private void superSetupTapListener() {
        super.setupTapListener();
    }

}
