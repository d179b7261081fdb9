/*
 * Shows a finished order's topic and mentee, then its review and the first reply, and opens the
 * reply or topic screen on request. init takes the order out of DataCache and binds the fixed
 * parts through loadOrder. Each onResume and each pull-to-refresh runs loadComment in the
 * background, which fills the comment and reply fields and hands over to bindComment on the UI
 * thread. Screens exchange objects by putting them in DataCache under their objectId and passing
 * only that id as an extra.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * The review of a finished order and the mentor's reply. The order comes from DataCache under the
 * "order" extra. The order's mentor may reply once; the review is loaded again on every resume, so
 * a reply made meanwhile shows up.
 */
@EActivity(R.layout.activity_order_finish_comment)
public class OrderFinishCommentActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.contentLayout)
    LinearLayout contentLayout;
    @ViewById(R.id.menteeAvatar)
    SimpleDraweeView menteeAvatar;
    @ViewById(R.id.textMentee)
    TextView menteeText;
    @ViewById(R.id.textComment)
    TextView commentText;
    @ViewById(R.id.textCommentAt)
    TextView commentAtText;
    @ViewById(R.id.layoutTopic)
    LinearLayout topicLayout;
    @ViewById(R.id.textTopic)
    TextView topicText;
    /**
     * Wraps both the reply button and the reply content; bindComment hides it when there is no
     * review, or when there is no reply and the user may not handle the order.
     */
    @ViewById(R.id.layoutReply)
    RelativeLayout replyLayout2;
    /**
     * The mentor's "reply" button.
     */
    @ViewById(R.id.textCommentReply)
    TextView commentReplyText;
    @ViewById(R.id.layoutReplyContent)
    LinearLayout replyContentLayout;
    @ViewById(R.id.textReplyContent)
    TextView replyContentText;
    @ViewById(R.id.textCommentReplyAt)
    TextView commentReplyAtText;

    /**
     * Set only in init and never replaced; every other method relies on it, which is why onResume
     * checks it first.
     */
    private Order order;
    /**
     * comment and reply are written by loadComment off the UI thread and read on the UI thread by
     * bindComment and replyComment.
     */
    private Comment comment;
    private CommentReply reply;

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("评价详情");
        Intent intent = getIntent();
        // The cache entry is removed once read.
        if (intent.hasExtra("order")) {
            String orderId = intent.getStringExtra("order");
            // The cast assumes an Order was cached under this id; a missing entry leaves order
            // null and falls to the check below.
            order = (Order) DataCache.getInstance().get(orderId);
            DataCache.getInstance().remove(orderId);
        }
        // Without an order nothing else is set up: no refresh listener is attached and onResume
        // skips loading, so the screen stays empty apart from the toast.
        if (order == null) {
            showToast("预约出问题啦...");
            return;
        }
        refreshLayout.setOnRefreshListener(new OrderFinishCommentRefreshListener(this));
        // Only the topic and mentee are bound here; the review is loaded by onResume, which
        // follows init.
        loadOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (order != null) {
            // The spinner goes on before the background load; bindComment turns it off on every
            // path, including when there is no review.
            setLoading(true);
            loadComment();
        }
    }

    /**
     * Shows the order's topic and mentee.
     */
    @UiThread
    public void loadOrder() {
        if (order.getTopic() != null) {
            topicText.setText(order.getTopic().getTitle());
        }
        AVUser mentee = order.getUser();
        if (mentee != null) {
            menteeText.setText(mentee.getString("nickname"));
            AVFile avatar = mentee.getAVFile("avatar");
            if (avatar != null) {
                menteeAvatar.setImageURI(Uri.parse(avatar.getThumbnailUrl(false, 50, 50)));
            }
        }
    }

    @UiThread
    public void setLoading(boolean isLoading) {
        refreshLayout.setRefreshing(isLoading);
    }

    /**
     * Reads the order's review with its user, then the first reply to it.
     */
    @Background
    public void loadComment() {
        comment = LeanCloudRepository.getInstance().getCommentByOrder(order, true);
        // Cleared first so that a reply from an earlier load is not shown after the review or its
        // replies are gone.
        reply = null;
        if (comment != null) {
            List<CommentReply> replies = LeanCloudRepository.getReplies(comment);
            if (replies != null && replies.size() > 0) {
                // Only the first reply is shown; any further replies are ignored.
                reply = replies.get(0);
            }
        }
        // bindComment runs on the UI thread, so the views are touched there even though this
        // method runs in the background.
        bindComment();
    }

    /**
     * Without a reply, the reply area holds only the reply button, and only for the order's
     * mentor; with a reply, it holds the reply instead of the button.
     */
    @UiThread
    public void bindComment() {
        setLoading(false);
        if (comment == null) {
            commentText.setText("暂无评价");
            replyLayout2.setVisibility(View.GONE);
            return;
        }
        commentText.setText(comment.getContent());
        if (comment.getCommentAt() != null) {
            commentAtText.setText(DateFormatter.format(comment.getCommentAt()));
        }
        if (reply != null) {
            replyLayout2.setVisibility(View.VISIBLE);
            commentReplyText.setVisibility(View.GONE);
            replyContentLayout.setVisibility(View.VISIBLE);
            replyContentText.setText(reply.getContent());
            if (reply.getReplyAt() != null) {
                commentReplyAtText.setText(DateFormatter.format(reply.getReplyAt()));
            }
        } else {
            // Whether the current user may handle the order decides if the reply button is
            // offered; for anyone else the whole reply area stays hidden.
            boolean mentorSide = LeanCloudRepository.getInstance().canHandleOrder(order);
            replyLayout2.setVisibility(mentorSide ? View.VISIBLE : View.GONE);
            commentReplyText.setVisibility(mentorSide ? View.VISIBLE : View.GONE);
            replyContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the reply screen for the loaded review.
     */
    void replyComment() {
        if (comment == null) {
            return;
        }
        // Same handoff that init uses for the order: the review goes into DataCache and only its
        // id travels as the "comment" extra.
        DataCache.getInstance().put(comment.getObjectId(), comment);
        Intent intent = new Intent(this, CommentReplyActivity_.class);
        intent.putExtra("comment", comment.getObjectId());
        startActivity(intent);
    }

    /**
     * Opens the order's topic, without the booking button.
     */
    void openTopic() {
        Topic topic = order == null ? null : order.getTopic();
        if (topic == null) {
            return;
        }
        DataCache.getInstance().put(topic.getObjectId(), topic);
        Intent intent = new Intent(this, TopicActivity_.class);
        intent.putExtra("topic", topic.getObjectId());
        // The "hideOrderBtn" flag is what keeps the booking button off the topic screen; the topic
        // itself travels through DataCache like the review.
        intent.putExtra("hideOrderBtn", true);
        startActivity(intent);
    }
}
