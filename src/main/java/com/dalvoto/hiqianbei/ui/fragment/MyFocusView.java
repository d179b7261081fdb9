/*
 * Extends MyFocusFragment to supply the view binding and threading its annotations describe.
 * onCreate registers the fragment with its own notifier and onViewCreated fires it. onViewChanged
 * then binds emptyView and recyclerView and calls setupViews, which starts the first load. The UI
 * methods are posted to a main-looper Handler and the load methods go through BackgroundExecutor,
 * so a load runs off the main thread while its toasts, list updates and spinner changes return to
 * it. factory() supplies the Factory that creates instances with the builder's arguments.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;

import java.util.List;

public final class MyFocusView extends MyFocusFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier bindingHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the load tasks reach the superclass implementations
    static void callSuperLoadFirstPage(MyFocusView fragment) {
        fragment.superLoadFirstPage();
    }

    static void callSuperLoadNextPage(MyFocusView fragment) {
        fragment.superLoadNextPage();
    }

    /**
     * The previous notifier is restored after super.onCreate, so only registrations made during
     * this call land on bindingHelper.
     */
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(bindingHelper);
        bindInjections(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    public View findViewById(int id) {
        return 
            rootView == null ? null :
            rootView.findViewById(id);
    }

    /**
     * Uses the superclass view when there is one; otherwise it inflates fragment_my_focus_first
     * without attaching it to the container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_focus_first, container, false);
        }
        return rootView;
    }

    /**
     * Clearing rootView makes findViewById return null once the view hierarchy is gone.
     */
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

    public static Factory factory() {
        return new Factory();
    }

    /**
     * setupViews must come after both assignments, since it configures recyclerView and its first
     * load may show emptyView.
     */
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        emptyView = (TextView) viewFinder.findViewById(R.id.textNoFollowee);
        recyclerView = (UltimateRecyclerView) viewFinder.findViewById(R.id.ultimateRecyclerView);
        setupViews();
    }

    public static class Factory extends org.androidannotations.api.builder.FragmentBuilder {
        public Object build() {
            return create();
        }

        public MyFocusFragment create() {
            MyFocusView view = new MyFocusView();
            view.setArguments(args);
            return view;
        }
    }

    public void showToast(final String message) {
        handler.post(new Runnable() {
            public void run() {
            	MyFocusView.super.showToast(message);
            }
        });
    }

    public void setEmptyVisible(final boolean flag) {
        handler.post(new Runnable() {
            public void run() {
            	MyFocusView.super.setEmptyVisible(flag);
            }
        });
    }

    /**
     * The adapter is updated only when the posted runnable runs on the main thread, after this
     * method has returned.
     */
    public void showUsers(final List<AVUser> users, final boolean refreshing) {
        handler.post(new Runnable() {
            public void run() {
            	MyFocusView.super.showUsers(users, refreshing);
            }
        });
    }

    /**
     * Posted like the others, so setLoading(true) and the later setLoading(false) reach the swipe
     * layout in the order they were called.
     */
    public void setLoading(final boolean flag) {
        handler.post(new Runnable() {
            public void run() {
            	MyFocusView.super.setLoading(flag);
            }
        });
    }

    public void loadNextPage() {
        // The whole page fetch runs as a task handed to BackgroundExecutor.execute. The results come back
        // through the posted UI methods.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                	MyFocusView.super.loadNextPage();
                } catch (Throwable e) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The sleep and the request in the superclass happen on the executor's thread, and a Throwable
     * is handed to the default uncaught-exception handler.
     */
    public void loadFirstPage() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                	MyFocusView.super.loadFirstPage();
                } catch (Throwable e) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Calls the superclass body directly, skipping this class's override that hands the load to
     * the executor.
     */
    private void superLoadFirstPage() {
        super.loadFirstPage();
    }

    private void superLoadNextPage() {
        super.loadNextPage();
    }
}
