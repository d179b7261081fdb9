/*
 * Exercises a mentor's profile. One viewer sees the header, both topics and their counts, with
 * booking off. The follow menu item raises the shown "want to book" count and the backend followee
 * count, a second tap lowers both, and tapping a topic opens its detail. When a second page of the
 * same mentor follows first, a follow from the first page is refused with a toast and its count is
 * left alone. On one's own profile the follow item is hidden and booking is off.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.mentorPage;
import static com.dalvoto.hiqianbei.AppTestSupport.menuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J15 a mentor's profile and its topics, J16 follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the whole profile on one screen
public class MentorActivityTest {

    @Test
    public void profileShowsTopicsAndFollowTogglesCount() throws Exception {
        AVUser mentorUser = signUp("13800000011", "secret1");
        Mentor mentor = mentor(mentorUser, "李前辈", 130);
        // The topics differ in status, 140 and 130; the profile shows one of them as fully booked.
        topic(mentor, "面试技巧", 5000, 140);
        topic(mentor, "职业规划", 8000, 130);
        AVUser me = signUp("13800000012", "secret2");

        MentorActivity_ page = open(mentorPage(mentor));
        waitForText(page, "职业规划");
        // Every count starts at zero, since no one has followed or booked yet.
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("李前辈", "某公司 产品经理", "面试技巧",
                "0人想预约", "已约满", "0人预约过")));
        assertFalse(page.findViewById(R.id.btnOrder).isEnabled());

        chooseMenuItem(page, R.id.mentorMenuItemFocus);
        // Following shows up as the "want to book" figure rising from 0 to 1.
        waitForText(page, "1人想预约");
        waitForToast("关注前辈成功");
        // The backend followee count of the viewer confirms that the follow was stored, not just
        // shown.
        assertEquals(1, AVUser.followeeQuery(me.getObjectId(), AVUser.class).count());

        // The same menu item toggles, so a second choice unfollows and the count returns to 0.
        chooseMenuItem(page, R.id.mentorMenuItemFocus);
        waitForText(page, "0人想预约");
        waitForToast("取消关注成功");
        assertEquals(0, AVUser.followeeQuery(me.getObjectId(), AVUser.class).count());

        clickText(page, "职业规划");
        TopicActivity_ topic = open(nextStarted());
        // Waiting for the topic's content text shows the detail page loaded the tapped topic.
        waitForText(topic, "职业规划的内容");
    }

    /** A second page of the same mentor followed first: the first page's follow is refused (137). */
    @Test
    public void followingTwiceIsRefused() throws Exception {
        Mentor mentor = mentor(signUp("13800000013", "secret1"), "赵前辈", 140);
        topic(mentor, "简历修改", 3000, 140);
        signUp("13800000014", "secret2");
        MentorActivity_ first = open(mentorPage(mentor));
        waitForText(first, "简历修改");
        // Both pages finish loading before either follows, so the first still shows the mentor as
        // not followed.
        MentorActivity_ second = open(mentorPage(mentor));
        waitForText(second, "简历修改");
        chooseMenuItem(second, R.id.mentorMenuItemFocus);
        waitForToast("关注前辈成功");

        chooseMenuItem(first, R.id.mentorMenuItemFocus);
        // The first page's follow is refused, and its count stays at 0 rather than rising.
        waitForToast("你已经关注前辈");
        assertTrue(texts(first).contains("0人想预约"));
    }

    /** On one's own profile the follow item is hidden and booking is off. */
    @Test
    public void ownProfileHidesFollow() throws Exception {
        AVUser mentorUser = signUp("13800000015", "secret1");
        Mentor mentor = mentor(mentorUser, "钱前辈", 140);
        topic(mentor, "技术管理", 3000, 140);
        MentorActivity_ page = open(mentorPage(mentor));
        waitForText(page, "技术管理");
        // The item's visibility is set only after loading, so it is polled rather than checked
        // once.
        runUntil("hidden", () -> !menuItem(page, R.id.mentorMenuItemFocus).isVisible());
        assertFalse(page.findViewById(R.id.btnOrder).isEnabled());
    }
}
