package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.OrderTestData.click;
import static com.dalvoto.hiqianbei.OrderTestData.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Order;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** J29 a finished order's review and the mentor's reply. */
@RunWith(RobolectricTestRunner.class)
public class OrderFinishCommentActivityTest {

    @After
    public void logOut() {
        OrderTestData.logOut();
    }

    private Comment review(OrderTestData data, Order order) throws AVException {
        Comment comment = new Comment();
        comment.put("topic", data.topic);
        comment.put("user", data.menteeUser);
        comment.put("order", order);
        comment.put("content", "很有帮助，谢谢前辈的耐心讲解");
        comment.put("commentAt", new Date());
        comment.put("release", true);
        comment.put("state", 1);
        comment.save();
        return comment;
    }

    private static OrderFinishCommentActivity_ openReview() {
        OrderFinishCommentActivity_ page = open(click(row(OrderTestData.ordersTab(2, 1), 0)
                .findViewById(R.id.btnThird), OrderFinishCommentActivity_.class));
        runUntil("the review", () -> "很有帮助，谢谢前辈的耐心讲解".equals(page.commentText.getText().toString()));
        assertEquals("如何准备产品面试", page.topicText.getText().toString());
        assertEquals("小王", page.menteeText.getText().toString());
        return page;
    }

    @Test
    public void menteeSeesReviewAndMentorsReply() throws Exception {
        OrderTestData data = OrderTestData.create();
        Order order = data.order(320);
        CommentReply reply = new CommentReply();
        reply.put("comment", review(data, order));
        reply.put("content", "加油，祝面试顺利");
        reply.put("replyAt", new Date());
        reply.put("state", 1);
        reply.save();
        OrderFinishCommentActivity_ page = openReview();
        runUntil("the reply", () -> "加油，祝面试顺利".equals(page.replyContentText.getText().toString()));
        assertEquals(View.VISIBLE, page.replyContentLayout.getVisibility());
        assertEquals(View.GONE, page.commentReplyText.getVisibility());
    }

    @Test
    public void mentorWithoutReplyCanReply() throws Exception {
        OrderTestData data = OrderTestData.create();
        review(data, data.order(320));
        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        OrderFinishCommentActivity_ page = openReview();
        assertEquals(View.VISIBLE, page.commentReplyText.getVisibility());
        assertEquals(View.GONE, page.replyContentLayout.getVisibility());
        click(page.commentReplyText, CommentReplyActivity_.class);
    }
}
