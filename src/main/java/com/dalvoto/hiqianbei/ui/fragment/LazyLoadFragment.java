package com.dalvoto.hiqianbei.ui.fragment;

import android.content.Context;
import android.widget.Toast;

@org.a.a.p
public class LazyLoadFragment extends android.support.v4.c.ae {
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
    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);
        // Load only once, the first time the fragment becomes visible
        if (C() && !this.loaded) {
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
     * Hook for subclasses; h calls it at most once per instance because loaded is never reset.
     */
    public void onLazyLoad() {
    }

    @org.a.a.bo
    public void showToast(String message) {
        Context context = q();
        // No toast is shown when q() returns null. The 0 is Toast.LENGTH_SHORT.
        if (context != null) {
            Toast.makeText(context, message, 0).show();
        }
    }
}
