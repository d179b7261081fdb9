/*
 * Builds a mentor with two topics and a mentee named by nickname with three reviews, one of them
 * anonymous, and adds a mentor reply to the first review. From the topic detail, clicking a review
 * opens a list limited to that topic: both of its reviews, the anonymous label and the reply line.
 * From the mentor profile, the list spans all three reviews across both topics. The tall screen
 * qualifier keeps every row laid out, so texts() can see it.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.mentorPage;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.reply;
import static com.dalvoto.hiqianbei.AppTestSupport.review;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.topicPage;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J18: the reviews of a topic (from its detail) and of a mentor (from the profile), with replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // whole lists on one screen
public class CommentActivityTest {

    @Test
    public void topicAndMentorReviewsWithReply() throws Exception {
        AVUser mentorUser = signUp("13800000051", "secret1");
        Mentor mentor = mentor(mentorUser, "李前辈", 140);
        Topic interview = topic(mentor, "面试技巧", 5000, 140);
        Topic career = topic(mentor, "职业规划", 5000, 140);
        AVUser ming = signUp("13800000052", "secret2");
        ming.put("nickname", "小明");
        ming.save();
        // The review is kept so the reply can be attached to it.
        Comment praised = review(interview, ming, "讲得很清楚，收获很大", false, 1000);
        review(interview, ming, "不想留名的评价内容", true, 2000);
        review(career, ming, "规划得很细致", false, 3000);
        reply(praised, "谢谢你的评价");

        TopicActivity_ detail = open(topicPage(interview));
        // The count is 2 because only the interview topic's reviews are counted, not the career
        // topic's.
        waitForText(detail, "学员评价(2)");
        clickText(detail, "不想留名的评价内容");
        CommentActivity_ reviews = open(nextStarted());
        waitForText(reviews, "讲得很清楚，收获很大");
        // The reply line shows up after the reviews, so it has its own wait; it joins the mentor's
        // name with a role tag, the reviewer's nickname and the reply text.
        runUntil("the reply", () -> texts(reviews).contains("李前辈(前辈) 回复 小明:谢谢你的评价"));
        List<String> shown = texts(reviews);
        // The shown list is passed as the message, so a failure prints what was actually on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("更多评价", "匿名用户", "不想留名的评价内容",
                "小明", "咨询话题: 面试技巧")));
        // The career topic's review is absent, which proves the list opened from a topic is
        // filtered to that topic.
        assertFalse(shown.contains("规划得很细致"));
        assertFalse(shown.contains("回复")); // no reply button for a mentee

        MentorActivity_ page = open(mentorPage(mentor));
        // The profile counts all 3 reviews, 2 from interview plus 1 from career.
        waitForText(page, "学员评价(3)");
        clickText(page, "规划得很细致");
        CommentActivity_ all = open(nextStarted());
        waitForText(all, "规划得很细致");
        // Rows from both topics appear, each tagged with its own topic title.
        assertTrue(texts(all).containsAll(List.of("讲得很清楚，收获很大", "不想留名的评价内容", "咨询话题: 职业规划")));
    }
}
