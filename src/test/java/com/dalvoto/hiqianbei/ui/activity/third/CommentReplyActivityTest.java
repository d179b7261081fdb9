/*
 * Drives the mentor's reply to a review through Robolectric: it seeds a mentor, the mentor's topic
 * and a review by a second user, then walks from the topic page to the review list and on to the
 * reply page. It checks that the submit button follows the trimmed input, what the saved
 * CommentReply record holds, and that the review list then shows the answer in place of its reply
 * link.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.review;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.topicPage;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.CommentActivity_;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J19: the topic's mentor answers a review from the review list; the list then shows the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommentReplyActivityTest {

    @Test
    public void mentorRepliesToReview() throws Exception {
        Mentor mentor = mentor(signUp("13800000061", "secret1"), "李前辈", 140);
        Topic topic = topic(mentor, "面试技巧", 5000, 140);
        AVUser ming = signUp("13800000062", "secret2");
        // The nickname is the name the list row shows as the one being answered, as asserted at
        // the end.
        ming.put("nickname", "小明");
        ming.save();
        Comment comment = review(topic, ming, "讲得很清楚，收获很大", false, 1000);
        // Logging back in makes the mentor the current user for every page opened below, so the
        // reply path is the one this account sees.
        AVUser.loginByMobilePhoneNumber("13800000061", "secret1");

        // Each page is reached by a real click: tapping the review's text on the topic page starts
        // the review list, and tapping its "回复" link starts the reply page, each taken from the
        // next started intent.
        TopicActivity_ detail = open(topicPage(topic));
        waitForText(detail, "讲得很清楚，收获很大");
        clickText(detail, "讲得很清楚，收获很大");
        CommentActivity_ reviews = open(nextStarted());
        waitForText(reviews, "回复");
        clickText(reviews, "回复");
        CommentReplyActivity_ reply = open(nextStarted());
        waitForText(reply, "回复评价");

        // The button stays disabled both for an empty field and for one holding only spaces, and
        // it is enabled once non-blank text is typed.
        android.view.View submit = reply.findViewById(R.id.btnSubmitCommentReply);
        assertFalse(submit.isEnabled());
        ((EditText) reply.findViewById(R.id.editCommentReplyContent)).setText("   ");
        assertFalse(submit.isEnabled());
        ((EditText) reply.findViewById(R.id.editCommentReplyContent)).setText(" 谢谢你的评价 ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitForToast("回复成功");
        assertTrue(reply.isFinishing());
        // The stored content is trimmed, so " 谢谢你的评价 " is saved as "谢谢你的评价"; the record also
        // carries state 1, a link to the reviewed comment and a replyAt date.
        List<AVObject> replies = new AVQuery<AVObject>("CommentReply").find();
        assertEquals(1, replies.size());
        assertEquals("谢谢你的评价", replies.get(0).getString("content"));
        assertEquals(1, replies.get(0).getInt("state"));
        assertEquals(comment.getObjectId(), replies.get(0).getAVObject("comment").getObjectId());
        assertNotNull(replies.get(0).getDate("replyAt"));

        // The row is rebuilt as "mentor name(前辈) 回复 nickname:content". The check that follows
        // compares whole view texts, so it passes even though this line contains "回复": it only
        // requires that no view's text is exactly "回复".
        runUntil("the list shows the reply", () -> texts(reviews).contains("李前辈(前辈) 回复 小明:谢谢你的评价"));
        assertFalse(texts(reviews).contains("回复"));
    }
}
