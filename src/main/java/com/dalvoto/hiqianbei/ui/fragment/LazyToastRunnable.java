/*
 * Posted by LazyListFragment.showToast; run() goes through the static bridge so LazyLoadFragment's
 * showToast runs, not the reposting override.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class LazyToastRunnable implements Runnable {
    final LazyListFragment fragment;
    final String message;

    LazyToastRunnable(LazyListFragment lazyListFragment, String message) {
        this.fragment = lazyListFragment;
        this.message = message;
    }

    @Override
    public void run() {
        LazyListFragment.callSuperShowToast(this.fragment, this.message);
    }
}
