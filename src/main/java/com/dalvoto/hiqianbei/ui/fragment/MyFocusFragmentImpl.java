/*
 * Subclass that gives MyFocusFragment2 its views and threading. It inflates the layout, binds
 * recyclerView once the view exists, and then runs setupViews. The UI-thread methods are
 * overridden to post the parent's body to a main-looper Handler, and the two load methods run the
 * parent's body as BackgroundExecutor tasks. The parent's loads call showToast, showList and
 * setRefreshing through these overrides, so their results travel from the background thread back
 * to the UI thread. Builder creates instances that carry its arguments.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * Binds the views of {@link MyFocusFragment2} and dispatches its UI-thread and background calls.
 */
public final class MyFocusFragmentImpl extends MyFocusFragment2
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread no matter which
     * thread calls the override.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs lifecycleHelper as the current notifier so that registerEvents registers this
        // fragment with it, and the previous notifier is restored once the parent's onCreate
        // returns.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, while rootView is
        // null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout here when the parent's onCreateView supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_focus_second, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so later lookups cannot reach the old view.
        rootView = null;
        super.onDestroyView();
    }

    
    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's own setup and calls onViewChanged with this fragment as the view
        // finder.
        lifecycleHelper.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((UltimateRecyclerView) finder.findViewById(R.id.ultimateRecyclerView));
        // setupViews uses recyclerView, so the binding has to come first. Because setupViews also
        // starts the first load, each new view triggers a fresh load.
        setupViews();
    }

    @Override
    public void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This is posted even when the caller is already on the UI thread, so the toast
                // appears on a later pass of the message loop rather than during this call.
                MyFocusFragmentImpl.super.showToast(msg);
            }
        });
    }

    @Override
    public void showList(final List<AVUser> things, final boolean isRefreshing) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyFocusFragmentImpl.super.showList(things, isRefreshing);
            }
        });
    }

    @Override
    public void setRefreshing(final boolean refresh) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyFocusFragmentImpl.super.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void loadFirstPage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // The parent's body runs on the executor thread, and its UI calls come back
                    // through the posting overrides above.
                    MyFocusFragmentImpl.super.loadFirstPage();
                } catch (Throwable t) {
                    // A failure goes to the default uncaught-exception handler instead of dying
                    // silently with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }

        });
    }

    @Override
    public void loadNextPage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MyFocusFragmentImpl.super.loadNextPage();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }

        }
        );
    }    

    /**
     * The Builder for the {@link MyFocusFragment2}.
     */
    public static class Builder
            extends FragmentBuilder {

        @Override
        public MyFocusFragment2 build() {
            // Builds the subclass rather than MyFocusFragment2, so view binding and thread
            // dispatch are in effect; args holds the arguments collected by FragmentBuilder.
            MyFocusFragmentImpl fragment_ = new MyFocusFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
