/*
 * Edits a mentee's profile through the personal data screen and a shared edit screen. A school
 * edit rejects blank input with a toast, removes spaces on save, and creates exactly one Mentee
 * row for the user. The name row opens the same edit screen prefilled with the nickname, and a
 * saved name is written back to the user's nickname. The avatar row starts a separate activity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.type;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: a mentee's profile: the first school creates the Mentee record; the name is the user's nickname. */
@RunWith(RobolectricTestRunner.class)
public class MenteeDataActivityTest {

    @Test
    public void editsSchoolAndName() throws Exception {
        AVUser user = signUp("13800000071", "secret1");
        user.put("nickname", "小李");
        user.save();
        MenteeDataActivity profile = open(click(openMeTab(), R.id.layoutPersonalData));
        View root = profile.getWindow().getDecorView();

        Intent started = click(root.findViewById(R.id.layoutCollege));
        // The college row starts the edit screen with editType 302, so changing that value on
        // either side breaks this step.
        assertEquals(302, started.getIntExtra("editType", 0));
        EditMenteeActivity edit = open(started);
        // Three spaces count as empty input, so whitespace is dropped before the emptiness check.
        type(edit, R.id.editMenteeName, "   ");
        chooseMenuItem(edit, R.id.itemSaveMenteeData);
        waitForToast("你好像还没有输入任何东西哦...");
        // Spaces inside the entry are removed too: "复旦 大学" is stored and shown as "复旦大学".
        type(edit, R.id.editMenteeName, "复旦 大学");
        chooseMenuItem(edit, R.id.itemSaveMenteeData);
        handBack(profile, edit);
        // The profile reloads after the edit is handed back, so the college text is polled rather
        // than read at once. An unset major shows as "未填写".
        runUntil("reloaded", () -> "复旦大学".equals(text(root, R.id.textCollege)));
        assertEquals("小李", text(root, R.id.textName));
        assertEquals("未填写", text(root, R.id.textMajor));
        AVQuery<AVObject> mentees = new AVQuery<>("Mentee");
        mentees.whereEqualTo("user", user);
        List<AVObject> stored = mentees.find();
        // One row proves the first save created the Mentee record and did not duplicate it.
        assertEquals(1, stored.size());
        assertEquals("复旦大学", stored.get(0).getString("school"));

        edit = open(click(root.findViewById(R.id.layoutName)));
        assertEquals("小李", text(edit, R.id.editMenteeName));
        type(edit, R.id.editMenteeName, "李 同学");
        chooseMenuItem(edit, R.id.itemSaveMenteeData);
        handBack(profile, edit);
        // Unlike the college, the new name is read right after handBack without waiting.
        assertEquals("李同学", text(root, R.id.textName));
        assertEquals("李同学", new AVQuery<AVUser>("_User").get(user.getObjectId()).getString("nickname"));

        click(root.findViewById(R.id.layoutAvatar), EditAvatarActivity_.class);
    }
}
