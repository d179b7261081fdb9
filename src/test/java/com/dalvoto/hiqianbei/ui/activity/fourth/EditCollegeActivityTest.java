/*
 * One EditCollegeActivity serves two of the hub's rows. Opened from the nickname row it edits the
 * nickname; opened from the college row it edits the college. The toast for blank input differs
 * between the two. Each save removes inner spaces as well as outer ones, as the typed and expected
 * values show, then returns to the hub. A nickname change is written to both the Mentor and the
 * _User records.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openPersonalData;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.type;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
        PersonalDataEditActivity hub = openPersonalData();
        assertEquals("老王", text(hub, R.id.textPersonalName));

        EditCollegeActivity edit = open(click(hub.findViewById(R.id.layoutNickName)));
        assertEquals("老王", text(edit, R.id.editCollege));
        type(edit, R.id.editCollege, "   ");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        waitForToast("请输入你的昵称");
        // A refused save leaves the editor open.
        assertFalse(edit.isFinishing());
        // The inner space is typed on purpose: the stored nickname is 王老师, with the space removed.
        type(edit, R.id.editCollege, "王 老师");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        handBack(hub, edit);
        assertEquals("王老师", text(hub, R.id.textPersonalName));
        assertEquals("王老师", text(hub, R.id.textUserNickName));
        // After a nickname change the hub's result code is 7 for its own caller.
        assertEquals(7, shadowOf(hub).getResultCode());
        // The nickname is read back from both the mentor and the user record on the backend.
        assertEquals("王老师", new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getString("nickname"));
        assertEquals("王老师", new AVQuery<AVUser>("_User").get(AVUser.getCurrentUser().getObjectId())
                .getString("nickname"));

        // The same activity is opened from the college row this time, and it refuses blank input
        // with a college-specific toast.
        edit = open(click(hub.findViewById(R.id.layoutCollege)));
        type(edit, R.id.editCollege, "  ");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        waitForToast("请输入你的学校名称");
        type(edit, R.id.editCollege, "清华 大学");
        chooseMenuItem(edit, R.id.itemSaveCollege);
        handBack(hub, edit);
        assertEquals("清华大学", text(hub, R.id.textPersonalCollege));
        assertEquals("清华大学", new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getString("college"));
    }
}
