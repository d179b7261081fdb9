/*
 * Extends MainTabSecond with view binding, view creation and threading. onCreate registers the
 * fragment with its own view-change notifier. onViewCreated fires that notifier, so onViewChanged
 * looks up toolbar and recyclerView in the root view, and onDestroyView drops the root. Display
 * methods are posted to a main-looper Handler so they can be called from any thread, and the two
 * load methods run the superclass code through BackgroundExecutor. New instances come from
 * builder(), whose Factory copies the builder's arguments onto the fragment.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;

import java.util.List;

public final class MainTabSecondView extends MainTabSecond implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier bindingHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Swaps in bindingHelper only around registration and super.onCreate, then restores the
     * previous notifier. Listeners registered during this call attach to this fragment's helper,
     * and later registrations go elsewhere.
     */
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(bindingHelper);
        bindInjections(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Looks only inside rootView, so it returns null before onCreateView and after onDestroyView.
     */
    public View findViewById(int id) {
        return 
            rootView == null ? null :
            rootView.findViewById(id);
    }

    /**
     * A view returned by the superclass is kept. Only when it returns null is main_tab_second
     * inflated, with attachToRoot false because the fragment machinery adds the view to the
     * container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_tab_second, container, false);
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

    /**
     * super.onViewCreated runs first. The notify then triggers onViewChanged, so toolbar and
     * recyclerView are assigned only after the view exists and findViewById can reach it.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindingHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static Factory builder() {
        return new Factory();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        toolbar = (Toolbar) viewFinder.findViewById(R.id.toolbarSecond);
        recyclerView = (UltimateRecyclerView) viewFinder.findViewById(R.id.recyclerView);
    }

    public static class Factory extends org.androidannotations.api.builder.FragmentBuilder {
        public Object build() {
            return create();
        }

        public MainTabSecond create() {
            MainTabSecondView view = new MainTabSecondView();
            view.setArguments(args);
            return view;
        }
    }

    /**
     * Each posted method returns at once; the superclass body runs later on the main thread, in
     * the order the posts were made.
     */
    public void showToast(final String message) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabSecondView.super.showToast(message);
            }
        });
    }

    public void setEmptyState(final boolean flag) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabSecondView.super.setEmptyState(flag);
            }
        });
    }

    public void setLoadMoreEnabled(final boolean flag) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabSecondView.super.setLoadMoreEnabled(flag);
            }
        });
    }

    public void showMentors(final List<Mentor> mentors, final boolean refreshing) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabSecondView.super.showMentors(mentors, refreshing);
            }
        });
    }

    public void setRefreshing(final boolean flag) {
        handler.post(new Runnable() {
            public void run() {
            	MainTabSecondView.super.setRefreshing(flag);
            }
        });
    }

    public void loadFirstPage() {
        // The superclass load is handed to BackgroundExecutor.execute as a task and not run by the caller
        // directly.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                	MainTabSecondView.super.loadFirstPage();
                } catch (Throwable e) {
                    // An exception from the load is passed to the default uncaught-exception
                    // handler instead of ending silently inside the executor.
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void loadNextPage() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                	MainTabSecondView.super.loadNextPage();
                } catch (Throwable e) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
