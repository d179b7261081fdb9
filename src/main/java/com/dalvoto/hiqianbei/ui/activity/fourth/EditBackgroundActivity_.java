/*
 * Wires an editing screen onto EditBackgroundActivity through the AndroidAnnotations view API.
 * onCreate attaches the activity as a listener to its own OnViewChangedNotifier, and every
 * setContentView overload fires that notifier, so onViewChanged binds the view fields and then
 * calls afterViews. Most UI-facing overrides do no work themselves: they post a task to a
 * main-looper Handler, and saveIntro hands one to BackgroundExecutor instead. The static
 * callSuper* methods give package code a way into the private super* methods, which run the
 * inherited implementations, and EditBackgroundIntentBuilder starts this subclass from a Context,
 * a platform Fragment or a support Fragment.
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
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class EditBackgroundActivity_
    extends EditBackgroundActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate so the listener registration attaches here; the
     * setContentView overrides fire it, which is how onViewChanged gets called.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper, so every task posted here runs on the UI thread whichever thread
     * called the overriding method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public EditBackgroundActivity_() {
    }

    // Entry points for the posted tasks to run the superclass implementations.
    static void callSuperRefreshContent(EditBackgroundActivity_ activity) {
        // Static and package-private so classes in this package can reach the private
        // superRefreshContent; despite the name, that ends in super.hideLoading.
        activity.superRefreshContent();
    }

    static void callSuperDelayViewSlideInUp(EditBackgroundActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowMessage(EditBackgroundActivity_ activity, String text) {
        activity.superShowMessage(text);
    }

    static void callSuperShowNotice(EditBackgroundActivity_ activity, String title, String notice, boolean isError, boolean show) {
        activity.superShowNotice(title, notice, isError, show);
    }

    static void callSuperLoadIntro(EditBackgroundActivity_ activity) {
        activity.superLoadIntro();
    }

    static void callSuperAddTextWatcher(EditBackgroundActivity_ activity) {
        activity.superAddTextWatcher();
    }

    static void callSuperSaveIntro(EditBackgroundActivity_ activity) {
        activity.superSaveIntro();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes activityHelper current first, so the static registerOnViewChangedListener call
        // inside initHelper attaches this activity to it and not to the notifier that was current
        // before.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier after super.onCreate keeps registrations made later by
        // other code off this activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set only after super.onCreate returns, so the fields bound in
        // onViewChanged are still unset during super.onCreate unless it calls setContentView
        // itself.
        setContentView(R.layout.activity_edit_background);
    }

    private void initHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass attached the layout lets onViewChanged find the new
        // views; each call of any overload rebinds every field and runs afterViews again.
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * The builder targets EditBackgroundActivity_ rather than the base class, since the view
     * binding and posting exist only in this subclass.
     */
    public static EditBackgroundIntentBuilder newIntentBuilder(Context context) {
        return new EditBackgroundIntentBuilder(context);
    }

    public static EditBackgroundIntentBuilder newIntentBuilder(Fragment fragment) {
        return new EditBackgroundIntentBuilder(fragment);
    }

    public static EditBackgroundIntentBuilder newIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EditBackgroundIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called only for the first press, with repeat count 0, and only when
        // SdkVersionHelper.getSdkInt() is below 5. The event still goes to the superclass either way.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // findViewById yields null for an id missing from the current layout, and a view of
        // another type makes the cast throw ClassCastException; afterViews runs only after all
        // four fields are assigned.
        editText = ((EditText) hasViews.findViewById(R.id.editIntro));
        wordCountView = ((TextView) hasViews.findViewById(R.id.textNumberNotice));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating before the super call means the save item already exists when the superclass
        // handles the menu; findItem gives null if the resource lacks that id.
        getMenuInflater().inflate(R.menu.menu_edit_background, menu);
        saveMenuItem = menu.findItem(R.id.itemSaveBackground);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Holds the view in the posted task for 500 ms before it runs on the main thread, instead
        // of calling the inherited delayViewSlideInUp now.
        handler.postDelayed(new BackgroundViewRunnable(this, view), 500);
    }

    @Override
    public void showToast(String text) {
        // Only posts a task, so even on the main thread the work happens in a later message and
        // the caller returns first.
        handler.post(new BackgroundStringRunnable(this, text));
    }

    @Override
    public void showLoading(String title, String notice, boolean isError, boolean show) {
        handler.post(new BackgroundStringsRunnable(this, title, notice, isError, show));
    }

    @Override
    public void hideLoading() {
        handler.post(new BackgroundInitRunnable(this));
    }

    @Override
    public void loadIntro() {
        handler.post(new BackgroundLoadRunnable(this));
    }

    @Override
    public void addTextWatcher() {
        handler.post(new BackgroundSaveRunnable(this));
    }

    @Override
    public void saveIntro() {
        // Unlike the other overrides, this does not use the main-looper handler. It hands a task
        // to BackgroundExecutor.execute instead.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundTask(this, "", 0, ""));
    }

    public static class EditBackgroundIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditBackgroundIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EditBackgroundIntentBuilder(Context context) {
            super(context, EditBackgroundActivity_.class);
        }

        public EditBackgroundIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EditBackgroundActivity_.class);
            this.fragment = fragment;
        }

        public EditBackgroundIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EditBackgroundActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routes by source in order: support fragment, platform fragment, Activity context,
            // then plain Context; for example a support-fragment builder with requestCode 7 calls
            // supportFragment.startActivityForResult(intent, 7) with no options Bundle.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Fragment.startActivityForResult with a Bundle exists only from API 16
                    // (JELLY_BEAN), so older devices start without lastOptions.
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                            // A plain Context has no result path, so requestCode goes unused here
                            // and the activity is only started.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    private void superRefreshContent() {
        // Uses super so the inherited hideLoading runs; a plain hideLoading call would hit the
        // override above and post another task instead.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowMessage(String text) {
        super.showToast(text);
    }

    private void superShowNotice(String title, String notice, boolean isError, boolean show) {
        super.showLoading(title, notice, isError, show);
    }

    private void superLoadIntro() {
        super.loadIntro();
    }

    private void superAddTextWatcher() {
        super.addTextWatcher();
    }

    private void superSaveIntro() {
        // The one route to the inherited saveIntro that bypasses the BackgroundExecutor hand-off
        // in the override.
        super.saveIntro();
    }

}
