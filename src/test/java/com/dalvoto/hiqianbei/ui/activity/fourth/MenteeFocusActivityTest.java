/*
 * Covers the list of mentors the current user follows. The first test follows two of three mentors
 * and checks that only those two are listed. It then unfollows one from its profile's menu and
 * expects the list to drop it once the list activity is resumed. The second test follows 21
 * mentors and scrolls until the last ones appear, driving the list's page loading.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.follow;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J17: the mentors I follow; one unfollowed from its profile leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class MenteeFocusActivityTest {

    @Test
    public void followedMentorsListedAndUnfollowedOneLeaves() throws Exception {
        Mentor wu = mentor(signUp("13800000031", "secret1"), "吴前辈", 140);
        Mentor zheng = mentor(signUp("13800000032", "secret1"), "郑前辈", 140);
        mentor(signUp("13800000033", "secret1"), "冯前辈", 140);
        AVUser me = signUp("13800000034", "secret2");
        follow(me, wu.getUser());
        follow(me, zheng.getUser());

        // A controller is used instead of open so the list can be paused while the profile is in
        // front and resumed afterwards. The resume is what makes it reload.
        ActivityController<MenteeFocusActivity_> controller = Robolectric.buildActivity(MenteeFocusActivity_.class,
                click(openMeTab(), R.id.layoutFocus)).setup();
        MenteeFocusActivity_ list = controller.get();
        waitForText(list, "郑前辈");
        assertTrue(texts(list).contains("吴前辈"));
        // The third mentor exists but is not followed, so its absence shows that the list is
        // filtered by follow.
        assertFalse(texts(list).contains("冯前辈"));

        clickText(list, "吴前辈");
        MentorActivity_ profile = open(nextStarted());
        waitForText(profile, "吴前辈");
        controller.pause();
        // The focus item toggles, so for an already followed mentor it unfollows, as the toast
        // confirms.
        chooseMenuItem(profile, R.id.mentorMenuItemFocus);
        waitForToast("取消关注成功");
        profile.finish();
        controller.resume();
        runUntil("the list reloads", () -> !texts(list).contains("吴前辈"));
        assertTrue(texts(list).contains("郑前辈"));
    }

    /** Pages of ten: a full second page leaves load-more on, so the twenty-first mentor shows. */
    @Test
    public void loadMorePagesThroughAllFollowedMentors() throws Exception {
        java.util.List<Mentor> mentors = new java.util.ArrayList<>();
        // Each phone is the prefix plus a number from 10 to 30, which keeps all 21 accounts
        // distinct and 11 digits long. Names run from 前辈0 to 前辈20.
        for (int i = 0; i < 21; i++) {
            mentors.add(mentor(signUp("139000000" + (10 + i), "secret1"), "前辈" + i, 140));
        }
        AVUser me = signUp("13800000035", "secret2");
        for (Mentor mentor : mentors) {
            follow(me, mentor.getUser());
        }
        MenteeFocusActivity_ list = open(click(openMeTab(), R.id.layoutFocus));
        waitForText(list, "前辈0");
        // mRecyclerView is the inner RecyclerView of the UltimateRecyclerView, and scrolling it is
        // what reaches the load-more point.
        android.support.v7.widget.RecyclerView rows =
                ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) list.findViewById(R.id.ultimateRecyclerView)).mRecyclerView;
        // 前辈0 shows first, so 前辈19 ends the second page of ten and 前辈20 only arrives with a third
        // load. Each poll scrolls far down and checks again.
        for (String last : new String[] {"前辈19", "前辈20"}) {
            runUntil(last, () -> {
                rows.scrollBy(0, 10000);
                return texts(list).contains(last);
            });
        }
    }
}
