/*
 * Extends MainTabFirst to bind the main_tab_first layout and to run its work on the right threads.
 * onCreate registers the fragment with its own notifier, onCreateView keeps or inflates the root
 * view, and onViewCreated fires the notifier so onViewChanged fills the view fields, wires the
 * guide hint click and calls initViews. The root view held in $ backs findViewById, so lookups
 * succeed only between onCreateView and onDestroyView. View methods defer to the superclass on the
 * main looper, topic loading runs on BackgroundExecutor, and MainTabFirstFactory builds instances
 * that carry arguments.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.List;

/**
 * Wraps MainTabFirst. View updates are posted to the main thread. Loading calls go through
 * BackgroundExecutor, and their exceptions are passed to the default uncaught handler.
 */
public final class MainTabFirstFragment extends MainTabFirst implements
        org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier that holds this fragment as its listener; onCreate makes it current while
     * registering, and onViewCreated fires it so that onViewChanged runs.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier binder = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread, including a
     * BackgroundExecutor task, run on the UI thread. Posting also defers the work when the caller
     * is already on the main thread, so each override below returns before its view work happens.
     */
    private Handler mainHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Root view of this fragment. It is null before onCreateView(LayoutInflater, ...) sets it and again after
     * onDestroyView() clears it.
     */
    private View $;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binder is installed only around bindPresenter and super.onCreate. The value returned here is
        // put back afterwards, so the swap does not outlast this call.
        org.androidannotations.api.view.OnViewChangedNotifier previousBinder = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(binder);
        // Must come after replaceNotifier(binder), because bindPresenter registers with whichever
        // notifier is current at that moment. In the other order the listener would land on the
        // previous notifier, and binder would never call onViewChanged.
        bindPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View findViewById(int id) {
        // Every view lookup goes through the root view. With no root, each lookup in onViewChanged
        // returns null and leaves the matching field null.
        return $ == null ? null : $.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // A non-null view from the superclass is kept. Only when it returns null is main_tab_first
        // inflated, with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        $ = super.onCreateView(inflater, container, savedInstanceState);
        if ($ == null) {
            $ = inflater.inflate(R.layout.main_tab_first, container, false);
        }
        return $;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView(), so lookups made during or after it find no view.
        $ = null;
        super.onDestroyView();
    }

    private void bindPresenter(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the lookups in onViewChanged(finder) reach the created view. The fields set
        // there are still null while super.onViewCreated runs.
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Returns a new factory on each call; arguments are set on it before create or build is
     * called.
     */
    public static MainTabFirstFactory builder() {
        return new MainTabFirstFactory();
    }

    // Looks up the views once the content view is available.
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each cast assumes the id names a widget of that type in the inflated layout. A different
        // type throws ClassCastException, while an id missing from the layout only leaves the
        // field null.
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refreshLayout);
        mainRecyclerView = (FamiliarRecyclerView) finder.findViewById(R.id.recyclerView);
        topicList = (UltimateRecyclerView) finder.findViewById(R.id.ultimateRecyclerView);
        toolbar = (Toolbar) finder.findViewById(R.id.toolbarFirst);
        guideHintImage = (ImageView) finder.findViewById(R.id.imgGuide);
        // Guarded because the lookup returns null when imgGuide is absent; in that case the hint
        // gets no click handling.
        if (guideHintImage != null) {
            guideHintImage.setOnClickListener(new GuideClickListener(this));
        }
        // Called last, after every field above is assigned, so initViews sees the looked-up views.
        initViews();
    }

    @Override
    public void showToast(final String message) {
        mainHandler.post(new Runnable() {
            public void run() {
                // Calls MainTabFirstFragment.super rather than this, because calling the override
                // here would post the same work again without end. Each posted method below
                // follows the same pattern and captures its parameters as final for the runnable.
                MainTabFirstFragment.super.showToast(message);
            }
        });
    }

    @Override
    public void setEmptyState(final boolean hasNoTopic) {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.setEmptyState(hasNoTopic);
            }
        });
    }

    @Override
    public void showLoading() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.showLoading();
            }
        });
    }

    @Override
    public void setTopics(final List<Topic> list, final boolean hasMore) {
        mainHandler.post(new Runnable() {
            public void run() {
                // list is captured by reference and read only when the runnable runs, so changes
                // made to it after setTopics returns are seen by the superclass.
                MainTabFirstFragment.super.setTopics(list, hasMore);
            }
        });
    }

    @Override
    public void dismissGuideDialog() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.dismissGuideDialog();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.initRecyclerView();
            }
        });
    }

    @Override
    public void showBanners(final List<BannerActivityData> bannerList) {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.showBanners(bannerList);
            }
        });
    }

    @Override
    public void updateGuideDots(final int page) {
        mainHandler.post(new Runnable() {
            public void run() {
                // page is captured when the call is made; several calls posted in a row reach the
                // superclass in the order they were posted.
                MainTabFirstFragment.super.updateGuideDots(page);
            }
        });
    }

    @Override
    public void showBannerDots(final int totalPages) {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.showBannerDots(totalPages);
            }
        });
    }

    @Override
    public void hideLoading() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.hideLoading();
            }
        });
    }

    @Override
    public void markGuideShown() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.markGuideShown();
            }
        });
    }

    @Override
    public void initGuideViews() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.initGuideViews();
            }
        });
    }

    @Override
    public void setRefreshingState(final boolean isRefreshing) {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.setRefreshingState(isRefreshing);
            }
        });
    }

    @Override
    public void autoScrollBanner() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.autoScrollBanner();
            }
        });
    }

    @Override
    public void initGuideDots() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.initGuideDots();
            }
        });
    }

    @Override
    public void initGuideHint() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFirstFragment.super.initGuideHint();
            }
        });
    }


    /**
     * Builder from the annotations library. Its args bundle is filled through FragmentBuilder
     * before build or create is called.
     */
    public static class MainTabFirstFactory extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public MainTabFirst create() {
            // Each call makes a separate fragment, so two fragments built from one factory share
            // only the args bundle passed to each.
            MainTabFirstFragment mainTabFirstFragment1 = new MainTabFirstFragment();
            // build() goes through create(), so both paths return a fragment that has been given the
            // factory's args through setArguments.
            mainTabFirstFragment1.setArguments(args);
            return mainTabFirstFragment1;
        }
    }

    @Override
    public void refreshTopics() {
        // A throw from the superclass goes to the default uncaught handler of the thread running
        // execute(), and does not escape it.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Any view method that the superclass calls from here dispatches to the
                    // posting overrides above, so those updates still reach the main thread.
                    MainTabFirstFragment.super.refreshTopics();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void loadMoreTopics() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Follows the same pattern as refreshTopics: loadMoreTopics returns at once,
                    // before any topics are loaded, and a throw goes to the default handler.
                    MainTabFirstFragment.super.loadMoreTopics();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

}
