package com.dalvoto.hiqianbei.ui.fragment;

import android.content.Context;
import android.widget.Toast;

@org.androidannotations.annotations.EFragment
public class LazyLoadFragment extends android.support.v4.app.Fragment {
    private boolean loaded;

    /**
     * Blocks the calling thread for 500 ms; an interrupt is only printed, not rethrown.
     */
    public void pauseBriefly() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load only once, the first time the fragment becomes visible
        if (getUserVisibleHint() && !this.loaded) {
            // Set before onLazyLoad so another visibility change during the load cannot trigger a
            // second load.
            this.loaded = true;
            onLazyLoad();
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Hook for subclasses; setUserVisibleHint calls it at most once per instance because loaded is never reset.
     */
    public void onLazyLoad() {
    }

    @org.androidannotations.annotations.UiThread
    public void showToast(String message) {
        Context context = getContext();
        // No toast is shown when getContext() returns null. The 0 is Toast.LENGTH_SHORT.
        if (context != null) {
            Toast.makeText(context, message, 0).show();
        }
    }
}
