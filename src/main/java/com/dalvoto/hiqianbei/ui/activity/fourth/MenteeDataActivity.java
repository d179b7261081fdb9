/*
 * Shows the signed-in user's nickname, avatar and the school, major and city stored on their
 * Mentee record, and opens an edit screen for each row. After views are injected, setupViews binds
 * the row listeners and starts loadCurrentMentee on a background thread. That load fetches the
 * user and Mentee, then hands off to showMenteeInfo or loadAvatar on the UI thread. Each row's tap
 * starts EditMenteeDataActivity_ with a request code equal to its editType. onActivityResult
 * either copies the returned string into the row or repeats the whole load. The user, mentee,
 * hasMentee and cached strings are written on the background thread and read later on the UI
 * thread.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_mentee_data)
public class MenteeDataActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    Toolbar toolbar;
    @ViewById
    SimpleDraweeView avatarView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView collegeView;
    @ViewById
    TextView majorView;
    @ViewById
    TextView cityView;
    @ViewById
    LinearLayout layoutAvatar;
    @ViewById
    LinearLayout layoutName;
    @ViewById
    LinearLayout layoutCollege;
    @ViewById
    LinearLayout layoutMajor;
    @ViewById
    LinearLayout layoutAddress;
    /**
     * Set only when getCurrentUserInfo returns a non-empty list, and then to its first element.
     * Otherwise it stays null, and showMenteeInfo and loadAvatar, which dereference it, are never
     * reached.
     */
    private AVUser currentUser;
    /**
     * Null when the user has no Mentee record. hasMentee mirrors this, and onClick checks
     * hasMentee before calling mentee.getObjectId().
     */
    private Mentee mentee;
    /**
     * These four cached values are filled by showMenteeInfo and overwritten by edit results.
     * onClick sends the matching one to the edit screen as "menteeStr".
     */
    private String menteeCollege;
    private String menteeCity;
    private String menteeName;
    private String menteeMajor;
    private boolean hasMentee;

    /**
     * Nothing beyond the base call happens here; view work waits for setupViews, which runs once
     * the annotated views are injected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * The listeners are bound before the load starts; the rows only read the cached fields when
     * tapped.
     */
    @AfterViews
    void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("个人资料");

        bindClickListeners();
        loadCurrentMentee();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mentee_data, menu);
        return true;
    }

    /**
     * action_settings is consumed without doing anything; every other item, including home-as-up,
     * falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * All five rows share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    @UiThread
    void bindClickListeners() {
        layoutAvatar.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        layoutCollege.setOnClickListener(this);
        layoutMajor.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
    }

    /**
     * Precondition: currentUser and mentee are both non-null. The only caller is the mentee-found
     * branch of loadCurrentMentee. Each value that is null or "" (TextUtils.isEmpty covers both)
     * shows the same placeholder text instead.
     */
    @UiThread
    void showMenteeInfo() {
        menteeName = currentUser.getString("nickname");
        menteeCollege = mentee.getString("school");
        menteeMajor = mentee.getString("major");
        menteeCity = mentee.getString("city");

        if (TextUtils.isEmpty(menteeName)) {
            nameView.setText("未填写");
        } else {
            nameView.setText(menteeName);
        }

        if (TextUtils.isEmpty(menteeCollege)) {
            collegeView.setText("未填写");
        } else {
            collegeView.setText(menteeCollege);
        }

        if (TextUtils.isEmpty(menteeMajor)) {
            majorView.setText("未填写");
        } else {
            majorView.setText(menteeMajor);
        }

        if (TextUtils.isEmpty(menteeCity)) {
            cityView.setText("未填写");
        } else {
            cityView.setText(menteeCity);
        }

        // The avatar comes from currentUser, not from the Mentee record, so it is loaded the same
        // way whether or not a mentee exists.
        loadAvatar();
    }

    /**
     * Asks the "avatar" file for a 150 by 150 thumbnail URL. If the file is missing or the URL is
     * empty, the image view keeps whatever it already showed.
     */
    @UiThread
    void loadAvatar(){
        Logger.warn("------initAvatar1111----->");
        AVFile file = currentUser.getAVFile("avatar");
        if (file != null) {
            Logger.warn("------initAvatar222----->");
            String url = file.getThumbnailUrl(false, 150, 150);
            if (!TextUtils.isEmpty(url)) {
                avatarView.setImageURI(Uri.parse(url));
            }
        }
    }

    /**
     * Each edit row follows one pattern: editType 301 name, 302 college, 303 major, 304 city, with
     * the same number used as the request code. With a mentee, it sends the current value and the
     * mentee's object id. Without one, it sends only hasMenteeFlag false. Example: tapping
     * layoutMajor with a mentee sends editType 303 and menteeMajor, and the result comes back
     * under case 303.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutAvatar:
                // 000 is a Java octal literal equal to 0, which matches case 000 in
                // onActivityResult.
                startActivityForResult(new Intent(this, EditAvatarActivity_.class), 000);
                // Zoom animation for the entering screen; 0 means no exit animation.
                overridePendingTransition(R.anim.zoom_enter, 0);
                break;
            case R.id.layoutName:
                Intent intentName = new Intent(this, EditMenteeDataActivity_.class);
                intentName.putExtra("editType", 301);
                if (hasMentee) {
                    intentName.putExtra("menteeStr", menteeName);
                    intentName.putExtra("mentee", mentee.getObjectId());
                } else {
                    intentName.putExtra("hasMenteeFlag", false);
                }
                startActivityForResult(intentName, 301);
                break;
            case R.id.layoutCollege:
                Intent intentCollege = new Intent(this, EditMenteeDataActivity_.class);
                intentCollege.putExtra("editType", 302);

                if (hasMentee) {
                    intentCollege.putExtra("menteeStr", menteeCollege);
                    intentCollege.putExtra("mentee", mentee.getObjectId());
                } else {
                    intentCollege.putExtra("hasMenteeFlag", false);
                }
                startActivityForResult(intentCollege, 302);
                break;
            case R.id.layoutMajor:
                Intent intentMajor = new Intent(this, EditMenteeDataActivity_.class);
                intentMajor.putExtra("editType", 303);

                if (hasMentee) {
                    intentMajor.putExtra("menteeStr", menteeMajor);
                    intentMajor.putExtra("mentee", mentee.getObjectId());
                } else {
                    intentMajor.putExtra("hasMenteeFlag", false);
                }
                startActivityForResult(intentMajor, 303);
                break;
            case R.id.layoutAddress:
                Intent intentAddress = new Intent(this, EditMenteeDataActivity_.class);
                intentAddress.putExtra("editType", 304);


                if (hasMentee) {
                    intentAddress.putExtra("menteeStr", menteeCity);
                    intentAddress.putExtra("mentee", mentee.getObjectId());
                } else {
                    intentAddress.putExtra("hasMenteeFlag", false);
                }
                startActivityForResult(intentAddress, 304);
                break;
        }

    }

    /**
     * Runs on a background thread because both repository calls are blocking lookups. A null or
     * empty user list ends the method with no UI update at all.
     */
    @Background
    public void loadCurrentMentee() {


        List<AVUser> list = LeanCloudRepository.getInstance().getCurrentUserInfo();
        if (list != null && list.size() > 0) {
            currentUser = list.get(0);

            mentee = LeanCloudRepository.getInstance().getMenteeByUser(currentUser);
            if (mentee != null) {
                Logger.warn("-------getMentee111------>");
                hasMentee = true;
                showMenteeInfo();
            } else {
                Logger.warn("-------getMentee222------>");
                hasMentee = false;
                // Without a Mentee record the text rows stay at their layout defaults, and only
                // the avatar is refreshed.
                loadAvatar();
            }
        }
    }


    /**
     * resultCode is never checked; each case decides based on requestCode and whether data is
     * non-null. A null data skips rows 301 to 304, while case 000 reloads even without data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.warn("-------onActivityResult------->");
        switch (requestCode) {
            case 000:
                loadCurrentMentee();
                // Sends result code 5 back to whoever started this screen after an avatar edit.
                setResult(5);
                break;
            case 301:
                if (data != null) {
                    menteeName = data.getStringExtra("menteeStr");
                    nameView.setText(menteeName);
                    // Only the last setResult before finishing is delivered, so this replaces a 5
                    // set earlier by an avatar change.
                    setResult(0);
                }
                break;
            case 302:
                if (data != null) {
                    // When the edit screen sets needReloadFlag, the whole user and mentee load
                    // runs again instead of the single row being updated. This refreshes the other
                    // rows, hasMentee and the cached values.
                    boolean needReload = data.getBooleanExtra("needReloadFlag", false);
                    if (needReload) {
                        loadCurrentMentee();
                    } else {
                        menteeCollege = data.getStringExtra("menteeStr");
                        collegeView.setText(menteeCollege);
                    }
                }
                break;
            case 303:
                if (data != null) {
                    boolean needReload = data.getBooleanExtra("needReloadFlag", false);
                    if (needReload) {
                        loadCurrentMentee();
                    } else {
                        menteeMajor = data.getStringExtra("menteeStr");
                        majorView.setText(menteeMajor);
                    }
                }
                break;
            case 304:
                if (data != null) {
                    boolean needReload = data.getBooleanExtra("needReloadFlag", false);
                    if (needReload) {
                        loadCurrentMentee();
                    } else {
                        menteeCity = data.getStringExtra("menteeStr");
                        cityView.setText(menteeCity);
                    }
                }
                break;
        }
    }
}
