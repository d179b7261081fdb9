/*
 * Wraps LazyLoadFragment so that its toast always goes through a Handler on the main looper, and
 * keeps the created view for lookups. showToast posts a LazyToastRunnable, which calls the static
 * callSuperShowToast bridge, then superShowToast, and so reaches LazyLoadFragment.showToast on the
 * UI thread. During onCreate the instance's own view-change notifier is made current and the
 * previous one is then put back. onViewCreated later fires that notifier with this fragment.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LazyListFragment extends LazyLoadFragment implements org.androidannotations.api.view.HasViews {
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier;
    private View contentView;
    /**
     * Bound to the main looper, so runnables posted from any calling thread run on the UI thread.
     */
    private Handler mainHandler;

    // Lets the posted runnable reach the superclass implementation
    static void callSuperShowToast(LazyListFragment fragment, String message) {
        fragment.superShowToast(message);
    }

    /**
     * Each build() or newFragment() call creates a new instance and hands it this builder's args
     * bundle as fragment arguments.
     */
    public static class LazyFragmentFactory extends org.androidannotations.api.builder.FragmentBuilder {
        @Override
        public Object build() {
            return newFragment();
        }

        public LazyLoadFragment newFragment() {
            LazyListFragment fragment = new LazyListFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Both fields are set at construction, so the handler exists before any lifecycle or showToast
     * call.
     */
    public LazyListFragment() {
        this.notifier = new org.androidannotations.api.view.OnViewChangedNotifier();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier returned here is restored after super.onCreate, keeping the swap confined
        // to creation.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.notifier);
        initLifecycle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView() clears the view.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is stored unchanged and no fallback layout is inflated, so
        // contentView is exactly what super returns.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so later lookups return null instead of reaching a destroyed
        // view.
        this.contentView = null;
        super.onDestroyView();
    }

    /**
     * Runs between installing the notifier and super.onCreate; it registers nothing.
     */
    private void initLifecycle(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the base class has handled the new view before
        // listeners hear of it.
        this.notifier.notifyViewChanged(this);
    }

    public static LazyFragmentFactory createFactory() {
        return new LazyFragmentFactory();
    }

    @Override
    public void showToast(String message) {
        // Always posts, even from the main thread, so the toast appears on a later turn of the
        // main loop rather than during this call.
        this.mainHandler.post(new LazyToastRunnable(this, message));
    }

    /**
     * Private bridge to super.showToast; another class cannot invoke a super method, so
     * LazyToastRunnable reaches it only through callSuperShowToast.
     */
    private void superShowToast(String message) {
        super.showToast(message);
    }
}
