/*
 * Extends ImageBrowserActivity to bind its single photo view and run one parent method on the main
 * thread. onCreate makes activityHelper current while the parent's onCreate runs and registers
 * this activity as its listener. setContentView then fires onViewChanged, which stores the
 * PhotoDraweeView and calls initImage. setupTapListener is posted to uiHandler, and
 * ImageBrowserIntentBuilder_ builds and starts the Intent for this activity.
 */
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

public final class ImageBrowserActivity_
    extends ImageBrowserActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler, so the posted task runs on the UI thread whichever thread called
     * setupTapListener.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Entry point for the posted task to run the parent implementation.
    static void callSuperSetupTapListener(ImageBrowserActivity_ activity) {
        activity.superSetupTapListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only the parent's onCreate. The restore after it must stay paired with
        // this call.
        org.androidannotations.api.view.OnViewChangedNotifier contextAccessTracker = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        restoreSavedInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(contextAccessTracker);
        // Inflating here triggers onViewChanged through the overload below, so photoView is set
        // only after this line.
        setContentView(R.layout.chat_image_brower_layout);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // The bundle is not read. This only registers the activity with the notifier made current
        // just before.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is set. A later setContentView call rebinds photoView and
        // calls initImage again.
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static ImageBrowserActivity_ .ImageBrowserIntentBuilder_ intentBuilder(Context context) {
        return new ImageBrowserActivity_ .ImageBrowserIntentBuilder_(context);
    }

    public static ImageBrowserActivity_ .ImageBrowserIntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new ImageBrowserActivity_ .ImageBrowserIntentBuilder_(fragment);
    }

    public static ImageBrowserActivity_ .ImageBrowserIntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ImageBrowserActivity_ .ImageBrowserIntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Null when the layout has no imageContentView id. initImage still runs in that case.
        photoView = ((PhotoDraweeView) hasViews.findViewById(R.id.imageContentView));
        initImage();
    }

    @Override
    public void setupTapListener() {
        // Returns at once, and the task runs after messages already queued on the main thread.
        uiHandler.post(new ImageBrowserInitRunnable(this));
    }

    public static class ImageBrowserIntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<ImageBrowserActivity_ .ImageBrowserIntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public ImageBrowserIntentBuilder_(Context context) {
            super(context, ImageBrowserActivity_.class);
        }

        public ImageBrowserIntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ImageBrowserActivity_.class);
            fragment_ = fragment;
        }

        public ImageBrowserIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ImageBrowserActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, framework fragment, Activity context, then any
            // context. Options apply only on API 16 and up, and are never passed on the
            // support-fragment path.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    private void superSetupTapListener() {
        // Calls the parent's version directly, so the work is not posted to the handler a second
        // time.
        super.setupTapListener();
    }

}
