/*
 * Lets the user write and save a reply to one comment. initViews sets up the toolbar, then
 * initComment loads the comment and disables submit, and watchInput attaches the watcher that
 * turns submit back on. A click calls submitReply, which shows a loading dialog and runs saveReply
 * on a background thread. On success it broadcasts and closes; on failure it stays open.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Base;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

/**
 * The mentor's reply to one comment. The comment comes from DataCache under the "comment" extra;
 * a saved reply makes the comment lists reload and closes the screen.
 */
@EActivity(R.layout.activity_comment_reply)
public class CommentReplyActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.editCommentReplyContent)
    EditText contentInput;
    /**
     * The submit button; enabled only while there is a comment and some text.
     */
    @ViewById(R.id.btnSubmitCommentReply)
    TextView titleView;

    /**
     * Null when the extra is missing or the cache held nothing; the input watcher then keeps
     * submit off, and saveReply stores this value in the reply.
     */
    Comment comment;

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so that getSupportActionBar returns the toolbar's
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("回复评价");
        initComment();
        watchInput();
    }

    /**
     * The cache entry is removed once read.
     */
    @UiThread
    public void initComment() {
        Intent intent = getIntent();
        if (intent.hasExtra("comment")) {
            String commentId = intent.getStringExtra("comment");
            // The cast assumes the cached object under this id is a Comment.
            comment = (Comment) DataCache.getInstance().get(commentId);
            DataCache.getInstance().remove(commentId);
        }
        // Covers both a missing extra and an empty cache entry; the screen stays open with submit
        // disabled.
        if (comment == null) {
            showToast("评论出问题啦...");
        }
        titleView.setEnabled(false);
    }

    @UiThread
    public void watchInput() {
        contentInput.addTextChangedListener(new CommentReplyInputWatcher(this));
    }

    void submitReply() {
        // saveReply hides this dialog on both outcomes.
        showLoading("提示", "正在提交...", false, false);
        saveReply();
    }

    /**
     * Saves a CommentReply in state 1, the state the reply queries read.
     */
    @Background
    public void saveReply() {
        CommentReply reply = new CommentReply();
        reply.put(CommentReply.FIELD_COMMENT, comment);
        // Trimmed, like the watcher's check, so "  ok " is stored as "ok".
        reply.put("content", contentInput.getText().toString().trim());
        reply.put(CommentReply.FIELD_REPLYAT, new Date());
        reply.put(Base.FIELD_STATE, 1);
        boolean success = true;
        try {
            // save() blocks until the server answers, which is why this method runs in the
            // background.
            reply.save();
        } catch (AVException e) {
            Logger.logException(e);
            success = false;
        }
        hideLoading();
        if (success) {
            showToast("回复成功");
            // The intent carries no extras, so receivers learn only that a reply was added.
            sendBroadcast(new Intent("com.action.update.comment.list"));
            finish();
        } else {
            // The screen and its text stay, so the user can submit again.
            showToast("回复失败,请稍候再试!");
        }
    }
}
