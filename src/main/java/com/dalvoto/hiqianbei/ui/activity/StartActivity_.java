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

/**
 * Subclass of StartActivity that defers navigateAfterDelay and exposes the superclass version to
 * the posted runnable.
 */
public final class StartActivity_
    extends StartActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 presenter = new org.a.b.g.c_2();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    static void callSuperNavigateAfterDelay(StartActivity_ activity) {
        activity.superNavigateAfterDelay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is restored right after super.onCreate, bracketing only the
        // superclass onCreate. setContentView must come after the restore.
        org.a.b.g.c_2 previousNotifier = org.a.b.g.c_2.a(presenter);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousNotifier);
        setContentView(R.layout.activity_start);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.a.b.g.c_2.a(((org.a.b.g.b_2) this));
    }

    /**
     * Every overload passes this to presenter after the content is set.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        presenter.a(((org.a.b.g.a_2) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.a(((org.a.b.g.a_2) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        presenter.a(((org.a.b.g.a_2) this));
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder supportIntentBuilder(android.support.v4.c.ae supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Binds no fields and only calls initStartViews.
     */
    @Override
    public void a(org.a.b.g.a_2 finder) {
        initStartViews();
    }

    /**
     * Posts StartRunnable to run after 3000 ms (3 s) on the main thread instead of doing any work
     * now. Each call queues another runnable.
     */
    @Override
    public void navigateAfterDelay() {
        handler.postDelayed(new StartRunnable(this), 3000L);
    }

    public static class IntentBuilder
        extends org.a.b.a.a_2<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.c.ae supportFragment;

        public IntentBuilder(Context context) {
            super(context, StartActivity_.class);
        }

        /**
         * getActivity() is null for a detached fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), StartActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae supportFragment) {
            super(supportFragment.r(), StartActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Same order as the other builders: support fragment, platform fragment, then context.
         * requestCode is lost only when the context is not an Activity.
         */
        @Override
        public void a(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.a(c, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(c, requestCode, a);
                    } else {
                        fragment.startActivityForResult(c, requestCode);
                    }
                } else {
                    if (b instanceof Activity) {
                        android.support.v4.c.d_2.a(((Activity) b) , c, requestCode, a);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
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
     * Private bridge so the static helper can reach super.navigateAfterDelay, which only this
     * class can call for its own instance.
     */
    private void superNavigateAfterDelay() {
        super.navigateAfterDelay();
    }

}
