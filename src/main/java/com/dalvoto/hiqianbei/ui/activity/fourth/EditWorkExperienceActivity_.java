/*
 * Extends EditWorkExperienceActivity so that its view fields are filled in after the layout is
 * set, and so that most of its screen methods run on the main thread. onCreate makes
 * injectorHelper the active view-change notifier while the superclass initializes, then sets the
 * layout; every setContentView overload signals injectorHelper, which runs onViewChanged to bind
 * the views and call initViews. Overrides such as showDatePicker, setSaveEnabled or
 * showConfirmDialog post a runnable to handler, and the private super methods at the end reach the
 * superclass code. saveToServer runs its upload task through BackgroundExecutor instead of
 * handler. IntentBuilder builds and starts the intent for this screen.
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

import java.util.ArrayList;

import com.dalvoto.hiqianbei.R;

public final class EditWorkExperienceActivity_
    extends EditWorkExperienceActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity, signalled by every setContentView overload. Only listeners
     * registered while it was the active notifier, which here means this activity via
     * initInjector, get onViewChanged calls.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectorHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Created with the main looper before onCreate. Every runnable posted through it therefore
     * runs on the UI thread, in posting order, whatever thread made the call.
     */
    private Handler handler;

    public EditWorkExperienceActivity_()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    // Entry points for the posted runnables to run the superclass implementations.
    static void callSuperPostAction(EditWorkExperienceActivity_ activity)
    {
        activity.superPostAction();
    }

    static void callSuperDelayViewSlideInUp(EditWorkExperienceActivity_ activity, View view)
    {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowText(EditWorkExperienceActivity_ activity, String msg)
    {
        activity.superShowText(msg);
    }

    static void callSuperSaveToServer(EditWorkExperienceActivity_ activity, String firstText, String secondText, String thirdText,
            ArrayList firstList, ArrayList secondList, ArrayList thirdList)
    {
        activity.superSaveToServer(firstText, secondText, thirdText, firstList, secondList, thirdList);
    }

    static void callSuperShowConfirmDialog(EditWorkExperienceActivity_ activity, String field1, String field2, ArrayList field3,
            ArrayList field4, ArrayList field5)
    {
        activity.superShowConfirmDialog(field1, field2, field3, field4, field5);
    }

    static void callSuperShowDialog(EditWorkExperienceActivity_ activity, String title, String msg, boolean cancelable, boolean indeterminate)
    {
        activity.superShowDialog(title, msg, cancelable, indeterminate);
    }

    static void callSuperSetSaveEnabled(EditWorkExperienceActivity_ activity, boolean state)
    {
        activity.superSetSaveEnabled(state);
    }

    static void callSuperHideDatePicker(EditWorkExperienceActivity_ activity)
    {
        activity.superHideDatePicker();
    }

    static void callSuperHideKeyboard(EditWorkExperienceActivity_ activity)
    {
        activity.superHideKeyboard();
    }

    static void callSuperSaveTags(EditWorkExperienceActivity_ activity)
    {
        activity.superSaveTags();
    }

    static void callSuperShowDatePicker(EditWorkExperienceActivity_ activity)
    {
        activity.superShowDatePicker();
    }

    static void callSuperApplySelectedDate(EditWorkExperienceActivity_ activity)
    {
        activity.superApplySelectedDate();
    }

    static void callSuperInitYears(EditWorkExperienceActivity_ activity)
    {
        activity.superInitYears();
    }

    static void callSuperReadIntentExtras(EditWorkExperienceActivity_ activity)
    {
        activity.superReadIntentExtras();
    }

    static void callSuperDeleteExperience(EditWorkExperienceActivity_ activity)
    {
        activity.superDeleteExperience();
    }

    static void callSuperInitDatePicker(EditWorkExperienceActivity_ activity)
    {
        activity.superInitDatePicker();
    }

    static void callSuperHideDatePickerDone(EditWorkExperienceActivity_ activity)
    {
        activity.superHideDatePickerDone();
    }

    static void callSuperConfirmDelete(EditWorkExperienceActivity_ activity)
    {
        activity.superConfirmDelete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The result of OnViewChangedNotifier.replaceNotifier is handed back to OnViewChangedNotifier.replaceNotifier only after super.onCreate returns.
        // initInjector and super.onCreate must stay between the two calls.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectorHelper);
        // registerOnViewChangedListener adds this activity to whichever notifier is active, and at
        // this moment that is injectorHelper.
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Runs after the previous notifier is restored. Until this line the bound fields are null,
        // including during superclass onCreate above.
        setContentView(R.layout.activity_edit_work_experience);
    }

    private void initInjector(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // Because the notify follows every overload, setting the layout again looks up all seven
        // fields and runs initViews again.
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
        // On those old levels the back key still goes to the superclass after onBackPressed, so it
        // is handled twice.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views)
    {
        // Each lookup returns null if the id is not in the current layout; only popupAnchor is
        // checked for null here.
        workDurationView = (TextView)views.findViewById(R.id.textDate);
        jobEdit = (EditText)views.findViewById(R.id.editJobName);
        layoutDeleteExp = (LinearLayout)views.findViewById(R.id.layoutDeleteExp);
        popupAnchor = (LinearLayout)views.findViewById(R.id.layoutWorkExpRoot);
        toolbar = (Toolbar)views.findViewById(R.id.toolbar);
        layoutSelectDate = (LinearLayout)views.findViewById(R.id.layoutSelectDate);
        companyEdit = (EditText)views.findViewById(R.id.editCompanyName);
        if(popupAnchor != null)
            popupAnchor.setOnClickListener(new ActionClickListener(this));
        // Called whatever the lookups returned, so it also runs when some fields are null.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_edit_work_experience, menu);
        // findItem returns null if the menu lacks that id. The item is stored before the
        // superclass method runs.
        saveMenuItem = menu.findItem(R.id.itemSaveExp);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void hideLoading()
    {
        // Posting means the superclass work runs on a later main-loop pass, even when the caller
        // is already on the main thread.
        handler.post(new ViewRefreshRunnable(this));
    }

    @Override
    public void showToast(String msg)
    {
        handler.post(new EditWorkExperienceMessageRunner(this, msg));
    }

    @Override
    public void showLoading(String title, String msg, boolean cancelable, boolean indeterminate)
    {
        handler.post(new EditWorkExperienceDialogRunner(this, title, msg, cancelable, indeterminate));
    }

    @Override
    public void delayViewSlideInUp(View view)
    {
        // Returns at once; the posted runnable runs on the main thread after 500 milliseconds.
        handler.postDelayed(new EditWorkExperienceViewRunner(this, view), 500L);
    }

    @Override
    public void hideDatePicker()
    {
        handler.post(new EditWorkExperienceReloadRunner(this));
    }

    @Override
    public void hideKeyboard()
    {
        handler.post(new EditWorkExperienceDismissRunner(this));
    }

    @Override
    public void saveExperience()
    {
        // The save is deferred to the main thread and has not run by the time this method returns.
        handler.post(new EditWorkExperienceValidateRunner(this));
    }

    @Override
    public void showDatePicker()
    {
        handler.post(new EditWorkExperienceResetRunner(this));
    }

    @Override
    public void applySelectedDate()
    {
        handler.post(new EditWorkExperienceShowRunner(this));
    }

    @Override
    public void initYears()
    {
        handler.post(new DataRefreshRunnable(this));
    }

    @Override
    public void loadIntentData()
    {
        // Intent data is read only when the posted runnable runs, not during this call.
        handler.post(new EditWorkExperienceSaveRunner(this));
    }

    @Override
    public void deleteExperience()
    {
        handler.post(new EditWorkExperienceLoadRunner(this));
    }

    @Override
    public void setSaveEnabled(boolean state)
    {
        // Several quick calls run in the order they were posted, so the last state posted is the
        // one applied last.
        handler.post(new EditWorkExperienceToggleRunner(this, state));
    }

    @Override
    public void initDatePicker()
    {
        handler.post(new EditWorkExperienceRefreshRunner(this));
    }

    @Override
    public void showConfirmDialog(String field1, String field2, ArrayList field3, ArrayList field4, ArrayList field5)
    {
        // The two strings and three lists are handed to the posted runnable as given and are used
        // when it runs on the main thread.
        handler.post(new EditWorkExperienceSubmitRunner(this, field1, field2, field3, field4, field5));
    }

    @Override
    public void addTextWatchers()
    {
        handler.post(new EditWorkExperienceCancelRunner(this));
    }

    @Override
    public void confirmDelete()
    {
        handler.post(new EditWorkExperienceClearRunner(this));
    }

    @Override
    public void saveToServer(String firstText, String secondText, String thirdText, ArrayList firstList, ArrayList secondList, ArrayList thirdList)
    {
        // This is the only override here not routed through the handler; the upload task is passed
        // to BackgroundExecutor.execute with the six values as given.
        org.androidannotations.api.BackgroundExecutor.execute(new EditWorkExperienceUploadTask(this, "", 0, "", firstText, secondText, thirdText, firstList, secondList, thirdList));
    }

    /**
     * Holds the intent for EditWorkExperienceActivity_ and starts it from the caller that created
     * it; the intentFor factories choose the constructor.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditWorkExperienceActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public void startForResult(int requestCode)
        {
            // Callers are tried in this order: support fragment, platform fragment, Activity, then
            // any other Context. The support fragment path ignores lastOptions. A plain Context
            // uses startActivity, so requestCode is unused and no result returns.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
            {
                // Options-taking overloads exist only from API 16, so on older levels lastOptions
                // is dropped.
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
            // getActivity is read only here; a fragment not yet attached yields a null context.
            super(fragment.getActivity(), EditWorkExperienceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment)
        {
            super(supportFragment.getActivity(), EditWorkExperienceActivity_.class);
            this.supportFragment = supportFragment;
        }

        public IntentBuilder(Context context)
        {
            super(context, EditWorkExperienceActivity_.class);
        }
    }

    // Superclass implementations, bypassing the thread-dispatching overrides above.
    private void superPostAction()
    {
        // Calls super directly. Calling hideLoading on this object would go back through the
        // posting override and post again without end.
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

    private void superSaveToServer(String firstText, String secondText, String thirdText, ArrayList firstList, ArrayList secondList, ArrayList thirdList)
    {
        // Passes the three strings and three lists through unchanged to the superclass upload.
        super.saveToServer(firstText, secondText, thirdText, firstList, secondList, thirdList);
    }

    private void superShowConfirmDialog(String field1, String field2, ArrayList field3, ArrayList field4, ArrayList field5)
    {
        super.showConfirmDialog(field1, field2, field3, field4, field5);
    }

    private void superShowDialog(String title, String msg, boolean cancelable, boolean indeterminate)
    {
        super.showLoading(title, msg, cancelable, indeterminate);
    }

    private void superSetSaveEnabled(boolean state)
    {
        super.setSaveEnabled(state);
    }

    private void superHideDatePicker()
    {
        super.hideDatePicker();
    }

    private void superHideKeyboard()
    {
        super.hideKeyboard();
    }

    private void superSaveTags()
    {
        // Reached through callSuperSaveTags, and runs the superclass saveExperience.
        super.saveExperience();
    }

    private void superShowDatePicker()
    {
        super.showDatePicker();
    }

    private void superApplySelectedDate()
    {
        super.applySelectedDate();
    }

    private void superInitYears()
    {
        super.initYears();
    }

    private void superReadIntentExtras()
    {
        // Reached through callSuperReadIntentExtras, and runs the superclass loadIntentData.
        super.loadIntentData();
    }

    private void superDeleteExperience()
    {
        super.deleteExperience();
    }

    private void superInitDatePicker()
    {
        super.initDatePicker();
    }

    private void superHideDatePickerDone()
    {
        // Reached through callSuperHideDatePickerDone, and runs the superclass addTextWatchers.
        super.addTextWatchers();
    }

    private void superConfirmDelete()
    {
        // Reached through callSuperConfirmDelete; calls super so that the posting override of
        // confirmDelete is not entered again.
        super.confirmDelete();
    }

}
