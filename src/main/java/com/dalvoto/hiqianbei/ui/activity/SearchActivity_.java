/*
 * Activity subclass of SearchActivity that wires its layout views through a view notifier and
 * builds intents that start it. onCreate registers this activity on its own notifier, runs the
 * superclass onCreate, then sets the search layout, and each setContentView overload then reaches
 * onViewChanged, which binds container and toolbar and calls initViews. The nested IntentBuilder
 * starts the activity from a Context, a platform Fragment or a support Fragment, with a start call
 * matched to each.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;

public final class SearchActivity_
    extends SearchActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this instance; this activity is its listener, so every notifyViewChanged
     * call below reaches onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier presenter = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes presenter the current notifier and keeps the previous one, so the registration in
        // injectDependencies lands on presenter; restoring it after super.onCreate keeps later
        // notifier use elsewhere from being redirected.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(presenter);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are unbound and initViews has not run
        // while the superclass onCreate executes; this call triggers onViewChanged.
        setContentView(R.layout.activity_search);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this reaches
        // presenter only when called between the two replaceNotifier calls in onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    /**
     * All three setContentView overloads call presenter.notifyViewChanged with this after the
     * content is set, so the step follows whichever overload a caller uses.
     */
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

    /**
     * Entry points for starting this activity; the Fragment variants make startForResult go
     * through that fragment instead of the context.
     */
    public static SearchActivity_.IntentBuilder intentBuilder(Context context) {
        return new SearchActivity_.IntentBuilder(context);
    }

    public static SearchActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new SearchActivity_.IntentBuilder(fragment);
    }

    public static SearchActivity_.IntentBuilder supportIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SearchActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key, and a repeat count of 0 limits this to the first press rather
        // than auto-repeats. It fires only while SdkVersionHelper.getSdkInt() returns below 5, and
        // super.onKeyDown still runs afterwards.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the layout fields first and calls initViews last so it sees them. findViewById
     * gives null for an id missing from the layout.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        container = ((LinearLayout) finder.findViewById(R.id.rootLayout));
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        initViews();
    }

    /**
     * Builder typed to itself; at most one of supportFragment and fragment is set, by whichever
     * constructor was used, and that choice decides the start path.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SearchActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SearchActivity_.class);
        }

        /**
         * Takes its context from fragment.getActivity() at construction and keeps the fragment for
         * startForResult.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SearchActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checked in the order support fragment, platform fragment, context; the support
            // fragment path passes no options bundle, so lastOptions is dropped there.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The fragment call that takes an options Bundle needs API 16; older devices
                    // get the call without lastOptions.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context starts for a result through ActivityCompat with
                    // lastOptions; any other context can only call startActivity, so requestCode
                    // is not used and no result comes back.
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

}
