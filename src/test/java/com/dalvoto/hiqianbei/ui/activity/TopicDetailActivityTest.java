/*
 * Opens a topic's detail page in two ways: by tapping the first row of the home feed, and by id as
 * a search result does. The first way checks price formatting, the enabled booking button, the
 * title, the review count and the newest review with its author. It also checks the booking count
 * from four orders in different states. The second way checks that booking is off on one's own
 * topic and on a status-130 topic labelled full. openById waits for the booking-count text, which
 * is filled in only once loading ends.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.order;
import static com.dalvoto.hiqianbei.AppTestSupport.review;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.topicPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: a topic's detail page, opened from the home feed or from a search result. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Test
    public void feedRowShowsTopicWithLatestReviewAndBookings() throws Exception {
        Topic topic = topic(mentor(signUp("13800000001", "secret1"), "张前辈", 140), "转行做产品", 9900, 140);
        AVUser mentee = signUp("13800000003", "secret3");
        mentee.put("nickname", "小王");
        mentee.save();
        review(topic, mentee, "讲得很清楚", false, 1000);
        review(topic, mentee, "收获很大，推荐", false, 2000);
        // Four orders in states 0, 200, 210 and 320 lead to "3人预约过", so one of these states is not
        // counted.
        for (int state : new int[]{0, 200, 210, 320}) {
            order(topic, mentee, state);
        }
        signUp("13800000002", "secret2");
        MainActivity_ main = startMain();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Waits for more than one feed row before tapping the first row's content area.
        runUntil("the feed", () -> feed.getChildCount() > 1);
        feed.getChildAt(0).findViewById(R.id.layoutContent).performClick();
        TopicActivity_ page = open(nextStarted());
        // The exact count text is the signal that loading finished; runFor then lets the remaining
        // fields settle.
        runUntil("the topic", () -> text(page, R.id.textOrderCount).equals("3人预约过"));
        runFor(100);

        // The price is given as 9900 and shown as ¥99.00, so it is stored in hundredths: 9900 /
        // 100 = 99.00.
        assertEquals("¥99.00元/1小时", text(page, R.id.textPrice));
        assertTrue(page.findViewById(R.id.btnOrder).isEnabled());
        assertEquals("转行做产品", text(page, R.id.topicTitle));
        assertEquals("学员评价(2)", text(page, R.id.commentHeader));
        // The review created with 2000 is the one shown, over the one created with 1000.
        assertEquals("收获很大，推荐", text(page, R.id.commentContent));
        assertEquals("小王", text(page, R.id.commentAuthor));
    }

    @Test
    public void bookButtonOffForOwnTopicAndFullTopic() throws Exception {
        AVUser mentorUser = signUp("13800000001", "secret1");
        Mentor mentor = mentor(mentorUser, "张前辈", 140);
        Topic online = topic(mentor, "只上线未开放", 9900, 130);
        Topic bookable = topic(mentor, "开放预约", 9900, 140);

        // The mentor is still the signed-in user here, so this page is their own topic.
        TopicActivity_ own = openById(bookable);
        assertFalse(own.findViewById(R.id.btnOrder).isEnabled());
        // On one's own bookable topic the label stays the normal one; only the button is disabled.
        assertEquals("立即预约", text(own, R.id.textOrder));

        // Signing up a second user makes that user the viewer for the 130 topic.
        signUp("13800000002", "secret2");
        TopicActivity_ full = openById(online);
        assertFalse(full.findViewById(R.id.btnOrder).isEnabled());
        // For a topic at 130 the label switches to the full text, and booking stays off even for
        // another user.
        assertEquals("已约满", text(full, R.id.textOrder));
    }

    /** As a search result opens it: by id. */
    private static TopicActivity_ openById(Topic topic) {
        // Checks only the suffix, because the count varies between topics.
        TopicActivity_ page = open(topicPage(topic));
        runUntil("the topic", () -> text(page, R.id.textOrderCount).endsWith("人预约过"));
        runFor(100);
        return page;
    }
}
