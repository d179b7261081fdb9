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

import android.content.Intent;
import android.view.View;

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
        PersonalDataEditActivity hub = openPersonalData(openMeTab());
        View root = hub.getWindow().getDecorView();
        runUntil("the profile", () -> "老王".equals(text(root, R.id.textPersonalName)));
        root.findViewById(R.id.layoutBackground).performClick();
        Intent started = nextStarted();
        EditBackgroundActivity edit = open(started);
        View screen = edit.getWindow().getDecorView();
        assertEquals("十年产品经验", text(screen, R.id.editIntro));
        assertEquals("994", text(screen, R.id.textNumberNotice));

        type(edit, R.id.editIntro, "  \n ");
        chooseMenuItem(edit, R.id.itemSaveBackground);
        runUntil("refused", () -> toasted("您还没有输入背景介绍呢"));
        type(edit, R.id.editIntro, "十二年产品经验，带过团队");
        chooseMenuItem(edit, R.id.itemSaveBackground);
        returnTo(hub, started, edit);
        assertEquals("十二年产品经验，带过团队", text(root, R.id.textPersonalBackground));
        assertEquals("十二年产品经验，带过团队", new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getString("intro"));
    }
}
