/*
 * Edits a mentor's profile screen. Once views are bound it builds two wheel pickers in bottom
 * popups (work years 1 to 20 and a fixed city list), routes every row tap to one click handler,
 * and loads the current user's first mentor in the background. Most rows open a sub-editor with
 * startActivityForResult, and onActivityResult switches on the returned result code to copy the
 * edited values back into fields and views. Mentor data flows from loadMentor to bindMentorData on
 * the UI thread, which then chains loadCurrentUser and showUserInfo for the nickname and avatar.
 * Work rows are redrawn by resetWorkVisibility, which hides every row before updateWorkDisplay
 * reveals the ones the company and job lists fill, while picker choices tracked in onChanged are
 * saved to the Mentor object through callbacks that update the text on success.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;
import com.dalvoto.hiqianbei.ui.widget.wheel.OnWheelChangedListener;
import com.dalvoto.hiqianbei.ui.widget.wheel.WheelView;
import com.dalvoto.hiqianbei.ui.widget.wheel.adapters.ArrayWheelAdapter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.sufficientlysecure.htmltextview.HtmlTextView;

// 个人信息编辑界面

@EActivity(R.layout.activity_personal_data)
public class PersonalDataEditActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    // 头像
    @ViewById
    SimpleDraweeView avatarView;
    // 根布局
    @ViewById
    LinearLayout rootLayout;
    // 资料各个条目布局
    @ViewById
    LinearLayout layoutNickName;//昵称
    @ViewById
    LinearLayout layoutCollege;//院校
    @ViewById
    LinearLayout layoutTags;//个人标签
    @ViewById
    LinearLayout layoutJobFirst;//就业单位1
    @ViewById
    LinearLayout layoutJobSecond;//就业单位2
    @ViewById
    LinearLayout layoutJobThird;//就业单位3
    @ViewById
    LinearLayout layoutAddExp;//添加
    @ViewById
    LinearLayout layoutAddress;//地址
    @ViewById
    LinearLayout layoutWorkExp;//工作年限
    @ViewById
    LinearLayout layoutIntro;//简介

    /**
     * Check marks beside the three job rows; each one's visibility is switched together with its
     * row in onActivityResult, updateWorkDisplay and resetWorkVisibility.
     */
    @ViewById
    ImageView jobFirstCheck;
    @ViewById
    ImageView jobSecondCheck;
    @ViewById
    ImageView jobThirdCheck;
    /**
     * Bottom popups that hold the work-year and city wheels; they are built once in
     * initWorkExpPopup and initAddressPopup, then shown and dismissed by row and button taps.
     */
    public PopupWindow workExpPopup;
    public PopupWindow addressPopup;
    //导师信息
    private Mentor mentor;
    // 各个条目内容
    private String nickName; //昵称
    @ViewById
    TextView nickNameText;
    private String college; //院校
    @ViewById
    TextView collegeText;
    private String intro; //简介
    @ViewById
    HtmlTextView introView;
    private String company; //公司
    private String job; //职务
    private String workDuration; //工作时间
    /**
     * Replaced as a whole from the mentor or from the tag editor's result, and sent unchanged to
     * the tag editor.
     */
    private ArrayList<String> tags; //个人标签
    @ViewById
    TagGroup tagGroup;
    //导师信息
    private ArrayList<String> companies;
    /**
     * companies, jobs and jobDurations are parallel lists of earlier jobs, read by the same index;
     * bindMentorData turns nulls into empty lists so updateWorkDisplay can call size() on them.
     */
    private ArrayList<String> jobs;
    private ArrayList<String> jobDurations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {
        // 显示“个人设置”ActionBar

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 初始化取值器
        setTitle("");
        initPickers();
        // 绑定Item点击事件
        bindClickListeners();
        //加载导师信息
        loadMentor();

    }

    /**
     * 个人设置界面的MenuItem
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_personal_data, menu);
        return true;
    }

    /**
     * Both menu items are consumed with no further action; any other item, including home/up, goes
     * to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.personalDataItem) {
            return true;
        }else if (id == R.id.saveDataItem) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // 绑定Item点击事件
    @UiThread
    void bindClickListeners() {
        avatarView.setOnClickListener(this);
        layoutNickName.setOnClickListener(this);
        layoutCollege.setOnClickListener(this);
        layoutTags.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutWorkExp.setOnClickListener(this);
        layoutIntro.setOnClickListener(this);
        layoutJobFirst.setOnClickListener(this);
        layoutJobThird.setOnClickListener(this);
        layoutJobSecond.setOnClickListener(this);
        layoutAddExp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(mentor != null){
            switch (v.getId()){
                case R.id.imgPersonalAvatar:
                    // 点击头像，编辑头像，上传头像
                    startActivityForResult(new Intent(PersonalDataEditActivity.this, EditAvatarActivity_.class), 0);
                    overridePendingTransition(R.anim.zoom_enter, 0);
                    break;
                case R.id.layoutNickName:
                    // 编辑昵称
                    Intent intentNickName = new Intent(PersonalDataEditActivity.this,EditCollegeActivity_.class);
                    // editType tells the shared editor screen which field it edits: 6 here for the
                    // nickname, 1 below for the college.
                    intentNickName.putExtra("editType", 6);
                    intentNickName.putExtra("objectId", mentor.getObjectId());
                    intentNickName.putExtra("nickName", nickName);
                    startActivityForResult(intentNickName, 6);
                    break;
                case R.id.layoutCollege:
                    // 编辑院校信息
                    Intent intentCollege = new Intent(PersonalDataEditActivity.this,EditCollegeActivity_.class);
                    intentCollege.putExtra("editType", 1);
                    intentCollege.putExtra("objectId", mentor.getObjectId());
                    intentCollege.putExtra("collegeName", college);
                    startActivityForResult(intentCollege, 1);
                    break;
                case R.id.layoutTags:
                    // 编辑个人标签
                    Intent intentTag = new Intent(PersonalDataEditActivity.this,EditTagsActivity_.class);
                    intentTag.putExtra("objectId", mentor.getObjectId());
                    intentTag.putStringArrayListExtra("tags", tags);
                    startActivityForResult(intentTag, 2);
                    break;
                case R.id.layoutBackground:
                    // Opens the background editor with the current intro; its result comes back
                    // under code 4 and replaces intro.
                    startActivityForResult(new Intent(this, EditBackgroundActivity_.class).putExtra("objectId", mentor.getObjectId()).putExtra("intro", intro), 4);
                    break;
                case R.id.layoutWorkExp:
                    showWorkExpPopup();
                    break;
                case R.id.layoutAddress:
                    showAddressPopup();
                    break;
                case R.id.layoutAddExp:
                    // 添加一个工作经验
                    Intent intentAdd = new Intent(PersonalDataEditActivity.this,EditWorkExperienceActivity_.class);
                    // isAddExp true, with no jobNumber, separates this case from the three edit
                    // rows. The current job and all three parallel lists go along with it, and the
                    // result under code 3 replaces all of them.
                    intentAdd.putExtra("isAddExp", true);
                    intentAdd.putExtra("objectId", mentor.getObjectId());
                    intentAdd.putExtra("company", company);
                    intentAdd.putExtra("job", job);
                    intentAdd.putExtra("workDuration", workDuration);
                    intentAdd.putStringArrayListExtra("companies",companies);
                    intentAdd.putStringArrayListExtra("jobs", jobs);
                    intentAdd.putStringArrayListExtra("jobDates", jobDurations);
                    startActivityForResult(intentAdd, 3);
                    break;
                case R.id.layoutJobFirst:
                    // 编辑工作经验1
                    Intent intentEdit = new Intent(PersonalDataEditActivity.this,EditWorkExperienceActivity_.class);
                    intentEdit.putExtra("isAddExp", false);
                    // jobNumber equals the request code (31, 32 or 33 for the first, second or
                    // third row), so one number marks which entry is edited.
                    intentEdit.putExtra("jobNumber", 31);
                    intentEdit.putExtra("objectId", mentor.getObjectId());
                    intentEdit.putExtra("company", company);
                    intentEdit.putExtra("job", job);
                    intentEdit.putExtra("workDuration", workDuration);
                    intentEdit.putStringArrayListExtra("companies",companies);
                    intentEdit.putStringArrayListExtra("jobs", jobs);
                    intentEdit.putStringArrayListExtra("jobDates", jobDurations);
                    startActivityForResult(intentEdit, 31);
                    break;
                case R.id.layoutJobSecond:
                    // 编辑工作经验2
                    Intent intentEdits = new Intent(PersonalDataEditActivity.this,EditWorkExperienceActivity_.class);
                    intentEdits.putExtra("isAddExp", false);
                    intentEdits.putExtra("jobNumber", 32);
                    intentEdits.putExtra("objectId", mentor.getObjectId());
                    intentEdits.putExtra("company", company);
                    intentEdits.putExtra("job", job);
                    intentEdits.putExtra("workDuration", workDuration);
                    intentEdits.putStringArrayListExtra("companies",companies);
                    intentEdits.putStringArrayListExtra("jobs", jobs);
                    intentEdits.putStringArrayListExtra("jobDates", jobDurations);
                    startActivityForResult(intentEdits, 32);
                    break;
                case R.id.layoutJobThird:
                    // 编辑工作经验3
                    Intent intentEdite = new Intent(PersonalDataEditActivity.this,EditWorkExperienceActivity_.class);
                    intentEdite.putExtra("isAddExp", false);
                    intentEdite.putExtra("jobNumber", 33);
                    intentEdite.putExtra("objectId", mentor.getObjectId());
                    intentEdite.putExtra("company", company);
                    intentEdite.putExtra("job", job);
                    intentEdite.putExtra("workDuration", workDuration);
                    intentEdite.putStringArrayListExtra("companies",companies);
                    intentEdite.putStringArrayListExtra("jobs", jobs);
                    intentEdite.putStringArrayListExtra("jobDates", jobDurations);
                    startActivityForResult(intentEdite, 33);
                    break;
                // OK saves the wheel's selection. workExpIndex is 0-based, so saveWorkExp stores
                // index + 1; for example, index 4 saves 5 years.
                case R.id.btnWorkOk:
                    hideWorkExpPopup();
                    saveWorkExp();
                    break;
                case R.id.btnWorkCancel:
                    hideWorkExpPopup();
                    break;
                case R.id.btnAddressOk:
                    hideAddressPopup();
                    // addressIndex is the last wheel position reported to onChanged and starts at
                    // 0, so confirming without scrolling saves the first city.
                    saveCity(addressOptions.get(addressIndex));
                    break;
                case R.id.btnAddressCancel:
                    hideAddressPopup();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case 0:
                if(requestCode == 0){
                    // The avatar is re-read from the server instead of taken from the result;
                    // setResult(5) passes a result code back to whatever started this screen.
                    loadCurrentUser();
                    // 编辑头像
                    setResult(5);
                }
                break;
            case 1:
                if(data!=null){
                    // 编辑院校
                    college = data.getStringExtra("collegeName");
                    collegeText.setText(college);
                }
                break;
            case 2:
                if(data!=null){
                    // 编辑个人标签
                    tagGroup.removeAllViews();
                    tags = data.getStringArrayListExtra("tags");
                    tagGroup.setTags(tags);
                }
                break;
            case 3:
                if(data!=null){
                    // 添加工作经验
                    company = data.getStringExtra("company");
                    job = data.getStringExtra("job");
                    workDuration = data.getStringExtra("workDuration");
                    companies = data.getStringArrayListExtra("companies");
                    jobs = data.getStringArrayListExtra("jobs");
                    jobDurations = data.getStringArrayListExtra("jobDates");

                    // After an add, the current job goes in the first row. Example: one earlier
                    // company fills row two; two fill rows two and three and hide the add row; any
                    // other size leaves those rows unchanged.
                    jobFirstText.setText(company + "-" + job);
                    layoutJobFirst.setVisibility(View.VISIBLE);
                    jobFirstCheck.setVisibility(View.VISIBLE);
                    if(companies != null){
                        if(companies.size() == 1){
                            jobSecondText.setText(companies.get(0)+ "-" + jobs.get(0));
                            jobSecondCheck.setVisibility(View.VISIBLE);
                            layoutJobSecond.setVisibility(View.VISIBLE);
                        }else if(companies.size() == 2){
                            jobSecondText.setText(companies.get(0)+ "-" + jobs.get(0));
                            jobThirdText.setText(companies.get(1)+ "-" + jobs.get(1));

                            jobThirdCheck.setVisibility(View.GONE);
                            layoutAddExp.setVisibility(View.GONE);
                            layoutJobThird.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 4:
                if(data!=null){
                    // 工作简介
                    intro = data.getStringExtra("intro");
                    introView.setText(intro);
                }
                break;
            case 6:
                if(data!=null){
                    // 昵称编辑成功
                    String save = data.getStringExtra("nickName");
                    this.nickName = save;
                    nickNameText.setText(save);
                    nickNameHeader.setText(save);
                    // Both nickname views are updated, and result 7 is passed back to this
                    // screen's caller.
                    setResult(7);
                }
                break;
            // Editing any of the three rows returns the full current job and all lists, so the
            // whole work section is rebuilt through resetWorkVisibility instead of being patched
            // row by row.
            case 31:
            case 32:
            case 33:
                if(data!=null){
                    // 编辑工作经验
                    company = data.getStringExtra("company");
                    job = data.getStringExtra("job");
                    workDuration = data.getStringExtra("workDuration");
                    companies = data.getStringArrayListExtra("companies");
                    jobs = data.getStringArrayListExtra("jobs");
                    jobDurations = data.getStringArrayListExtra("jobDates");
                    resetWorkVisibility();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取导师信息
     * */
    @Background
    void loadMentor(){
        List<Mentor> mentors = LeanCloudRepository.getInstance().getMentorsOfUser(AVUser.getCurrentUser());
        if(mentors != null && mentors.size() != 0){
            mentor = mentors.get(0);
            if(mentor != null){
                bindMentorData();
            }
        }
    }

    @UiThread
    void bindMentorData(){
        college = mentor.getCollege();
        intro = mentor.getIntro();
        company = mentor.getCompany();
        job = mentor.getJob();
        workDuration = mentor.getWorkDuration();

        // Work years are shown as the number followed by the years suffix; for example, 3 becomes
        // 3年.
        workExpText.setText(String.valueOf(mentor.getWrokExp()) + "年");
        cityText.setText(mentor.getCity());
        collegeText.setText(college);
        // The intro is rendered as HTML, and remote images are fetched through the given getter.
        introView.setHtmlFromString(intro, new HtmlTextView.RemoteImageGetter());

        // 在导师信息、个人信息都获取结束的地方调用它们的内容
        loadCurrentUser();

        //tags
        tags = (ArrayList<String>) mentor.getTags();
        if(tags != null && tags.size()>0){
            tagGroup.setTags(tags);
        }
        //work exp
        companies = (ArrayList<String>) mentor.getCompanyLast();
        jobs = (ArrayList<String>) mentor.getJobLast();
        jobDurations = (ArrayList<String>) mentor.getWorkDurationLast();

        // Nulls become empty lists so updateWorkDisplay can read their sizes, and so later intents
        // carry non-null lists.
        if(companies == null){
            companies = new ArrayList<String>();
        }

        if(jobs == null){
            jobs = new ArrayList<String>();
        }

        if(jobDurations == null){
            jobDurations = new ArrayList<String>();
        }

        resetWorkVisibility();

    }
    /**
     *
     * 服务器上获取当前用户信息
     */
    @Background
    public void loadCurrentUser() {
        List<AVUser> users = LeanCloudRepository.getInstance().getCurrentUserInfo();
        if (users != null && users.size() > 0) {
            AVUser user = users.get(0);
            if (user != null) {
                showUserInfo(user);
            }
        }
    }
    @UiThread
    void showUserInfo(AVUser user){
        nickName = user.getString("nickname");
        if (TextUtils.isEmpty(nickName)) {
            nickNameText.setText("未填写昵称");
            nickNameHeader.setText("未填写昵称");
        } else {
            nickNameText.setText(nickName);
            nickNameHeader.setText(nickName);
        }
        AVFile avatarFile = user.getAVFile("avatar");
        if (avatarFile != null) {
            String url = avatarFile.getThumbnailUrl(false, 150, 150);
            if(!TextUtils.isEmpty(url)){
                avatarView.setImageURI(Uri.parse(url));
            }
        } else {
            if(mentor != null){
                List<AVFile> avFiles = mentor.getPhotos();
                if (avFiles != null && avFiles.size() > 0) {
                    AVFile avFile = avFiles.get(0);
                    if (avFile != null) {
                        String url = avFile.getThumbnailUrl(false, 70, 70);
                        if(!TextUtils.isEmpty(url)){
                            avatarView.setImageURI(Uri.parse(url));
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示更新工作经验
     */
    public void updateWorkDisplay(){
        if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(job)
                && !TextUtils.isEmpty(workDuration)){
            jobFirstText.setText(company.trim() +"-"+job.trim());
            layoutJobFirst.setVisibility(View.VISIBLE);
            jobFirstCheck.setVisibility(View.VISIBLE);
        }

        // count is the shorter list's length; for example, 3 jobs and 2 companies give 2, which
        // keeps companies.get(i) in range.
        int count = jobs.size();
        if(jobs.size() > companies.size()){
            count = companies.size();
        }
        if(count > 0){
            for (int i = 0;i<count;i++){
                if(i == 0){
                    jobSecondText.setText(companies.get(i).trim()+"-"+jobs.get(i).trim());
                    jobSecondCheck.setVisibility(View.VISIBLE);
                    layoutJobSecond.setVisibility(View.VISIBLE);

                    // When the durations list length differs from jobs, this row appends a fixed
                    // year range. Example: 2 jobs and 1 duration gain a second entry at i 0, then
                    // the lengths match at i 1.
                    if(jobDurations == null){
                        jobDurations.add("2010-2013");
                    }else if(jobDurations != null && jobDurations.size() != jobs.size()){
                        jobDurations.add("2010-2013");
                    }
                }else if(i == 1){
                    jobThirdText.setText(companies.get(i).trim()+"-"+jobs.get(i).trim());

                    // The third row hides its check and the add row, so at most three entries show
                    // and the add row can't be tapped.
                    jobThirdCheck.setVisibility(View.GONE);
                    layoutAddExp.setVisibility(View.GONE);
                    layoutJobThird.setVisibility(View.VISIBLE);

                    if(jobDurations == null){
                        jobDurations.add("2008-2009");
                    }else if(jobDurations != null && jobDurations.size() != jobs.size()){
                        jobDurations.add("2008-2009");
                    }
                }
            }
        }
    }

    @UiThread
    void resetWorkVisibility(){

        layoutJobFirst.setVisibility(View.GONE);
        jobFirstCheck.setVisibility(View.GONE);

        layoutJobSecond.setVisibility(View.GONE);
        jobSecondCheck.setVisibility(View.GONE);

        layoutJobThird.setVisibility(View.GONE);
        jobThirdCheck.setVisibility(View.GONE);

        layoutAddExp.setVisibility(View.VISIBLE);

        updateWorkDisplay();
    }



    /**
     * 控件
     *
     */
    private WheelView wheelViewWorkExp;
    private WheelView wheelViewAddress;

    private Button btnWorkCancel;
    private Button btnWorkOk;
    private Button btnAddressCancel;
    private Button btnAddressOk;

    @ViewById
    TextView nickNameHeader;
    @ViewById
    TextView workExpText;
    @ViewById
    TextView cityText;
    @ViewById
    TextView jobFirstText;
    @ViewById
    TextView jobSecondText;
    @ViewById
    TextView jobThirdText;

    // 工作年限索引
    int workExpIndex;
    // 城市索引
    private int addressIndex;
    // 工作年限
    private ArrayList<String> workExpOptions;
    // 城市
    private ArrayList<String> addressOptions;
    @ViewById
    Toolbar toolbar;

    @UiThread
    void initPickers(){
        // 初始化工作年限取值器
        initWorkExpOptions();
        // 初始化城市取值器
        initCityOptions();

    }

    @UiThread
    void initWorkExpOptions() {
        workExpOptions = new ArrayList<String>();
        // The options are the strings 1 through 20, so wheel index i means i + 1 years.
        for (int i = 1; i <= 20; i++) {
            workExpOptions.add(String.valueOf(i));
        }
    }

    @UiThread
    void initCityOptions(){
        addressOptions = new ArrayList<String>();
        addressOptions.add("北京");
        addressOptions.add("上海");
        addressOptions.add("广州");
        addressOptions.add("深圳");
        addressOptions.add("杭州");
        addressOptions.add("西安");
        addressOptions.add("成都");
        addressOptions.add("厦门");
        addressOptions.add("武汉");
        // Both popups are built here, after both option lists exist, because each wheel adapter
        // takes its list through toArray().
        initWorkExpPopup();
        initAddressPopup();

    }

    @UiThread
    void initWorkExpPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = LayoutInflater.from(PersonalDataEditActivity.this).inflate(R.layout.select_work_exp, null);

        btnWorkOk = (Button) view.findViewById(R.id.btnWorkOk);
        btnWorkCancel = (Button) view.findViewById(R.id.btnWorkCancel);
        btnWorkOk.setOnClickListener(this);
        btnWorkCancel.setOnClickListener(this);

        wheelViewWorkExp = (WheelView) view.findViewById(R.id.wheelViewWorkExp);
        // The activity listens to both wheels, and onChanged tells them apart by reference.
        wheelViewWorkExp.addChangingListener(this);

        wheelViewWorkExp.setViewAdapter(new ArrayWheelAdapter<Object>(this, workExpOptions.toArray()));
        // Starts at index 0, which matches workExpIndex's default of 0.
        wheelViewWorkExp.setCurrentItem(0);

        // 创建PopupWindow对象
        workExpPopup = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        workExpPopup.setTouchable(true);
        workExpPopup.setOutsideTouchable(true);
        // A background drawable is set so that taps outside the popup can dismiss it; the ARGB
        // value has zero alpha, so it is transparent.
        workExpPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        workExpPopup.setAnimationStyle(R.style.AnimBottom);

        //设置获取焦点
        workExpPopup.getContentView().setFocusableInTouchMode(true);
        workExpPopup.getContentView().setFocusable(true);

    }

    @UiThread
    void showWorkExpPopup(){
        // Skipped if the popup is already showing or not yet built; otherwise it opens at the
        // bottom over rootLayout.
        if (workExpPopup != null && !workExpPopup.isShowing()) {
            // 这里设置显示PopupWindow的View
            workExpPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @UiThread
    void hideWorkExpPopup() {
        if (workExpPopup != null && workExpPopup.isShowing()) {
            workExpPopup.dismiss();
        }
    }

    /**
     * Built the same way as the work-year popup, but over the city list and
     * wheelViewMentorAddress.
     */
    @UiThread
    void initAddressPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(PersonalDataEditActivity.this).inflate(R.layout.select_mentor_address, null);

        btnAddressOk = (Button) view.findViewById(R.id.btnAddressOk);
        btnAddressCancel = (Button) view.findViewById(R.id.btnAddressCancel);

        btnAddressOk.setOnClickListener(this);
        btnAddressCancel.setOnClickListener(this);


        wheelViewAddress = (WheelView) view.findViewById(R.id.wheelViewMentorAddress);
        wheelViewAddress.addChangingListener(this);
        wheelViewAddress.setViewAdapter(new ArrayWheelAdapter<Object>(this, addressOptions.toArray()));
        // Starts at the first city, which matches addressIndex's default of 0.
        wheelViewAddress.setCurrentItem(0);

        // 创建PopupWindow对象
        addressPopup = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        addressPopup.setTouchable(true);
        addressPopup.setOutsideTouchable(true);
        addressPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        addressPopup.setAnimationStyle(R.style.AnimBottom);

        //设置获取焦点
        addressPopup.getContentView().setFocusableInTouchMode(true);
        addressPopup.getContentView().setFocusable(true);

    }

    @UiThread
    void showAddressPopup(){
        if (addressPopup != null && !addressPopup.isShowing()) {
            // 这里设置显示PopupWindow的View
            addressPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @UiThread
    void hideAddressPopup() {
        if (addressPopup != null && addressPopup.isShowing()) {
            addressPopup.dismiss();
        }
    }


    /**
     * 提交文字编辑内容
     */
    @Background
    void saveWorkExp() {
        if (mentor != null) {
            AVObject avObject =
                    AVObject.createWithoutData("Mentor", mentor.getObjectId());
            // 修改属性
            // 保存到服务端
            avObject.put("workExp", workExpIndex + 1);
            avObject.saveInBackground(new WorkExpSaveCallback(this));
        }
    }

    /**
     * 提交文字编辑内容
     */
    @Background
    void saveCity(String city) {
        if (mentor != null) {
            AVObject avObject =
                    AVObject.createWithoutData("Mentor", mentor.getObjectId());
            // 修改属性
            // 保存到服务端
            avObject.put("city", city);
            avObject.saveInBackground(new CitySaveCallback(this, city));
        }
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wheelViewWorkExp) {
            workExpIndex = newValue;
            Logger.warn("------工作经验----->" + newValue);
        } else if (wheel == wheelViewAddress) {
            addressIndex = newValue;
            Logger.warn("-------地址------>" + newValue);
        }
    }



}
