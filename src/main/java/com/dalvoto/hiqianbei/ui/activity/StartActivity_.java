/*
 * StartActivity subclass that binds no views and delays navigateAfterDelay by three seconds on the
 * main thread. onCreate registers this activity on its own view notifier around super.onCreate and
 * then sets the start layout, which triggers onViewChanged and so init. navigateAfterDelay posts a
 * StartRunnable through the main-looper handler, while the superclass version runs only through
 * superNavigateAfterDelay, reached via callSuperNavigateAfterDelay. IntentBuilder starts this
 * activity from a Context, a platform Fragment or a support Fragment.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalvoto.hiqianbei.R;

public final class StartActivity_
    extends StartActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Receives the view-changed notification for this instance; every setContentView overload
     * fires it, so init runs once per setContentView call.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier presenter = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * navigateAfterDelay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    static void callSuperNavigateAfterDelay(StartActivity_ activity) {
        activity.superNavigateAfterDelay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenter is current only while injectDependencies registers this activity and the
        // superclass onCreate runs; then the earlier notifier is put back.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(presenter);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so init runs only once the superclass onCreate has returned.
        setContentView(R.layout.activity_start);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        presenter.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        presenter.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    /**
     * HasViews declares a plain View findViewById(int), while the platform's is generic;
     * this plain override serves both.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder supportIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Binds no fields and only calls init().
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        init();
    }

    @Override
    public void navigateAfterDelay() {
        // Replaces the superclass body with a delayed post: the StartRunnable runs about 3000 ms
        // later on the main thread, and each call queues its own, so two calls run it twice.
        handler.postDelayed(new StartRunnable(this), 3000L);
    }

    /**
     * Built from a Context, a platform Fragment or a support Fragment; the fragment constructors
     * use getActivity() as the context and keep the fragment for startForResult.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, StartActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), StartActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StartActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is used first, then a platform fragment, then the context; only
            // an Activity context can get a result, and any other context just calls startActivity
            // and ignores requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overloads that take an options Bundle need API 16; below that,
                    // lastOptions is not passed.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context) , intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    /**
     * Calls super directly, because calling navigateAfterDelay here would reach the override and
     * post another delayed runnable instead of running the superclass code.
     */
    private void superNavigateAfterDelay() {
        super.navigateAfterDelay();
    }

}
