/*
 * Extends MainTabThird in the same way MainTabSecondView extends its fragment. A temporary
 * notifier swap in onCreate registers the fragment, onViewCreated fires the notifier, and
 * onViewChanged binds viewPager and tabLayout from the root view. showToast and selectTab are
 * posted to a main-looper Handler, so callers on any thread get the update later on the main
 * thread. refreshTabs() returns the Factory that builds instances with the builder's arguments.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.HiTabLayout;

public final class MainTabThirdView extends MainTabThird implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier bindingHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(bindingHelper);
        bindInjections(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Returns null while no root view is held, that is before onCreateView or after onDestroyView.
     */
    public View findViewById(int id) {
        return 
            rootView == null ? null :
            rootView.findViewById(id);
    }

    /**
     * Falls back to inflating main_tab_third, unattached, only when the superclass supplies no
     * view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_tab_third, container, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void bindInjections(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindingHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static Factory refreshTabs() {
        return new Factory();
    }

    /**
     * Runs from onViewCreated, and this is the only place in this class where viewPager and
     * tabLayout are assigned.
     */
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        viewPager = (ViewPager) viewFinder.findViewById(R.id.viewPager);
        tabLayout = (HiTabLayout) viewFinder.findViewById(R.id.slidingTabLayout);
    }

    public static class Factory extends org.androidannotations.api.builder.FragmentBuilder {
        public Object build() {
            return create();
        }

        /**
         * Each call makes a new fragment, and the builder's args bundle is set as its arguments
         * before it is returned.
         */
        public MainTabThird create() {
            MainTabThirdView view = new MainTabThirdView();
            view.setArguments(args);
            return view;
        }
    }

    public void showToast(final String message) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabThirdView.super.showToast(message);
            }
        });
    }

    /**
     * The tab switch happens on a later main-loop pass, not before this method returns.
     */
    public void selectTab(final int tab) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabThirdView.super.selectTab(tab);
            }
        });
    }
}
