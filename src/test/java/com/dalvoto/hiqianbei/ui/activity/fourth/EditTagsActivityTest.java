package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openMeTab;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openPersonalData;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.returnTo;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.signUpMentor;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.text;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: the mentor's tags: at most 5, at most 10 characters each, saved to the mentor. */
@RunWith(RobolectricTestRunner.class)
public class EditTagsActivityTest {

    @Test
    public void addsAndDeletesTagsWithinTheLimits() throws Exception {
        Mentor mentor = signUpMentor("13800000041");
        PersonalDataEditActivity hub = openPersonalData(openMeTab());
        View root = hub.getWindow().getDecorView();
        runUntil("the profile", () -> "老王".equals(text(root, R.id.textPersonalName)));
        root.findViewById(R.id.layoutTags).performClick();
        Intent started = nextStarted();
        EditTagsActivity edit = open(started);
        TagGroup tags = (TagGroup) edit.findViewById(R.id.tagGroup);
        assertEquals(Arrays.asList("产品", "运营"), Arrays.asList(tags.getTags()));

        add(tags, "增长");
        add(tags, "一个超过了十个字的个人标签");
        add(tags, "数据");
        add(tags, "面试");
        chooseMenuItem(edit, R.id.itemSaveTags);
        runUntil("too many", () -> toasted("标签不超过5个"));
        tags.getChildAt(5).performClick(); // deletes 面试
        chooseMenuItem(edit, R.id.itemSaveTags);
        runUntil("too long", () -> toasted("每个标签的字数不得超过10个字"));
        assertFalse(edit.isFinishing());
        tags.getChildAt(3).performClick(); // deletes the long one
        chooseMenuItem(edit, R.id.itemSaveTags);
        returnTo(hub, started, edit);
        assertEquals(4, ((TagGroup) root.findViewById(R.id.mentorTagGroup)).getTags().length);
        assertEquals(Arrays.asList("产品", "运营", "增长", "数据"),
                new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getList("tags"));
    }

    @Test
    public void mentorWithoutTagsAddsTheFirst() throws Exception {
        AVUser user = signUp("13800000042", "secret1");
        user.put("nickname", "老王");
        user.put("isMentor", true);
        user.save();
        Mentor mentor = mentor(user, "老王", 140);
        PersonalDataEditActivity hub = openPersonalData(openMeTab());
        View root = hub.getWindow().getDecorView();
        runUntil("the profile", () -> "老王".equals(text(root, R.id.textPersonalName)));
        root.findViewById(R.id.layoutTags).performClick();
        Intent started = nextStarted();
        EditTagsActivity edit = open(started);
        chooseMenuItem(edit, R.id.itemSaveTags);
        runUntil("none", () -> toasted("您还没有添加标签呢"));
        add((TagGroup) edit.findViewById(R.id.tagGroup), "产品");
        chooseMenuItem(edit, R.id.itemSaveTags);
        returnTo(hub, started, edit);
        assertEquals(Arrays.asList("产品"), new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getList("tags"));
    }

    /** Types the tag into the group's input box and presses Done. */
    private static void add(TagGroup tags, String tag) {
        EditText input = (EditText) tags.getChildAt(tags.getChildCount() - 1);
        input.setText(tag);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
