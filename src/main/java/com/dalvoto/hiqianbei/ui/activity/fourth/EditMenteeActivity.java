/*
 * Edits one mentee detail chosen by "editType": 301 is the name, 302 the school, 303 the major and
 * 304 the location. loadIntent reads "hasMenteeFlag" and, when it is set, the Mentee id and the
 * current text, then sets the title, label and text or hint for that type. The save item calls
 * saveInput, which strips spaces and shows a toast for empty input; otherwise it runs
 * saveMenteeData in the background. Type 301 writes the current user's nickname. The other types
 * update the existing Mentee or, when there is none, create a new Mentee linked to the current
 * user.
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

@OptionsMenu(R.menu.menu_edit_mentee_name)
@EActivity(R.layout.activity_edit_mentee_data)
public class EditMenteeActivity extends BaseActivity {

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
     * Also chooses which record saveMenteeData writes. Only 301 goes to the user record.
     */
    int editType;
    /**
     * Holds the starting text from the intent, then the edited text. MenteeUserSaveCallback
     * returns it as "menteeStr".
     */
    String menteeText;
    private String menteeId;
    /**
     * Captured in afterViews before loadIntent runs, and used as the owner of a newly created
     * Mentee.
     */
    private AVUser currentUser;
    /**
     * When false, no Mentee record exists yet, so a save creates one instead of updating by id.
     */
    boolean hasMentee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        currentUser = AVUser.getCurrentUser();
        loadIntent();
        addTextWatcher();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.itemSaveMenteeData) {
            saveInput();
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
    void addTextWatcher() {
        editText.addTextChangedListener(new MenteeTextWatcher(this));
    }

    @UiThread
    void loadIntent() {
        Intent intent = getIntent();
        // Defaults to true, so a missing flag is treated as an existing mentee. menteeId then
        // comes from "mentee" and is null if that extra is absent.
        hasMentee = intent.getBooleanExtra("hasMenteeFlag", true);
        editType = intent.getIntExtra("editType", 0);
        if (hasMentee) {
            menteeId = intent.getStringExtra("mentee");
            menteeText = intent.getStringExtra("menteeStr");
        }

        // An editType outside 301 to 304 leaves the title, label and text unchanged.
        switch (editType) {
            case 301:
                setTitle("编辑姓名");
                label.setText("姓名");
                if (TextUtils.isEmpty(menteeText)) {
                    editText.setHint("请输入姓名");
                } else {
                    editText.setText(menteeText);
                    editText.setSelection(menteeText.length());
                }
                break;
            case 302:
                setTitle("编辑学校");
                label.setText("学校");
                if (TextUtils.isEmpty(menteeText)) {
                    editText.setHint("请输入学校");
                } else {
                    editText.setText(menteeText);
                    editText.setSelection(menteeText.length());
                }
                break;
            case 303:
                setTitle("编辑专业");
                label.setText("专业");
                if (TextUtils.isEmpty(menteeText)) {
                    editText.setHint("请输入专业");
                } else {
                    editText.setText(menteeText);
                    editText.setSelection(menteeText.length());
                }
                break;
            case 304:
                setTitle("编辑位置");
                label.setText("位置");
                if (TextUtils.isEmpty(menteeText)) {
                    editText.setHint("请输入位置");
                } else {
                    editText.setText(menteeText);
                    editText.setSelection(menteeText.length());
                }
                break;
        }
    }

    @UiThread
    void saveInput() {
        // Every plain space is removed, so "New York" is saved as "NewYork" and input made only of
        // spaces is rejected as empty.
        menteeText = editText.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(menteeText)) {
            showToast("你好像还没有输入任何东西哦...");
        } else {
            saveMenteeData();
        }
    }

    @Background
    void saveMenteeData() {
        // The name is stored on the user record rather than the Mentee, and its result goes
        // through MenteeUserSaveCallback.
        if (editType == 301) {
            AVUser user = AVUser.getCurrentUser();
            user.put("nickname", menteeText);
            user.saveInBackground(new MenteeUserSaveCallback(this));
        } else {
            AVObject mentee;
            if (hasMentee) {
                mentee = AVObject.createWithoutData("Mentee", menteeId);
            } else {
                // A new AVObject creates a fresh Mentee row on save, tied to its owner through the
                // "user" pointer.
                mentee = new AVObject("Mentee");
                mentee.put("user", currentUser);
            }
            // Only one column is set per save, picked by the type: school, major or city.
            switch (editType) {
                case 302:
                    mentee.put("school", menteeText);
                    break;
                case 303:
                    mentee.put("major", menteeText);
                    break;
                case 304:
                    mentee.put("city", menteeText);
                    break;
            }
            mentee.saveInBackground(new EditMenteeSaveCallback(this));
        }
    }
}
