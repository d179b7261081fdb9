package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.*;
import static com.dalvoto.hiqianbei.SocialTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        Comment praised = review(interview, ming, "讲得很清楚，收获很大", false, 1000);
        review(interview, ming, "不想留名的评价内容", true, 2000);
        review(career, ming, "规划得很细致", false, 3000);
        CommentReply reply = new CommentReply();
        reply.put("comment", praised);
        reply.put("content", "谢谢你的评价");
        reply.put("replyAt", new Date(4000));
        reply.put("state", 1);
        reply.save();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity_.class);
        intent.putExtra("topicId", interview.getObjectId());
        TopicActivity_ detail = open(intent);
        waitForText(detail, "学员评价(2)");
        clickText(detail.getWindow().getDecorView(), "不想留名的评价内容");
        CommentActivity_ reviews = open(nextStarted());
        waitForText(reviews, "讲得很清楚，收获很大");
        runUntil("the reply", () -> texts(reviews).contains("李前辈(前辈) 回复 小明:谢谢你的评价"));
        List<String> shown = texts(reviews);
        assertTrue(shown.toString(), shown.containsAll(List.of("更多评价", "匿名用户", "不想留名的评价内容",
                "小明", "咨询话题: 面试技巧")));
        assertFalse(shown.contains("规划得很细致"));
        assertFalse(shown.contains("回复")); // no reply button for a mentee

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), MentorActivity_.class);
        profile.putExtra("mentorId", mentor.getObjectId());
        MentorActivity_ page = open(profile);
        waitForText(page, "学员评价(3)");
        clickText(page.getWindow().getDecorView(), "规划得很细致");
        CommentActivity_ all = open(nextStarted());
        waitForText(all, "规划得很细致");
        assertTrue(texts(all).containsAll(List.of("讲得很清楚，收获很大", "不想留名的评价内容", "咨询话题: 职业规划")));
    }
}
