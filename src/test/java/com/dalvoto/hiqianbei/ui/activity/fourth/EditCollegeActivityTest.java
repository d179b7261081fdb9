package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openMeTab;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openPersonalData;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.returnTo;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.signUpMentor;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.text;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.toasted;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: the mentor edits the nickname (mentor and user) and the college; blank input is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditCollegeActivityTest {

    @Test
    public void editsNicknameAndCollege() throws Exception {
        Mentor mentor = signUpMentor("13800000031");
        PersonalDataEditActivity hub = openPersonalData(openMeTab());
        View root = hub.getWindow().getDecorView();
        runUntil("the profile", () -> "老王".equals(text(root, R.id.textPersonalName)));

        root.findViewById(R.id.layoutNickName).performClick();
        Intent started = nextStarted();
        EditCollegeActivity edit = open(started);
        assertEquals("老王", text(edit.getWindow().getDecorView(), R.id.editCollege));
        type(edit, R.id.editCollege, "   ");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        runUntil("refused", () -> toasted("请输入你的昵称"));
        assertFalse(edit.isFinishing());
        type(edit, R.id.editCollege, "王 老师");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        returnTo(hub, started, edit);
        assertEquals("王老师", text(root, R.id.textPersonalName));
        assertEquals("王老师", text(root, R.id.textUserNickName));
        assertEquals(7, shadowOf(hub).getResultCode());
        assertEquals("王老师", new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getString("nickname"));
        assertEquals("王老师", new AVQuery<AVUser>("_User").get(AVUser.getCurrentUser().getObjectId())
                .getString("nickname"));

        root.findViewById(R.id.layoutCollege).performClick();
        started = nextStarted();
        edit = open(started);
        type(edit, R.id.editCollege, "  ");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        runUntil("refused", () -> toasted("请输入你的学校名称"));
        type(edit, R.id.editCollege, "清华 大学");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        returnTo(hub, started, edit);
        assertEquals("清华大学", text(root, R.id.textPersonalCollege));
        assertEquals("清华大学", new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getString("college"));
    }
}
