package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Same main-thread posting as OrderListFragment, but only showToast is rerouted and there is no
 * fallback layout.
 */
public final class LazyListFragment extends LazyLoadFragment implements org.a.b.g.a_2 {
    private final org.a.b.g.c_2 notifier;
    private View contentView;
    private Handler mainHandler;

    // Lets the posted runnable reach the superclass implementation
    static void callSuperShowToast(LazyListFragment fragment, String message) {
        fragment.superShowToast(message);
    }

    public static class LazyFragmentFactory extends org.a.b.a.d_2 {
        @Override
        public Object b() {
            return newFragment();
        }

        public LazyLoadFragment newFragment() {
            LazyListFragment fragment = new LazyListFragment();
            fragment.g(this.a);
            return fragment;
        }
    }

    public LazyListFragment() {
        this.notifier = new org.a.b.g.c_2();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The previous notifier returned here is restored after super.a, keeping the swap confined
        // to creation.
        org.a.b.g.c_2 previousNotifier = org.a.b.g.c_2.a(this.notifier);
        initLifecycle(savedInstanceState);
        super.a(savedInstanceState);
        org.a.b.g.c_2.a(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after j() clears the view.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the superclass returns is kept as is, including null.
        this.contentView = super.a(inflater, container, savedInstanceState);
        return this.contentView;
    }

    @Override
    public void j() {
        // Cleared before super.j() so later lookups return null instead of reaching a destroyed
        // view.
        this.contentView = null;
        super.j();
    }

    private void initLifecycle(Bundle savedInstanceState) {
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.notifier.a(this);
    }

    public static LazyFragmentFactory createFactory() {
        return new LazyFragmentFactory();
    }

    @Override
    public void showToast(String message) {
        // Returns at once; LazyToastRunnable shows the toast on the main thread.
        this.mainHandler.post(new LazyToastRunnable(this, message));
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }
}
