/*
 * Opens the mentor's personal data screen and checks each profile field against what signUpMentor
 * stored. It then edits the work years and the city through their wheel popups. Each change is
 * confirmed both on screen and in the Mentor row read back from the store.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.openPersonalData;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;
import com.dalvoto.hiqianbei.ui.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: the mentor's personal data hub, with the work years and city wheels. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataEditActivityTest {

    @Test
    public void showsProfileAndSavesWorkYearsAndCity() throws Exception {
        Mentor mentor = signUpMentor("13800000011");
        PersonalDataEditActivity screen = openPersonalData();
        View root = screen.getWindow().getDecorView();
        assertEquals("老王", text(root, R.id.textPersonalName));
        assertEquals("老王", text(root, R.id.textUserNickName));
        assertEquals("北京大学", text(root, R.id.textPersonalCollege));
        assertEquals("上海", text(root, R.id.textPersonalAddress));
        assertEquals("3年", text(root, R.id.textPersonalExp));
        assertEquals("某公司-产品经理", text(root, R.id.textJobFirst));
        assertEquals("旧公司-运营", text(root, R.id.textJobSecond));
        // Two tags are expected in the mentor's tag group.
        assertEquals(2, ((TagGroup) root.findViewById(R.id.mentorTagGroup)).getChildCount());
        assertEquals("十年产品经验", text(root, R.id.textPersonalBackground));

        // Tapping the row shows the work years popup, whose content view holds the wheel and its
        // OK button.
        root.findViewById(R.id.layoutWorkExp).performClick();
        // Wheel index 4 is expected to mean 5年, as the wait below shows.
        View wheel = screen.workExpPopup.getContentView();
        ((WheelView) wheel.findViewById(R.id.wheelViewWorkExp)).setCurrentItem(4);
        wheel.findViewById(R.id.btnWorkOk).performClick();
        // The label only changes after the save completes, so it is polled for before the success
        // toast is checked.
        runUntil("5 years", () -> "5年".equals(text(root, R.id.textPersonalExp)));
        assertTrue(toasted("工作年限编辑成功"));

        root.findViewById(R.id.layoutAddress).performClick();
        // Index 2 of the city wheel is expected to be 广州.
        View cities = screen.addressPopup.getContentView();
        ((WheelView) cities.findViewById(R.id.wheelViewMentorAddress)).setCurrentItem(2);
        cities.findViewById(R.id.btnAddressOk).performClick();
        runUntil("广州", () -> "广州".equals(text(root, R.id.textPersonalAddress)));
        // A fresh query by id proves that both edits were saved as workExp 5 and city 广州, and not
        // only shown.
        Mentor stored = new AVQuery<Mentor>("Mentor").get(mentor.getObjectId());
        assertEquals(5, stored.getInt("workExp"));
        assertEquals("广州", stored.getString("city"));
    }
}
