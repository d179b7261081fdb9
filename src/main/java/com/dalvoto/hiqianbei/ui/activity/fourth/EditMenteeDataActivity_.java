/*
 * Wires an editing screen onto EditMenteeActivity through the AndroidAnnotations view API.
 * onCreate attaches the activity to its own OnViewChangedNotifier, every setContentView overload
 * fires it, and onViewChanged binds the toolbar, container, label and edit field, adds a container
 * click listener when the container exists and calls afterViews. The display methods, saveInput,
 * loadIntent and addTextWatcher post tasks to a main-looper Handler; saveMenteeData goes to
 * BackgroundExecutor. Private super* methods run the inherited code, reached from the package
 * through the static callSuper* methods, and EditMenteeDataIntentBuilder starts this subclass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class EditMenteeDataActivity_
    extends EditMenteeActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier installed as current during onCreate and fired by each setContentView override to
     * drive onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Posts through this handler always land on the UI thread, whatever thread the caller is on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public EditMenteeDataActivity_() {
    }

    // Entry points for the posted tasks to run the superclass implementations.
    static void callSuperRefreshContent(EditMenteeDataActivity_ activity) {
        // Reaches the private superRefreshContent from package code; that helper calls
        // super.hideLoading.
        activity.superRefreshContent();
    }

    static void callSuperDelayViewSlideInUp(EditMenteeDataActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowMessage(EditMenteeDataActivity_ activity, String text) {
        activity.superShowMessage(text);
    }

    static void callSuperShowNotice(EditMenteeDataActivity_ activity, String title, String notice, boolean isError, boolean show) {
        activity.superShowNotice(title, notice, isError, show);
    }

    static void callSuperSaveInput(EditMenteeDataActivity_ activity) {
        activity.superSaveInput();
    }

    static void callSuperLoadIntent(EditMenteeDataActivity_ activity) {
        activity.superLoadIntent();
    }

    static void callSuperAddTextWatcher(EditMenteeDataActivity_ activity) {
        activity.superAddTextWatcher();
    }

    static void callSuperSaveMenteeData(EditMenteeDataActivity_ activity) {
        activity.superSaveMenteeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in activityHelper before initHelper matters: the static registration attaches
        // to the current notifier, so doing it afterwards would attach this activity elsewhere.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back after super.onCreate stops later registrations by
        // other code from attaching here.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // With the layout set after super.onCreate, the bound fields and click listener are absent
        // during super.onCreate unless it sets content itself.
        setContentView(R.layout.activity_edit_mentee_data);
    }

    private void initHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached lets onViewChanged find its views; any repeat
        // call rebinds them and reruns afterViews.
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
     * Each overload builds an Intent naming EditMenteeDataActivity_, the class holding this
     * binding, not EditMenteeActivity.
     */
    public static EditMenteeDataIntentBuilder newIntentBuilder(Context context) {
        return new EditMenteeDataIntentBuilder(context);
    }

    public static EditMenteeDataIntentBuilder newIntentBuilder(Fragment fragment) {
        return new EditMenteeDataIntentBuilder(fragment);
    }

    public static EditMenteeDataIntentBuilder newIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EditMenteeDataIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first, non-repeated back press triggers onBackPressed only while SdkVersionHelper.getSdkInt() is below 5.
        // The event is passed to the superclass in every case.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A missing id leaves its field null, and a mismatched view type makes the cast throw
        // ClassCastException.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        container = ((LinearLayout) hasViews.findViewById(R.id.layoutRoot));
        label = ((TextView) hasViews.findViewById(R.id.textEditType));
        editText = ((EditText) hasViews.findViewById(R.id.editMenteeName));
        // The listener is attached only when layoutRoot exists, so a layout without it still
        // loads.
        if (container!= null) {
            container.setOnClickListener(new EditMenteeClickListener(this));
        }
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating first means the superclass sees the save item; saveMenuItem is null if
        // menu_edit_mentee_name lacks itemSaveMenteeData.
        getMenuInflater().inflate(R.menu.menu_edit_mentee_name, menu);
        saveMenuItem = menu.findItem(R.id.itemSaveMenteeData);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showToast(String text) {
        // Even on the main thread this only posts, so the caller returns before the work runs.
        handler.post(new EditMenteeStringRunnable(this, text));
    }

    @Override
    public void delayViewSlideInUp(View smoke) {
        // The 500 ms delay is counted from this call; the view passed as smoke is held by the task
        // until then.
        handler.postDelayed(new EditMenteeViewRunnable(this, smoke), 500);
    }

    @Override
    public void hideLoading() {
        handler.post(new EditMenteeUpdateRunnable(this));
    }

    @Override
    public void showLoading(String title, String notice, boolean isError, boolean show) {
        handler.post(new EditMenteeMultiArgRunnable(this, title, notice, isError, show));
    }

    @Override
    public void saveInput() {
        // The posted saveInput is distinct from saveMenteeData. Only saveMenteeData goes through
        // BackgroundExecutor.execute instead of the handler.
        handler.post(new EditMenteeLoadRunnable(this));
    }

    @Override
    public void loadIntent() {
        // Deferred like the others, so code after a loadIntent call cannot rely on the posted work
        // having run.
        handler.post(new EditMenteeSyncRunnable(this));
    }

    @Override
    public void addTextWatcher() {
        handler.post(new EditMenteeRefreshRunnable(this));
    }

    @Override
    public void saveMenteeData() {
        // Hands the task over and returns at once; the caller gets no result or completion signal.
        org.androidannotations.api.BackgroundExecutor.execute(new EditMenteeTask(this, "", 0, ""));
    }

    public static class EditMenteeDataIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditMenteeDataIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EditMenteeDataIntentBuilder(Context context) {
            super(context, EditMenteeDataActivity_.class);
        }

        public EditMenteeDataIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EditMenteeDataActivity_.class);
            this.fragment = fragment;
        }

        public EditMenteeDataIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EditMenteeDataActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, Activity context, plain
            // Context; for example a builder whose context is an Activity, with requestCode 5,
            // calls ActivityCompat.startActivityForResult(activity, intent, 5, lastOptions).
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Below API 16 (JELLY_BEAN) the Fragment call without a Bundle is used,
                    // dropping lastOptions.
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
                            // A non-Activity context cannot return a result, so requestCode is not
                            // used here.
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
        // super matters: a plain hideLoading call would reach the posting override and queue
        // another task.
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

    private void superSaveInput() {
        // Runs the inherited saveInput directly, bypassing the handler post in the override.
        super.saveInput();
    }

    private void superLoadIntent() {
        super.loadIntent();
    }

    private void superAddTextWatcher() {
        super.addTextWatcher();
    }

    private void superSaveMenteeData() {
        // Runs the inherited saveMenteeData directly, bypassing the BackgroundExecutor hand-off.
        super.saveMenteeData();
    }

}
