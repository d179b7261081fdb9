/*
 * Screen for editing a mentor's intro text. After the views are bound it sets up the toolbar,
 * fills the editor from the launching intent and attaches BackgroundTextWatcher, which updates the
 * counter and the save item. Choosing save trims the text and rejects empty input with a toast.
 * Otherwise it runs saveIntro in the background, and BackgroundSaveCallback returns the text with
 * result code 4 and finishes.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@OptionsMenu(R.menu.menu_edit_background)
@EActivity(R.layout.activity_edit_background)
public class EditBackgroundActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    ScrollView scrollView;
    @ViewById
    EditText editText;
    @ViewById
    TextView wordCountView;
    @OptionsMenuItem
    MenuItem saveMenuItem;

    /**
     * Mentor record id from the "objectId" extra; it stays null when that extra is absent.
     */
    private String mentorId;
    /**
     * Shared with BackgroundSaveCallback, which returns it as the "intro" result extra.
     */
    String intro;
    /**
     * Written by BackgroundTextWatcher on every edit as 1000 minus the cursor position.
     */
    int remainingCount;
    int selectionEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("背景介绍");
        loadIntro();
        addTextWatcher();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.itemSaveBackground) {
            intro = editText.getText().toString().trim();
            // The text is trimmed first, so input made only of whitespace counts as empty and is
            // never saved.
            if (TextUtils.isEmpty(intro)) {
                showToast("您还没有输入背景介绍呢");
            } else {
                saveIntro();
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @UiThread
    void addTextWatcher() {
        editText.addTextChangedListener(new BackgroundTextWatcher(this));
    }

    @UiThread
    void loadIntro() {
        Intent intent = getIntent();
        // Without the "objectId" extra nothing is loaded and the editor starts blank.
        if (intent.hasExtra("objectId")) {
            mentorId = intent.getStringExtra("objectId");
            intro = intent.getStringExtra("intro");
            if (!TextUtils.isEmpty(intro)) {
                editText.setText(intro);
                editText.setSelection(intro.trim().length());
                // For example, a 250-character intro shows 750 remaining.
                remainingCount = 1000 - intro.length();
                wordCountView.setText(String.valueOf(remainingCount));
            }
        }
    }

    @Background
    void saveIntro() {
        // createWithoutData points at the existing Mentor by id, so the save sends only the intro
        // field.
        AVObject mentor = AVObject.createWithoutData("Mentor", mentorId);
        mentor.put("intro", intro);
        mentor.saveInBackground(new BackgroundSaveCallback(this));
    }
}
