/*
 * Checks the review page of a finished order from both sides. A shared helper saves the mentee's
 * review linked to an order, and a second helper opens the page from the first row of an orders
 * tab and waits for the review to load. The first test posts the mentor's reply beforehand and
 * expects the reply shown with no reply link. The second logs in as the mentor without a reply and
 * expects the link, which leads to the reply page.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.reply;
import static com.dalvoto.hiqianbei.AppTestSupport.review;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29 a finished order's review and the mentor's reply. */
@RunWith(RobolectricTestRunner.class)
public class OrderFinishCommentActivityTest {

    /** The mentee's review of the finished order. */
    private static Comment reviewed(OrderTestData data) throws AVException {
        // The review is saved once by the helper and saved again after its "order" field is set,
        // so the link to the order built with state 320 is stored as well.
        Comment comment = review(data.topic, data.menteeUser, "很有帮助，谢谢前辈的耐心讲解", false, System.currentTimeMillis());
        comment.put("order", data.order(320));
        comment.save();
        return comment;
    }

    private static OrderFinishCommentActivity_ openReview() {
        // The review page is opened through the third button of the first row in the tab picked by
        // ordersTab(2, 1), not started directly.
        OrderFinishCommentActivity_ page = open(click(row(OrderTestData.ordersTab(2, 1), 0)
                .findViewById(R.id.btnThird), OrderFinishCommentActivity_.class));
        // The review text arrives after loading, so the wait comes first; the topic title and
        // mentee name are then already set.
        runUntil("the review", () -> "很有帮助，谢谢前辈的耐心讲解".equals(page.commentText.getText().toString()));
        assertEquals("如何准备产品面试", page.topicText.getText().toString());
        assertEquals("小王", page.menteeText.getText().toString());
        return page;
    }

    @Test
    public void menteeSeesReviewAndMentorsReply() throws Exception {
        // The reply is stored before the page opens, so the page finds it on its first load.
        reply(reviewed(OrderTestData.create()), "加油，祝面试顺利");
        OrderFinishCommentActivity_ page = openReview();
        runUntil("the reply", () -> "加油，祝面试顺利".equals(page.replyContentText.getText().toString()));
        assertEquals(View.VISIBLE, page.replyContentLayout.getVisibility());
        assertEquals(View.GONE, page.commentReplyText.getVisibility());
    }

    @Test
    public void mentorWithoutReplyCanReply() throws Exception {
        reviewed(OrderTestData.create());
        // The order data stays the same; only the current user changes to the mentor, which
        // switches the page to the reply link.
        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        OrderFinishCommentActivity_ page = openReview();
        assertEquals(View.VISIBLE, page.commentReplyText.getVisibility());
        assertEquals(View.GONE, page.replyContentLayout.getVisibility());
        click(page.commentReplyText, CommentReplyActivity_.class);
    }
}
