/*
 * Checks the background intro editor reached from the personal data hub. It opens filled with the
 * mentor's seeded intro and refuses whitespace-only text with a toast. A valid save returns to the
 * hub, and both the hub's intro row and the stored mentor's intro field show the new text.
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

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: the mentor edits the background intro from the personal data hub; blank is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditBackgroundActivityTest {

    @Test
    public void editsIntro() throws Exception {
        Mentor mentor = signUpMentor("13800000061");
        PersonalDataEditActivity hub = openPersonalData();
        EditBackgroundActivity edit = open(click(hub.findViewById(R.id.layoutBackground)));
        assertEquals("十年产品经验", text(edit, R.id.editIntro));
        // The counter starts at 994, shown beside the six-character seeded intro.
        assertEquals("994", text(edit, R.id.textNumberNotice));

        // Spaces and a newline only: this must be refused like empty input.
        type(edit, R.id.editIntro, "  \n ");
        chooseMenuItem(edit, R.id.itemSaveBackground);
        waitForToast("您还没有输入背景介绍呢");
        type(edit, R.id.editIntro, "十二年产品经验，带过团队");
        chooseMenuItem(edit, R.id.itemSaveBackground);
        // handBack passes the editor's result to the hub so its intro row can be checked.
        handBack(hub, edit);
        assertEquals("十二年产品经验，带过团队", text(hub, R.id.textPersonalBackground));
        // The intro is read back from the Mentor class by id, not from the in-memory mentor.
        assertEquals("十二年产品经验，带过团队", new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getString("intro"));
    }
}
