/*
 * Edits one text field of a mentor, chosen by the "editType" extra: 1 is the college name and 6 is
 * the nickname. loadIntent sets the title, label and starting text for that type, and finishes the
 * screen when there is no "objectId" extra. The save item calls saveCollege, which strips spaces
 * and either shows a toast for empty input or starts a background save. A college save ends in
 * CollegeNameSaveCallback. A nickname save writes the Mentor first; CollegeMentorSaveCallback then
 * calls saveUserNickname to write the current user, and CollegeNicknameSaveCallback returns the
 * result.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@OptionsMenu(R.menu.menu_input_college)
@EActivity(R.layout.activity_edit_college)
public class EditCollegeActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView label;
    @ViewById
    EditText editText;
    @OptionsMenuItem
    MenuItem saveMenuItem;
    @ViewById
    LinearLayout container;

    /**
     * This is 0 when the extra is missing. Any value other than 1 or 6 leaves the title and text
     * unchanged, and saveCollege then does nothing.
     */
    private int editType;
    private String objectId;
    /**
     * Read by CollegeNicknameSaveCallback, and by saveUserNickname for the second write.
     */
    String nickName;
    /**
     * Read by CollegeNameSaveCallback to return the saved value.
     */
    String collegeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadIntent();
        addTextWatcher();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.itemSaveCollege) {
            saveCollege();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Click
    void setupKeyboard() {
        DateFormatter.attach(this);
    }

    @UiThread
    void loadIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("objectId")) {
            editType = intent.getIntExtra("editType", 0);
            objectId = intent.getStringExtra("objectId");
            switch (editType) {
                case 1:
                    setTitle("毕业院校");
                    label.setText("学校名称");
                    collegeName = intent.getStringExtra("collegeName");
                    if (TextUtils.isEmpty(collegeName)) {
                        editText.setHint("请输入学校名称");
                    } else {
                        editText.setText(collegeName);
                        editText.setSelection(collegeName.length());
                    }
                    break;
                case 6:
                    setTitle("个人昵称");
                    label.setText("昵称");
                    nickName = intent.getStringExtra("nickName");
                    if (TextUtils.isEmpty(nickName)) {
                        editText.setHint("请输入个人昵称");
                    } else {
                        editText.setText(nickName);
                        editText.setSelection(nickName.length());
                    }
                    break;
            }
        } else {
            finish();
        }
    }

    @UiThread
    void addTextWatcher() {
        editText.addTextChangedListener(new CollegeTextWatcher(this));
    }

    @UiThread
    void saveCollege() {
        switch (editType) {
            case 1:
                // replaceAll removes every plain space, including inner ones, so "Peking
                // University" is saved as "PekingUniversity". Other whitespace such as tabs is
                // kept.
                collegeName = editText.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(collegeName)) {
                    showToast("请输入你的学校名称");
                } else {
                    saveCollegeName();
                }
                break;
            case 6:
                // Same space stripping as the college case, so a nickname made only of spaces
                // becomes empty and is rejected.
                nickName = editText.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请输入你的昵称");
                } else {
                    saveNickname();
                }
                break;
        }
    }

    @Background
    void saveCollegeName() {
        AVObject mentor = AVObject.createWithoutData("Mentor", objectId);
        mentor.put("college", collegeName);
        mentor.saveInBackground(new CollegeNameSaveCallback(this));
    }

    @Background
    void saveNickname() {
        AVObject mentor = AVObject.createWithoutData("Mentor", objectId);
        mentor.put("nickname", nickName);
        mentor.saveInBackground(new CollegeMentorSaveCallback(this));
    }

    /**
     * This runs only after the Mentor nickname save succeeds, so the user record is written
     * second. If this save fails, the Mentor already holds the new nickname.
     */
    @Background
    void saveUserNickname() {
        AVUser user = AVUser.getCurrentUser();
        user.put("nickname", nickName);
        user.saveInBackground(new CollegeNicknameSaveCallback(this));
    }
}
