/*
 * Covers the work experience editor opened from the hub: adding an entry after input checks,
 * editing a past entry, and deleting the current one. The stored mentor keeps the current job in
 * single fields such as company and workDuration, and earlier jobs in parallel lists such as
 * companyLast, jobLast and workDurationLast. The hub's first, second and third job rows show these
 * entries newest first. Each test reads the mentor back to check both the rows and those fields.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openPersonalData;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.type;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.widget.wheel.WheelView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J35: the mentor adds, edits and deletes work experience; entries stay newest first. */
@RunWith(RobolectricTestRunner.class)
public class EditWorkExperienceActivityTest {

    @Test
    public void addsExperienceAfterInputChecks() throws Exception {
        Mentor mentor = signUpMentor("13800000051");
        PersonalDataEditActivity hub = openPersonalData();
        // The job rows are looked up through the decor view for every check below.
        View root = hub.getWindow().getDecorView();
        EditWorkExperienceActivity edit = open(click(root.findViewById(R.id.layoutAddExp)));

        // An empty save fails on the company name first.
        chooseMenuItem(edit, R.id.itemSaveExp);
        waitForToast("请填写公司名称");
        type(edit, R.id.editCompanyName, "一家名字特别特别长的公司");
        type(edit, R.id.editJobName, "");
        type(edit, R.id.editJobName, "高级产品总监");
        pickYears(edit, 35); // 2015-2015
        chooseMenuItem(edit, R.id.itemSaveExp);
        // The company (12 characters) and the job (6) total 18, over the 16-character limit, so
        // the save is refused before any confirmation.
        waitForToast("公司及职位字数总共不超过16个字");
        // 新公司 plus 总监 is 5 characters, within the limit.
        type(edit, R.id.editCompanyName, "新公司");
        type(edit, R.id.editJobName, "总监");
        chooseMenuItem(edit, R.id.itemSaveExp);
        // Adding asks for confirmation; editing below saves without one.
        assertEquals("确定要添加工作经历吗?", confirm());
        handBack(hub, edit);
        // The new entry takes the first row, and the two seeded entries each move down one row.
        assertEquals("新公司-总监", text(root, R.id.textJobFirst));
        assertEquals("某公司-产品经理", text(root, R.id.textJobSecond));
        assertEquals("旧公司-运营", text(root, R.id.textJobThird));
        // With three entries shown, the add row is gone.
        assertEquals(View.GONE, root.findViewById(R.id.layoutAddExp).getVisibility());
        Mentor stored = new AVQuery<Mentor>("Mentor").get(mentor.getObjectId());
        assertEquals("2015-2015", stored.getString("workDuration"));
        // The previous current job is now first in the past lists, so they stay newest first.
        assertEquals(Arrays.asList("某公司", "旧公司"), stored.getList("companyLast"));
        assertEquals(Arrays.asList("2014-2016", "2010-2013"), stored.getList("workDurationLast"));
    }

    @Test
    public void editsAndDeletesExperience() throws Exception {
        Mentor mentor = signUpMentor("13800000052");
        PersonalDataEditActivity hub = openPersonalData();
        View root = hub.getWindow().getDecorView();
        EditWorkExperienceActivity edit = open(click(root.findViewById(R.id.layoutJobSecond))); // 旧公司-运营
        // The editor opens prefilled from the chosen entry.
        assertEquals("旧公司", text(edit, R.id.editCompanyName));
        type(edit, R.id.editJobName, "运营经理");
        chooseMenuItem(edit, R.id.itemSaveExp);
        handBack(hub, edit);
        assertEquals("旧公司-运营经理", text(root, R.id.textJobSecond));
        // The seeded mentor has one past job, so jobLast holds just the edited title.
        assertEquals(Arrays.asList("运营经理"), new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getList("jobLast"));

        edit = open(click(root.findViewById(R.id.layoutJobFirst))); // 某公司-产品经理
        // Deletes the current job; deleting needs a confirmation, unlike editing.
        edit.findViewById(R.id.layoutDeleteExp).performClick();
        assertEquals("确定要删除工作信息吗?", confirm());
        handBack(hub, edit);
        assertTrue(toasted("删除成功"));
        // The past entry moves up into the first row and the single company field, leaving
        // companyLast empty and the second row gone.
        assertEquals("旧公司-运营经理", text(root, R.id.textJobFirst));
        assertEquals(View.GONE, root.findViewById(R.id.layoutJobSecond).getVisibility());
        Mentor stored = new AVQuery<Mentor>("Mentor").get(mentor.getObjectId());
        assertEquals("旧公司", stored.getString("company"));
        assertEquals(Collections.emptyList(), stored.getList("companyLast"));
    }

    /** Opens the year wheels, turns the start year to that index (the end follows) and confirms. */
    private static void pickYears(EditWorkExperienceActivity edit, int startIndex) {
        // The date row opens the popup that holds the year wheels; datePopup is read directly from
        // the activity.
        edit.findViewById(R.id.layoutSelectDate).performClick();
        View wheels = edit.datePopup.getContentView();
        ((WheelView) wheels.findViewById(R.id.wheelViewStartYear)).setCurrentItem(startIndex);
        // Confirming hands the chosen years back to the editor.
        wheels.findViewById(R.id.btnOk).performClick();
    }
}
