/*
 * Checks the two-tab follow screen against a backend seeded with three users: the last one signed
 * up follows a mentor, and a plain user follows it. The first tab lists the followed mentor, and
 * tapping the row opens its profile. Moving the ViewPager to index 1 shows the followers, and
 * tapping one without a Mentor record only raises a toast.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.follow;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J17, the two tabs "我关注的" / "关注我的". Nothing in the app starts this screen; it is started
 * here through its own intent builder.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusTabsActivityTest {

    @Test
    public void followeesOpenTheirProfileFollowersThatAreNoMentorsAreSaid() throws Exception {
        AVUser mentorUser = signUp("13800000041", "secret1");
        Mentor mentor = mentor(mentorUser, "陈前辈", 140);
        AVUser fan = signUp("13800000042", "secret1");
        AVUser me = signUp("13800000043", "secret2");
        // The screen is read from the side of me: its followee is the mentor, and its follower is
        // fan, who has no Mentor record.
        follow(me, mentorUser);
        follow(fan, me);

        MyFocusActivity_ tabs = open(MyFocusActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Rows are labelled "u" followed by the account's phone number, while the profile opened
        // from a row shows the mentor name.
        waitForText(tabs, "u13800000041");
        assertTrue(texts(tabs).containsAll(java.util.List.of("我关注的", "关注我的")));
        clickText(tabs, "u13800000041");
        MentorActivity_ profile = open(nextStarted());
        waitForText(profile, "陈前辈");

        ((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitForText(tabs, "u13800000042");
        clickText(tabs, "u13800000042");
        waitForToast("该关注你的用户不是前辈");
    }
}
