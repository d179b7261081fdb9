/*
 * Drives the review screen for an order in state 210, reached through the first row's right button
 * of orders sub-tab 1. It submits an empty review, then a short one, then a longer anonymous one,
 * and checks the refusal toast after each of the first two. After the third it checks the saved
 * order state, the single stored Comment and that the screen closes.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Order;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28 the mentee reviews a finished talk: empty and short reviews refused, then state 320. */
@RunWith(RobolectricTestRunner.class)
public class OrderProgressCommentActivityTest {

    @Test
    public void reviewNeedsTenCharactersThenFinishesTheOrder() throws Exception {
        OrderTestData data = OrderTestData.create();
        Order order = data.order(210);
        // The screen is opened from the list row rather than from a hand-built intent, so the
        // shown names also prove that the row passed the screen its own order.
        OrderProgressCommentActivity_ page = open(click(row(OrderTestData.ordersTab(1, 1), 0)
                .findViewById(R.id.btnRight), OrderProgressCommentActivity_.class));
        assertEquals("李前辈", page.mentorNameView.getText().toString());
        assertEquals("如何准备产品面试", page.topicTitleView.getText().toString());

        page.submitButton.performClick();
        waitForToast("评论不能为空");
        // This text has seven characters including the comma, below the ten the toast asks for;
        // the one set after it has fourteen and passes.
        page.commentInput.setText("很有帮助，谢谢");
        page.submitButton.performClick();
        waitForToast("评论不小于10个字");
        page.commentInput.setText("很有帮助，谢谢前辈的耐心讲解");
        page.anonymousCheckBox.performClick();
        page.submitButton.performClick();

        waitForToast("评论成功");
        // A fresh query reads the server copy, so this checks that the review moved the stored
        // order from 210 to 320, not some value held by the page.
        assertEquals(320, new AVQuery<Order>("Order").get(order.getObjectId()).getState());
        // Exactly one Comment must exist, so neither refused submit stored anything.
        List<Comment> comments = new AVQuery<Comment>("Comment").find();
        assertEquals(1, comments.size());
        assertEquals("很有帮助，谢谢前辈的耐心讲解", comments.get(0).getString("content"));
        assertTrue(comments.get(0).getBoolean("isAnonymous"));
        assertEquals(order.getObjectId(), comments.get(0).getAVObject("order").getObjectId());
        assertTrue(page.isFinishing());
    }
}
