/*
 * Lets the user add, edit or delete one work-history entry of a Mentor record and writes the whole
 * list back to the AVOS cloud store. The first entry travels in the company, job and workDuration
 * extras, and the others in the parallel companies, jobs and jobDates lists. Every change rebuilds
 * the full list with one slot added, replaced or removed, and sorts it by WorkExp.compareTo.
 * prepareSave then splits it again into a first entry plus the rest for saveToServer. Two text
 * watchers and the date popup's OK button share the has and Empty flags that control the save
 * item, and SaveExperienceCallback returns the result and finishes the activity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.WorkExp;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.widget.wheel.OnWheelChangedListener;
import com.dalvoto.hiqianbei.ui.widget.wheel.WheelView;
import com.dalvoto.hiqianbei.ui.widget.wheel.adapters.ArrayWheelAdapter;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_edit_work_experience)
@OptionsMenu(R.menu.menu_edit_work_experience)
public class EditWorkExperienceActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Trimmed field contents, captured by saveExperience, validated there and written into the
     * rebuilt entry list.
     */
    private String jobInput;
    private String companyInput;

    // 正在编辑的工作经历: 31 第一条, 32 第二条, 33 第三条
    int jobNumber;
    /**
     * Object id of the Mentor record whose work fields saveToServer overwrites, read from the
     * objectId extra.
     */
    private String expObjectId;

    @ViewById
    Toolbar toolbar;

    /**
     * The first entry as passed in the intent. Edit modes 32 and 33 and every delete except of 31
     * keep it at the head of the rebuilt list. Add mode appends it only when all three parts are
     * non-empty.
     */
    private String originalCompany;
    private String originalJob;
    private String originalWorkDuration;
    /**
     * Entries after the first, as parallel lists: index 0 is the entry jobNumber 32 edits and
     * index 1 the one 33 edits. jobDates may be null, and several loops check for that.
     */
    private ArrayList<String> companies;
    private ArrayList<String> jobs;
    private ArrayList<String> jobDates;
    /**
     * True when launched to append an entry. It chooses the save path, the save-enable rule and
     * result code 3.
     */
    boolean isAddExp;
    /**
     * Set just before prepareSave so SaveExperienceCallback can tell a deletion from an edit when
     * reporting.
     */
    boolean isDelete;

    @ViewById
    LinearLayout layoutSelectDate;

    @ViewById
    LinearLayout layoutDeleteExp;

    @ViewById
    EditText companyEdit;

    @ViewById
    EditText jobEdit;

    @ViewById
    TextView workDurationView;

    @ViewById
    LinearLayout popupAnchor;

    @OptionsMenuItem
    MenuItem saveMenuItem;

    /**
     * Bottom popup holding the two year wheels and the Cancel and OK buttons. initDatePicker
     * builds it once and it is reused.
     */
    public PopupWindow datePopup;

    private WheelView startYearWheel;
    private WheelView endYearWheel;

    /**
     * Year labels for the wheels. endYears is rebuilt whenever the start year changes, so its
     * first label is always the chosen start year.
     */
    private ArrayList<String> startYears;
    private ArrayList<String> endYears;

    /**
     * Wheel positions updated by onChanged. applySelectedDate rereads both wheels itself before
     * building the period.
     */
    private int startYearIndex;
    private int endYearIndex;

    private Button cancelButton;
    private Button okButton;

    /**
     * Period as start-end years. In add mode it keeps this default until OK is pressed. In edit
     * mode it takes the chosen entry's stored period when one exists.
     */
    private String workDuration = "2011-2012";

    // 各输入项的填写状态, 用于控制保存按钮
    boolean hasCompany;
    /**
     * Set true when the matching field becomes non-empty, or, for hasDate, when OK is pressed. The
     * watchers set them false when a field is cleared. Add mode needs all three before enabling
     * save.
     */
    boolean hasJob;
    boolean hasDate;
    /**
     * True only after a field has been cleared. Both start false, so prefilled fields in edit mode
     * count as filled without any watcher having fired.
     */
    boolean companyEmpty;
    boolean jobEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only defers to BaseActivity; view setup waits for initViews, after the layout is bound.
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {
        // Runs after view injection. initYears must come before initDatePicker, which reads
        // startYears to fill the start wheel. addTextWatchers comes after loadIntentData, so text
        // prefilled there does not pass through the watchers.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Default title for add mode; loadIntentData replaces it in edit mode.
        setTitle("添加工作经历");
        initYears();
        initDatePicker();
        layoutDeleteExp.setOnClickListener(this);
        layoutSelectDate.setOnClickListener(this);
        loadIntentData();
        addTextWatchers();
    }

    @Click
    void showTips() {
        DateFormatter.showTips(this);
    }

    /**
     * Copies the launch extras into fields and, in edit mode, prefills the form from the entry
     * chosen by jobNumber. Without an isAddExp extra nothing is read and the form stays blank. A
     * missing jobNumber defaults to 1, which matches no branch and leaves the fields empty.
     */
    @UiThread
    void loadIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("isAddExp")) {
            isAddExp = intent.getBooleanExtra("isAddExp", false);
            expObjectId = intent.getStringExtra("objectId");
            originalCompany = intent.getStringExtra("company");
            originalJob = intent.getStringExtra("job");
            originalWorkDuration = intent.getStringExtra("workDuration");
            companies = intent.getStringArrayListExtra("companies");
            jobs = intent.getStringArrayListExtra("jobs");
            jobDates = intent.getStringArrayListExtra("jobDates");
            if (isAddExp) {
                // An entry being added has nothing to delete, so the delete row is hidden.
                layoutDeleteExp.setVisibility(View.GONE);
            } else {
                // 编辑经历
                setTitle("编辑工作信息");
                jobNumber = intent.getIntExtra("jobNumber", 1);
                if (jobNumber == 31) {
                    companyEdit.setText(originalCompany);
                    jobEdit.setText(originalJob);
                    workDurationView.setText(originalWorkDuration);
                    workDuration = originalWorkDuration;
                    if (!TextUtils.isEmpty(originalCompany)) {
                        // Puts the cursor after the prefilled name so typing continues at its end.
                        companyEdit.setSelection(originalCompany.length());
                    }
                } else if (jobNumber == 32) {
                    // The second entry sits at index 0 of the lists, because the first is carried
                    // in its own extras.
                    companyEdit.setText(companies.get(0));
                    jobEdit.setText(jobs.get(0));
                    // Without stored periods the duration keeps its default and the view keeps its
                    // layout text.
                    if (jobDates != null) {
                        workDurationView.setText(jobDates.get(0));
                        workDuration = jobDates.get(0);
                    }
                    if (companies.get(0) != null && !companies.get(0).equals("")) {
                        companyEdit.setSelection(companies.get(0).length());
                    }
                } else if (jobNumber == 33) {
                    // The third entry is index 1 of the lists.
                    companyEdit.setText(companies.get(1));
                    jobEdit.setText(jobs.get(1));
                    if (jobDates != null) {
                        workDurationView.setText(jobDates.get(1));
                        workDuration = jobDates.get(1);
                    }
                    if (companies.get(1) != null && !companies.get(1).equals("")) {
                        companyEdit.setSelection(companies.get(1).length());
                    }
                }
            }
        }
    }

    @UiThread
    void addTextWatchers() {
        // Each watcher holds this activity and writes its flags and saveMenuItem directly.
        companyEdit.addTextChangedListener(new CompanyTextWatcher(this));
        jobEdit.addTextChangedListener(new JobTextWatcher(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Disables save before starting so a second tap cannot start another save.
        // SaveExperienceCallback re-enables it after the cloud save. If validation fails or the
        // add dialog is cancelled, only a watcher or the date OK button enables it again.
        if (item.getItemId() == R.id.itemSaveExp) {
            setSaveEnabled(false);
            saveExperience();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @UiThread
    void setSaveEnabled(boolean isEnabled) {
        saveMenuItem.setEnabled(isEnabled);
    }

    @UiThread
    void initYears() {
        // Fills startYears with 1980 up to 2015, 36 labels, because the upper bound is exclusive.
        startYears = new ArrayList<String>();
        for (int i = 1980; i < 2016; i++) {
            startYears.add(String.valueOf(i));
        }
        startYearIndex = Integer.valueOf(startYears.get(0));
    }

    /**
     * Rebuilds the end-year labels from the selected start year up to 2015 and resets the end
     * wheel to its first item, so no end year before the start can be chosen. For example, start
     * 2000 gives 2000..2015, 16 labels, with 2000 selected. It uses endYearWheel, so it can only
     * run once initDatePicker has looked that wheel up.
     */
    void refreshEndYears() {
        if (endYears == null) {
            endYears = new ArrayList<String>();
        }
        // The same list instance is refilled on each call.
        endYears.clear();
        for (int i = Integer.valueOf(startYears.get(startYearIndex)); i < 2016; i++) {
            endYears.add(String.valueOf(i));
        }
        endYearIndex = Integer.valueOf(endYears.get(0));
        endYearWheel.setViewAdapter(new ArrayWheelAdapter<Object>(this, endYears.toArray()));
        endYearWheel.setCurrentItem(0);
    }

    @UiThread
    void initDatePicker() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View layout = mLayoutInflater.inflate(R.layout.select_work_time, null);

        cancelButton = (Button) layout.findViewById(R.id.btnCancel);
        okButton = (Button) layout.findViewById(R.id.btnOk);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        startYearWheel = (WheelView) layout.findViewById(R.id.wheelViewStartYear);
        endYearWheel = (WheelView) layout.findViewById(R.id.wheelViewEndYear);

        startYearWheel.addChangingListener(this);
        endYearWheel.addChangingListener(this);

        startYearWheel.setViewAdapter(new ArrayWheelAdapter<Object>(this, startYears.toArray()));
        // Index 20 of the 1980-based list is 2000.
        startYearWheel.setCurrentItem(20);

        // Fills the end wheel to match the start year just chosen.
        refreshEndYears();

        // The true argument makes the popup focusable, so it receives touches and keys while open.
        datePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);
        // 0xffffff has a zero alpha byte, so this background is fully transparent.
        datePopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        datePopup.setAnimationStyle(R.style.AnimBottom);
        datePopup.getContentView().setFocusableInTouchMode(true);
        datePopup.getContentView().setFocusable(true);
    }

    @UiThread
    void showDatePicker() {
        // The isShowing check keeps a second tap on the date row from showing it again.
        if (datePopup != null && !datePopup.isShowing()) {
            datePopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
        }
    }

    @UiThread
    void hideDatePicker() {
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
        }
    }

    /**
     * Builds the period from the wheels' current positions. Because the end list begins at the
     * start year, start index 20 and end index 3 give 2000-2003.
     */
    @UiThread
    void applySelectedDate() {
        startYearIndex = startYearWheel.getCurrentItem();
        endYearIndex = endYearWheel.getCurrentItem();
        workDuration = startYears.get(startYearIndex) + "-" + endYears.get(endYearIndex);
        workDurationView.setText(workDuration);
    }

    /**
     * Hides the soft keyboard for whichever view has focus, before the date popup is shown.
     */
    @UiThread
    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                hideKeyboard();
                showDatePicker();
                break;
            case R.id.layoutDeleteExp:
                confirmDelete();
                break;
            case R.id.btnCancel:
                hideDatePicker();
                break;
            case R.id.btnOk:
                // Pressing OK counts as choosing a date even if the wheels were never moved. The
                // enable rule mirrors the watchers, except that edit mode here needs both text
                // fields not cleared.
                hasDate = true;
                if (isAddExp) {
                    if (hasCompany && hasJob && hasDate) {
                        saveMenuItem.setEnabled(true);
                    }
                } else {
                    if (hasCompany || hasJob || hasDate) {
                        if (!companyEmpty && !jobEmpty) {
                            saveMenuItem.setEnabled(true);
                        }
                    }
                }
                // The period is applied before the popup closes, so the view shows the picked
                // years.
                applySelectedDate();
                hideDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == startYearWheel) {
            startYearIndex = newValue;
            refreshEndYears();
        } else if (wheel == endYearWheel) {
            endYearIndex = newValue;
        }
    }

    @UiThread
    void deleteExperience() {
        ArrayList<String> destCompanies = new ArrayList<String>();
        ArrayList<String> destJobs = new ArrayList<String>();
        ArrayList<String> destDates = new ArrayList<String>();
        if (jobNumber == 31) {
            if (companies != null) {
                for (int i = 0; i < companies.size(); i++) {
                    destCompanies.add(companies.get(i));
                    destJobs.add(jobs.get(i));
                    if (jobDates != null) {
                        destDates.add(jobDates.get(i));
                    }
                }
            }
        } else if (jobNumber == 32) {
            destCompanies.add(originalCompany);
            destJobs.add(originalJob);
            destDates.add(originalWorkDuration);
            for (int i = 0; i < companies.size(); i++) {
                if (i != 0) {
                    destCompanies.add(companies.get(i));
                    destJobs.add(jobs.get(i));
                    if (jobDates != null) {
                        destDates.add(jobDates.get(i));
                    }
                }
            }
        } else if (jobNumber == 33) {
            destCompanies.add(originalCompany);
            destJobs.add(originalJob);
            destDates.add(originalWorkDuration);
            for (int i = 0; i < companies.size(); i++) {
                if (i != 1) {
                    destCompanies.add(companies.get(i));
                    destJobs.add(jobs.get(i));
                    if (jobDates != null) {
                        destDates.add(jobDates.get(i));
                    }
                }
            }
        }

        // Wraps entries in WorkExp so all three parts move together. The nested loop swaps
        // whenever an earlier entry compares less than a later one, leaving descending compareTo
        // order, and the result is unpacked back into the three lists.
        if (destCompanies != null && destCompanies.size() > 1 && destDates != null) {
            List<WorkExp> sortList = new ArrayList<WorkExp>();
            for (int i = 0; i < destCompanies.size(); i++) {
                WorkExp workExp = new WorkExp();
                workExp.setCompany(destCompanies.get(i).toString());
                workExp.setJob(destJobs.get(i).toString());
                workExp.setDate(destDates.get(i).toString());
                sortList.add(workExp);
            }

            for (int i = 0; i < sortList.size(); i++) {
                for (int j = i + 1; j < sortList.size(); j++) {
                    if (sortList.get(i).compareTo(sortList.get(j)) < 0) {
                        WorkExp workExp = sortList.get(i);
                        sortList.set(i, sortList.get(j));
                        sortList.set(j, workExp);
                    }
                }
            }
            destCompanies.clear();
            destJobs.clear();
            destDates.clear();
            for (int i = 0; i < sortList.size(); i++) {
                WorkExp workExp = sortList.get(i);
                destCompanies.add(workExp.getCompany());
                destJobs.add(workExp.getJob());
                destDates.add(workExp.getDate());
            }
        }

        // Must be set before prepareSave, because the callback reads it after the cloud save
        // finishes.
        isDelete = true;
        prepareSave(destCompanies, destJobs, destDates);
    }

    @UiThread
    void saveExperience() {
        companyInput = companyEdit.getText().toString().trim();
        jobInput = jobEdit.getText().toString().trim();
        if (TextUtils.isEmpty(companyInput)) {
            showToast("请填写公司名称");
        } else if (TextUtils.isEmpty(jobInput)) {
            showToast("请填写职位名称");
        } else if (companyInput.length() + jobInput.length() > 16) {
            showToast("公司及职位字数总共不超过16个字");
        } else {
            // 保存到服务器
            if (isAddExp) {
                // Works on copies, so appending here leaves the lists held in fields unchanged.
                ArrayList<String> companies = new ArrayList<String>(this.companies);
                ArrayList<String> jobs = new ArrayList<String>(this.jobs);
                ArrayList<String> jobDates = new ArrayList<String>(this.jobDates);
                // The first entry is included only when complete, so an empty profile gets just
                // the new entry.
                if (!TextUtils.isEmpty(originalCompany) && !TextUtils.isEmpty(originalJob) && !TextUtils.isEmpty(originalWorkDuration)) {
                    companies.add(originalCompany);
                    jobs.add(originalJob);
                    jobDates.add(originalWorkDuration);
                }
                companies.add(companyInput);
                jobs.add(jobInput);
                jobDates.add(workDuration);

                if (companies != null && companies.size() > 1 && jobDates != null) {
                    List<WorkExp> sortList = new ArrayList<WorkExp>();
                    for (int i = 0; i < companies.size(); i++) {
                        WorkExp workExp = new WorkExp();
                        workExp.setCompany(companies.get(i).toString());
                        workExp.setJob(jobs.get(i).toString());
                        workExp.setDate(jobDates.get(i).toString());
                        sortList.add(workExp);
                    }

                    for (int i = 0; i < sortList.size(); i++) {
                        for (int j = i + 1; j < sortList.size(); j++) {
                            if (sortList.get(i).compareTo(sortList.get(j)) < 0) {
                                WorkExp workExp = sortList.get(i);
                                sortList.set(i, sortList.get(j));
                                sortList.set(j, workExp);
                            }
                        }
                    }
                    companies.clear();
                    jobs.clear();
                    jobDates.clear();
                    for (int i = 0; i < sortList.size(); i++) {
                        WorkExp workExp = sortList.get(i);
                        companies.add(workExp.getCompany());
                        jobs.add(workExp.getJob());
                        jobDates.add(workExp.getDate());
                    }
                }
                // On a positive answer, SaveConfirmCallback passes these sorted lists to
                // prepareSave.
                showConfirmDialog("添加工作经历提示", "确定要添加工作经历吗?", companies, jobs, jobDates);
            } else {
                ArrayList<String> destCompanies = new ArrayList<String>();
                ArrayList<String> destJobs = new ArrayList<String>();
                ArrayList<String> destDates = new ArrayList<String>();
                if (jobNumber == 31) {
                    // Editing 31 puts the input in the first slot and keeps all the others after
                    // it.
                    destCompanies.add(companyInput);
                    destJobs.add(jobInput);
                    destDates.add(workDuration);
                    for (int i = 0; i < companies.size(); i++) {
                        destCompanies.add(companies.get(i));
                        destJobs.add(jobs.get(i));
                        destDates.add(jobDates.get(i));
                    }
                } else if (jobNumber == 32) {
                    // Keeps the first entry and replaces index 0 of the others with the input, so
                    // A, [B, C] becomes A, input, C.
                    destCompanies.add(originalCompany);
                    destJobs.add(originalJob);
                    destDates.add(originalWorkDuration);
                    for (int i = 0; i < companies.size(); i++) {
                        if (i == 0) {
                            destCompanies.add(companyInput);
                            destJobs.add(jobInput);
                            Logger.warn("----startAndEndTime---->" + workDuration);
                            destDates.add(workDuration);
                        } else {
                            destCompanies.add(companies.get(i));
                            destJobs.add(jobs.get(i));
                            if (jobDates != null) {
                                destDates.add(jobDates.get(i));
                            }
                        }
                    }
                } else if (jobNumber == 33) {
                    // Same as 32, but it is index 1 of the others that is replaced.
                    destCompanies.add(originalCompany);
                    destJobs.add(originalJob);
                    destDates.add(originalWorkDuration);
                    for (int i = 0; i < companies.size(); i++) {
                        if (i == 1) {
                            destCompanies.add(companyInput);
                            destJobs.add(jobInput);
                            Logger.warn("----startAndEndTime---->" + workDuration);
                            destDates.add(workDuration);
                        } else {
                            destCompanies.add(companies.get(i));
                            destJobs.add(jobs.get(i));
                            if (jobDates != null) {
                                destDates.add(jobDates.get(i));
                            }
                        }
                    }
                }

                // Sorted the same way as in add and delete, so the saved order follows
                // WorkExp.compareTo whatever was edited.
                if (destCompanies != null && destCompanies.size() > 1 && destDates != null) {
                    List<WorkExp> sortList = new ArrayList<WorkExp>();
                    for (int i = 0; i < destCompanies.size(); i++) {
                        WorkExp workExp = new WorkExp();
                        workExp.setCompany(destCompanies.get(i).toString());
                        workExp.setJob(destJobs.get(i).toString());
                        Logger.warn("----size---->" + destDates.size());
                        workExp.setDate(destDates.get(i).toString());
                        sortList.add(workExp);
                    }

                    for (int i = 0; i < sortList.size(); i++) {
                        for (int j = i + 1; j < sortList.size(); j++) {
                            if (sortList.get(i).compareTo(sortList.get(j)) < 0) {
                                WorkExp workExp = sortList.get(i);
                                sortList.set(i, sortList.get(j));
                                sortList.set(j, workExp);
                            }
                        }
                    }
                    destCompanies.clear();
                    destJobs.clear();
                    destDates.clear();
                    for (int i = 0; i < sortList.size(); i++) {
                        WorkExp workExp = sortList.get(i);
                        destCompanies.add(workExp.getCompany());
                        destJobs.add(workExp.getJob());
                        destDates.add(workExp.getDate());
                    }
                }
                isDelete = false;
                prepareSave(destCompanies, destJobs, destDates);
            }
        }
    }

    @UiThread
    void confirmDelete() {
        new MaterialDialog.Builder(this)
                .title("删除工作信息提示")
                .content("确定要删除工作信息吗?")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .positiveText("确定")
                .negativeText("取消")
                .callback(new DeleteConfirmCallback(this))
                .show();
    }

    @UiThread
    void showConfirmDialog(String title, String content, ArrayList companies, ArrayList jobs, ArrayList dates) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .positiveText("确定")
                .negativeText("取消")
                .callback(new SaveConfirmCallback(this, companies, jobs, dates))
                .show();
    }

    /**
     * Splits a full list into the first entry and the rest, the shape in which the Mentor record
     * stores them. Three entries give entry 0 as first and two items in each last list. An empty
     * list saves empty strings and empty lists. Nothing is saved if any list is null, and the
     * three lists are read by the same index, so they must be the same length.
     */
    void prepareSave(ArrayList<String> company, ArrayList<String> job, ArrayList<String> date) {
        String firstCompany = "";
        String firstJob = "";
        String firstWorkDuration = "";
        ArrayList<String> lastCompanies = new ArrayList<>();
        ArrayList<String> lastJobs = new ArrayList<>();
        ArrayList<String> lastDates = new ArrayList<>();
        if (company != null && job != null && date != null) {
            int count = company.size();
            if (count == 0) {
                firstCompany = "";
                firstJob = "";
                firstWorkDuration = "";
            } else if (count == 1) {
                firstCompany = company.get(0).toString();
                firstJob = job.get(0).toString();
                firstWorkDuration = date.get(0).toString();
            } else if (count > 1) {
                firstCompany = company.get(0).toString();
                firstJob = job.get(0).toString();
                firstWorkDuration = date.get(0).toString();
                for (int i = 1; i < count; i++) {
                    lastCompanies.add(company.get(i));
                    lastJobs.add(job.get(i));
                    lastDates.add(date.get(i));
                }
            }
            saveToServer(firstCompany, firstJob, firstWorkDuration, lastCompanies, lastJobs, lastDates);
        }
    }

    @Background
    void saveToServer(String firstCompany, String firstJob, String firstWorkDuration, ArrayList<String> lastCompanies, ArrayList<String> lastJobs, ArrayList<String> lastDuration) {
        AVObject parent = AVObject.createWithoutData("Mentor", expObjectId);
        parent.put("company", firstCompany);
        parent.put("job", firstJob);
        parent.put("workDuration", firstWorkDuration);
        parent.put("companyLast", lastCompanies);
        parent.put("jobLast", lastJobs);
        parent.put("workDurationLast", lastDuration);
        parent.saveInBackground(new SaveExperienceCallback(this, firstCompany, firstJob, firstWorkDuration, lastCompanies, lastJobs, lastDuration));
    }
}
