/*
 * Extends EditTagsActivity so that its view fields are filled in once the layout is set, and so
 * that most of its UI methods run on the main thread. onCreate makes injectorHelper the active
 * view-change notifier while the superclass initializes, then sets the layout. Each setContentView
 * overload then signals injectorHelper, which calls onViewChanged to look up the views and run
 * initViews. Overrides such as showToast or hideLoading post a runnable to handler, and the
 * private super methods at the end reach the superclass code; saveTags instead hands a task to
 * BackgroundExecutor. IntentBuilder builds and starts the intent that opens this screen.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;

public final class EditTagsActivity_
    extends EditTagsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity and signalled by every setContentView overload. Only
     * listeners registered while it was the active notifier receive its onViewChanged calls, and
     * initInjector registers this activity.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectorHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, before onCreate, so every runnable posted
     * through it runs on the UI thread whichever thread called the override.
     */
    private Handler handler;

    public EditTagsActivity_()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    // Entry points for the posted runnables to run the superclass implementations.
    static void callSuperPostAction(EditTagsActivity_ activity)
    {
        activity.superPostAction();
    }

    static void callSuperDelayViewSlideInUp(EditTagsActivity_ activity, View view)
    {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowText(EditTagsActivity_ activity, String msg)
    {
        activity.superShowText(msg);
    }

    static void callSuperShowDialog(EditTagsActivity_ activity, String text, String str, boolean isShown, boolean show)
    {
        activity.superShowDialog(text, str, isShown, show);
    }

    static void callSuperReadIntentExtras(EditTagsActivity_ activity)
    {
        activity.superReadIntentExtras();
    }

    static void callSuperSaveTags(EditTagsActivity_ activity)
    {
        activity.superSaveTags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The result of OnViewChangedNotifier.replaceNotifier is handed back to OnViewChangedNotifier.replaceNotifier after super.onCreate returns. Keep
        // initInjector and super.onCreate between those two calls.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectorHelper);
        // registerOnViewChangedListener adds this activity to whichever notifier is currently
        // active, and at this point that is injectorHelper.
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Runs after the previous notifier is restored. The view fields stay null until this call,
        // so superclass onCreate code that runs above still sees them as null.
        setContentView(R.layout.activity_edit_tags);
    }

    private void initInjector(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // Because the notify follows every overload, a second setContentView looks up all fields
        // again and runs initViews again.
        injectorHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injectorHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectorHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static IntentBuilder intentFor(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment)
    {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key handling for API levels below 5
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        // On those old levels the back key still goes on to the superclass after onBackPressed, so
        // it gets both handlings.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views)
    {
        // findViewById returns null for an id that is absent from the current layout, so each of
        // these fields can end up null.
        toolbar = (Toolbar)views.findViewById(R.id.toolbar);
        tagGroup = (TagGroup)views.findViewById(R.id.tagGroup);
        rootLayout = (LinearLayout)views.findViewById(R.id.layoutTagRoot);
        if(rootLayout != null)
            rootLayout.setOnClickListener(new EditTagsClickListener(this));
        // Called whatever the lookups returned, including when a field is null.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_edit_tags, menu);
        // findItem returns null if the inflated menu lacks that id. The field is stored before the
        // superclass method runs.
        saveMenuItem = menu.findItem(R.id.itemSaveTags);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void delayViewSlideInUp(View view)
    {
        // The call returns at once; the posted runnable waits 500 milliseconds and then runs on
        // the main thread.
        handler.postDelayed(new EditTagsViewRunnable(this, view), 500L);
    }

    @Override
    public void hideLoading()
    {
        // Posting means the work runs on a later pass of the main loop, even when the caller is
        // already on the main thread. Runnables posted here run in the order they were posted.
        handler.post(new EditTagsUpdateRunnable(this));
    }

    @Override
    public void showToast(String msg)
    {
        handler.post(new EditTagsStringRunnable(this, msg));
    }

    @Override
    public void showLoading(String text, String str, boolean isShown, boolean show)
    {
        handler.post(new EditTagsMultiArgRunnable(this, text, str, isShown, show));
    }

    @Override
    public void readIntentExtras()
    {
        // Deferred like the other posted calls, so intent data is not read by the time this method
        // returns.
        handler.post(new EditTagsLoadRunnable(this));
    }

    @Override
    public void saveTags()
    {
        // This is the one override here that does not use the handler; the task is passed to BackgroundExecutor.execute
        // instead.
        org.androidannotations.api.BackgroundExecutor.execute(new EditTagsTask(this, "", 0, ""));
    }

    /**
     * Holds the intent for EditTagsActivity_ and starts it from the caller that created it. The
     * intentFor factories choose which constructor, and so which caller, is used.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditTagsActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public void startForResult(int requestCode)
        {
            // Callers are tried in this order: support fragment, platform fragment, Activity, then
            // any other Context. The support fragment path never passes lastOptions. A plain
            // Context starts the activity without a request code, so no result comes back.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
            {
                // The overloads that take an options Bundle exist only from API 16, so below that
                // lastOptions is dropped.
                if(Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                else
                    fragment.startActivityForResult(intent, requestCode);
            } else
            if(context instanceof Activity)
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
            if(Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
        }

        public IntentBuilder(Fragment fragment)
        {
            // getActivity is read once, here; a fragment that is not yet attached gives a null
            // context.
            super(fragment.getActivity(), EditTagsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment)
        {
            super(supportFragment.getActivity(), EditTagsActivity_.class);
            this.supportFragment = supportFragment;
        }

        public IntentBuilder(Context context)
        {
            super(context, EditTagsActivity_.class);
        }
    }

    // Superclass implementations, bypassing the thread-dispatching overrides above.
    private void superPostAction()
    {
        // This helper calls super directly. Calling hideLoading on this object instead would
        // re-enter the posting override and post again without end.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view)
    {
        super.delayViewSlideInUp(view);
    }

    private void superShowText(String msg)
    {
        super.showToast(msg);
    }

    private void superShowDialog(String text, String str, boolean isShown, boolean show)
    {
        super.showLoading(text, str, isShown, show);
    }

    private void superReadIntentExtras()
    {
        super.readIntentExtras();
    }

    private void superSaveTags()
    {
        super.saveTags();
    }

}
