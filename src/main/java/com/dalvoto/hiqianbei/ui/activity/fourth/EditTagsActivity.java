/*
 * Lets the user edit the tags of a Mentor record and returns them to the caller. After the views
 * are bound, the objectId and the current tags are read from the intent into the TagGroup. The
 * save menu item validates the tags and saves them in the background. EditTagsSaveCallback then
 * reads the shared tags list to build the result. Tag append and delete events switch the save
 * item on or off.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;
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

@EActivity(R.layout.activity_edit_tags)
@OptionsMenu(R.menu.menu_edit_tags)
public class EditTagsActivity extends BaseActivity implements TagGroup.OnTagChangeListener {
    @ViewById
    LinearLayout rootLayout;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TagGroup tagGroup;

    @OptionsMenuItem
    MenuItem saveMenuItem;

    /**
     * This is set to false by any tag that is too long and reset to true after the rejection, so
     * the next save attempt starts out valid.
     */
    private boolean tagsValid = true;

    private String objectId;
    /**
     * This holds the tags from the intent, then the trimmed list from the latest save attempt that
     * passed the count check; EditTagsSaveCallback puts it into the result intent.
     */
    ArrayList<String> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("编辑标签");
        tagGroup.setOnTagChangeListener(this);
        // This runs after the views are bound, because it fills tagGroup.
        readIntentExtras();
    }

    @Click
    void onEditClicked() {
        DateFormatter.show(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isProcessed;
        if (item.getItemId() == R.id.itemSaveTags) {

            String[] tagsArray = tagGroup.getTags();
            // A null or empty array only prompts the user; six tags are rejected before any
            // trimming or length check.
            if (tagsArray != null && tagsArray.length != 0) {
                if (tagsArray.length > 5) {
                    showToast("标签不超过5个");
                } else {
                    tags = new ArrayList<String>();
                    for (int i = 0; i < tagsArray.length; i++) {
                        // Length is counted after trimming, so " abc " counts as 3; an
                        // 11-character tag marks the set invalid, but the loop still adds every
                        // tag.
                        if (tagsArray[i].toString().trim().length() > 10) {
                            tagsValid = false;
                        }
                        tags.add(tagsArray[i].toString().trim());

                    }
                    if (tagsValid) {
                        saveTags();
                    } else {
                        tagsValid = true;
                        showToast("每个标签的字数不得超过10个字");
                    }
                }
            } else {
                showToast("您还没有添加标签呢");
            }

            // The save item counts as handled in every branch, including rejected input.
            isProcessed = true;
        } else {
            isProcessed = super.onOptionsItemSelected(item);
        }
        return isProcessed;
    }

    @UiThread
    void readIntentExtras() {
        Intent intent = getIntent();
        // Without objectId, nothing is read, tags stays null and the TagGroup keeps its defaults.
        if (intent.hasExtra("objectId")) {
            objectId = intent.getStringExtra("objectId");
            tags = intent.getStringArrayListExtra("tags");
            if (tags != null && tags.size() > 0) {
                tagGroup.setTags(tags);
            }
        }
    }

    @Background
    void saveTags() {
        // The Mentor row is referenced by objectId without fetching it, and only its tags field is
        // written.
        AVObject ao = AVObject.createWithoutData("Mentor", objectId);
        ao.put("tags", tags);

        ao.saveInBackground(new EditTagsSaveCallback(this));
    }

    @Override
    public void onTagDelete(TagGroup tagGroup, String tag) {
        Logger.warn("------onDelete---->");
        // The save item stays enabled only while at least one tag remains.
        if (tagGroup.getTags() == null || tagGroup.getTags().length == 0) {
            saveMenuItem.setEnabled(false);
        } else {
            saveMenuItem.setEnabled(true);
        }
    }

    @Override
    public void onTagAppend(TagGroup tagGroup, String tag) {
        Logger.warn("-------onAppend------>");
        saveMenuItem.setEnabled(true);
    }

}
