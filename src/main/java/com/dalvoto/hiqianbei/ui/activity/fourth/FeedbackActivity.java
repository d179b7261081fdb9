/*
 * Runs the in-app feedback chat. Past feedback messages are shown a page at a time in a
 * RecyclerView, typed text and a single picked photo are sent through FeedbackManager, and an
 * emoji panel shares space with the soft keyboard. Sends and page loads are asynchronous: their
 * results come back as PostEvent objects on the default EventBus. onEvent routes each one either
 * to handlers that set a row's progress and failure flags or to showLoadedMessages, which prepends
 * a page. Registration in onCreate comes before initViews asks for the first page, and onDestroy
 * unregisters.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.FeedbackAdapter;
import com.dalvoto.hiqianbei.messaging.FeedbackManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.bean.FeedbackImageMessage;
import com.dalvoto.hiqianbei.model.bean.FeedbackTextMessage;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.face.EmojiUtils;
import com.dalvoto.hiqianbei.ui.face.FacePanel;
import com.dalvoto.hiqianbei.ui.widget.resize.AutoHeightLayout;
import com.dalvoto.hiqianbei.util.CacheFileUtils;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@org.androidannotations.annotations.EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity implements AutoHeightLayout.OnKeyboardListener {

    /**
     * Request code for the photo picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_PICK_PHOTO = 0;
    private static final int REQUEST_OTHER = 3;
    static final int PAGE_SIZE = 15;
    /**
     * Created in the constructor and handed to the FacePanel when emojiButton first builds it.
     */
    FacePanel.FaceSelectListener emojiListener;
    /**
     * Built lazily on the first emoji-button click and stays null until then.
     */
    FacePanel emojiPopup;
    /**
     * Default bus, set in registerEventBus; onDestroy unregisters through it.
     */
    protected de.greenrobot.event.EventBus eventBus;

    @org.androidannotations.annotations.ViewById
    Toolbar toolbar;

    @org.androidannotations.annotations.ViewById
    RecyclerView chatRecyclerView;

    @org.androidannotations.annotations.ViewById
    EditText msgEditView;

    @org.androidannotations.annotations.ViewById
    LinearLayout sendButton;

    @org.androidannotations.annotations.ViewById
    CheckBox emojiButton;

    @org.androidannotations.annotations.ViewById
    ImageView chooseImageButton;

    @org.androidannotations.annotations.ViewById
    View emojiView;

    @org.androidannotations.annotations.ViewById
    AutoHeightLayout rootLayout;

    @org.androidannotations.annotations.ViewById
    SwipeRefreshLayout refreshLayout;

    public List<FeedbackMessage> messages;
    public LinearLayoutManager layoutManager;
    public InputMethodManager inputMethodManager;

    private FeedbackAdapter adapter;
    /**
     * When true, onKeyboardHidden collapses the auto-height panel. emojiButton clears it just
     * before hiding the keyboard so the emoji panel it has just opened survives, and
     * onKeyboardHidden sets it back to true after every call.
     */
    private boolean skipAutoHeight = true;
    /**
     * True until the first non-empty page arrives: that page scrolls to the bottom, while later
     * pages keep the reader's place.
     */
    private boolean firstLoad = true;

    /**
     * Advanced as soon as a request is issued, not when a page arrives. A load that comes back
     * null gives its index back so the same page is requested again.
     */
    private int pageIndex = 0;

    public FeedbackActivity() {
        emojiListener = new FeedbackEmojiListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initViews sends the first page request, so a subscriber exists when
        // its answer is posted.
        registerEventBus();
    }

    private void registerEventBus() {
        eventBus = de.greenrobot.event.EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * 更新用户信息
     */
    public void loadAvatar() {
        fetchAvatar();
    }

    /**
     * Runs off the main thread. Only the first returned user and its "avatar" file are used, and
     * the second argument is always null. A null or empty list leaves the adapter's avatars
     * unchanged.
     */
    @org.androidannotations.annotations.Background
    public void fetchAvatar() {
        List<AVUser> userList = LeanCloudRepository.getInstance().getCurrentUserInfo();
        if (userList != null && userList.size() > 0) {
            setAvatars(userList.get(0).getAVFile("avatar"), null);
        }
    }

    /**
     * 设置用户信息
     */
    @org.androidannotations.annotations.UiThread
    public void setAvatars(AVFile avatar, AVFile avatarOriginal) {
        // A call made before setupList creates the adapter is dropped. notifyDataSetChanged
        // redraws every row, so all messages show the new avatar.
        if (adapter != null) {
            adapter.setAvatars(avatar, avatarOriginal);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once the views are bound. The keyboard-aware root layout is configured first, then
     * setupList creates the adapter and requests the first page, and loadAvatar comes last.
     */
    @org.androidannotations.annotations.AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        setTitle("Hi前辈小秘书");
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //配置表情布局
        rootLayout.setAutoHeightLayoutView(emojiView);
        rootLayout.setOnKeyboardListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setupList();
        setupInputListeners();
        loadAvatar();
    }

    private void setupList() {
        messages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.requestLayout();
        chatRecyclerView.setLayoutManager(layoutManager);

        adapter = new FeedbackAdapter(this);
        chatRecyclerView.setAdapter(adapter);
        chatRecyclerView.addItemDecoration(new FeedbackItemDecoration(this));
        chatRecyclerView.addOnScrollListener(new FeedbackScrollListener(this));

        refreshLayout.setColorSchemeResources(R.color.primary);
        refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
        // With an adapter that holds no messages and pageIndex still 0, this requests page 0.
        loadMessages();
    }

    private void setupInputListeners() {
        msgEditView.addTextChangedListener(new FeedbackTextWatcher(this));
        msgEditView.setOnTouchListener(new FeedbackTouchListener(this));
        msgEditView.setOnFocusChangeListener(new FeedbackFocusListener(this));
    }

    @org.androidannotations.annotations.UiThread
    public void scrollToBottom() {
        // Skipped while views or adapter are missing or the list is empty, where getItemCount() -
        // 1 would be -1.
        if (chatRecyclerView != null && adapter != null && adapter.getItemCount() != 0) {
            chatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Returns whether the emoji panel was open. Closing goes through performClick, so the checkbox
     * toggles and its click listener runs just as on a tap. Returns false before the views are
     * bound.
     */
    final boolean closeEmojiPanel() {
        if (emojiButton != null && emojiView != null) {
            boolean checked = emojiButton.isChecked();
            if (checked) {
                emojiButton.performClick();
            }
            return checked;
        }

        return false;
    }

    @org.androidannotations.annotations.Click
    public void chooseImageButton(View v) {
        openImagePicker();
    }

    @org.androidannotations.annotations.Click
    public void sendButton(View v) {
        // The trimmed string is only used for this blank test. The message is built from the
        // untrimmed editable through EmojiUtils.spansToText, so inner and surrounding spaces are
        // kept.
        if (!TextUtils.isEmpty(trimNewlines(msgEditView.getText().toString()))) {
            sendTextMessage(EmojiUtils.spansToText(msgEditView.getText()));
            // Passing false always brings back the image button and hides send, whatever the text.
            updateSendVisibility(false);
            msgEditView.setText("");
        }
    }

    @org.androidannotations.annotations.Click
    public void emojiButton(View v) {
        if (!msgEditView.isFocused()) {
            msgEditView.setFocusable(true);
            msgEditView.requestFocus();
            msgEditView.setFocusableInTouchMode(true);
        }

        if (emojiPopup == null) {
            emojiPopup = new FacePanel(this, emojiView);
            emojiPopup.setListener(emojiListener);
        }

        // rootLayout.state picks the transition; per the comments below, 100 and 103 fall through
        // to the same branch. Any other state does nothing beyond the focus and lazy panel setup
        // above.
        switch (rootLayout.state) {
            case 100:
                //如果现在未显示软键盘
            case 103:
                //如果显示了其他面板
                skipAutoHeight = false;
                // skipAutoHeight was cleared just above, so if hiding the keyboard fires
                // onKeyboardHidden, the panel opened here is not collapsed again.
                rootLayout.showAutoHeightLayout();
                DateFormatter.hideSoftInput(this);
                scrollToBottom();
                break;
            // Only the soft input is toggled in this branch: showAutoHeightLayout is not called,
            // and skipAutoHeight keeps its value.
            case 102:
                //如果显示了软键盘
                DateFormatter.toggleSoftInput(msgEditView);
                scrollToBottom();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the hardware keyboard flag is checked; any value other than NO or YES shows
        // nothing.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the back key was spent collapsing the panel and hiding the keyboard in
     * states 102 and 103. Any other state returns false, so normal back handling runs.
     */
    final boolean handleBackPress() {
        boolean messageInputPadHandleBackKey = false;

        switch (rootLayout.state) {
            case 102:
            case 103:
                rootLayout.hideAutoHeightLayout();
                emojiButton.setChecked(false);
                DateFormatter.hideSoftInput(this);
                messageInputPadHandleBackKey = true;
                break;
        }

        return messageInputPadHandleBackKey;
    }

    /**
     * Chooses by how many messages the adapter holds. If it holds none, page pageIndex is
     * requested. Fewer than PAGE_SIZE (15) counts as complete history, so the spinner stops and a
     * toast shows. Otherwise the next page is requested. Example: with 12 shown, nothing is
     * fetched; with 30 shown and pageIndex 2, page 2 is requested and pageIndex becomes 3. Results
     * arrive later through onEvent.
     */
    public void loadMessages() {
        if (adapter.getMessages().size() == 0) {
            refreshLayout.setRefreshing(true);
            FeedbackManager.getInstance().loadMessages(pageIndex);
            pageIndex++;
        } else if (adapter.getMessages().size() < PAGE_SIZE) {
            refreshLayout.setRefreshing(false);
            DateFormatter.showToast("已经没有反馈记录啦");
        } else {
            refreshLayout.setRefreshing(true);
            FeedbackManager.getInstance().loadMessages(pageIndex);
            pageIndex++;
        }
    }

    /**
     * Returns "" when s is only whitespace. Otherwise it strips leading and trailing "\n"
     * characters but keeps spaces and tabs: "\n hi \n" gives " hi ", and " \n " gives "". Only
     * "\n" is removed, so "hi\r\n" becomes "hi\r".
     */
    private String trimNewlines(String s) {
        String trimmed = s.trim();
        if (trimmed.length() == 0) {
            return trimmed;
        }

        while (s.startsWith("\n")) {
            s = s.substring(1);
        }

        while (s.endsWith("\n")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Send is shown only when asked for and the text has non-blank content; in every other case
     * the image button takes its place.
     */
    void updateSendVisibility(boolean visible) {
        if (trimNewlines(msgEditView.getText().toString()).length() > 0 && visible) {
            chooseImageButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            chooseImageButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consume = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                // handleBackPress runs for every back key event, down and up alike, since the
                // action is not checked. When it returns true, the short-circuit skips super.
                consume = handleBackPress() || super.dispatchKeyEvent(event);
                break;
            }
            default:
                consume = super.dispatchKeyEvent(event);
                break;
        }
        return consume;
    }

    /**
     * With false, focus is not cleared explicitly; the view only stops being focusable.
     */
    void setInputFocus(boolean show) {
        if (show) {
            msgEditView.setFocusable(true);
            msgEditView.setFocusableInTouchMode(true);
            msgEditView.requestFocus();
        } else {
            msgEditView.setFocusable(false);
            msgEditView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Limits the picker to one photo, with camera and without GIFs, matching onActivityResult,
     * which sends only a single returned path.
     */
    public void openImagePicker() {
        me.iwf.photopicker.utils.PhotoPickerIntent intent = new me.iwf.photopicker.utils.PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(false);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //防止没有返回结果
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_PICK_PHOTO) {
            // A result with any count other than one sends nothing.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos.size() == 1) {
                sendImageMessage(photos.get(0));
            }
        }
    }

    /**
     * Marks the message as local, hands it to FeedbackManager and shows it at once; the outcome
     * arrives later as a PostEvent. A null text sends nothing.
     */
    private void sendTextMessage(String text) {
        if (text != null) {
            FeedbackTextMessage feedbackMessage = new FeedbackTextMessage(text);
            feedbackMessage.setIsLocal(true);
            FeedbackManager.getInstance().sendMessage(feedbackMessage);
            appendMessage(feedbackMessage);
        }
    }

    /**
     * Skipped before the adapter exists. The new row is flagged as in progress and not failed
     * until a send-result event updates it.
     */
    private void appendMessage(FeedbackMessage feedbackMessage) {
        if (adapter != null) {
            adapter.addMessage(feedbackMessage);
            adapter.notifyDataSetChanged();
            scrollToBottom();
            updateMessageStatus(feedbackMessage, true, true);
        }
    }

    /**
     * Finds the row by local message id rather than by object identity. An unknown id (index -1)
     * or an empty list changes nothing. The failure mark is the inverse of isSuccessful: (false,
     * false) shows a failure, and (true, true) shows a spinner.
     */
    public void updateMessageStatus(FeedbackMessage feedbackMessage, boolean isProcessing, boolean isSuccessful) {
        if (adapter != null && adapter.getMessages() != null && adapter.getMessages().size() > 0) {
            int index = adapter.indexOfLocalMessage(feedbackMessage.getLocalMessageId());
            if (index >= 0) {
                FeedbackMessage oldMessage = (FeedbackMessage) adapter.getMessages().get(index);
                if (oldMessage != null) {
                    oldMessage.setIsShowSendFail(!isSuccessful);
                    oldMessage.setIsShowProcessing(isProcessing);
                }
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * An invalid path makes the constructor throw IllegalArgumentException; the user then gets a
     * failure toast, and nothing is sent or shown. Image dimensions are attached only when they
     * can be read.
     */
    private void sendImageMessage(final String imagePath) {
        if (imagePath != null) {
            FeedbackImageMessage feedbackMessage;
            try {
                feedbackMessage = new FeedbackImageMessage(imagePath);
            } catch (IllegalArgumentException e) {
                DateFormatter.showToast("消息发送失败");
                return;
            }
            feedbackMessage.setIsLocal(true);
            FeedbackMessage.Size size = DateFormatter.getImageSize(feedbackMessage.getLocalImagePath());
            if (size != null) {
                feedbackMessage.setImageWidth(size.getWidth());
                feedbackMessage.setImageHeight(size.getHeight());
            }
            FeedbackManager.getInstance().sendMessage(feedbackMessage);
            appendMessage(feedbackMessage);
        }
    }

    /**
     * Called by EventBus for each posted PostEvent. Types 23 and 24 go to the text sent and failed
     * handlers, 25 and 26 to the image ones, and 27 carries a loaded page. The payload is cast to
     * what each handler expects. Type 27 is ignored before refreshLayout is bound, and the spinner
     * stops only after the page is shown.
     */
    public void onEvent(PostEvent event) {
        if (event != null) {

            if (event.getType() == 23) {
                onTextSent((FeedbackTextMessage) event.getData());
            } else if (event.getType() == 24) {
                onTextSendFailed((FeedbackTextMessage) event.getData());
            } else if (event.getType() == 25) {
                onImageSent((FeedbackImageMessage) event.getData());
            } else if (event.getType() == 26) {
                onImageSendFailed((FeedbackImageMessage) event.getData());
            } else if (event.getType() == 27 && refreshLayout != null) {
                showLoadedMessages((List<FeedbackMessage>) event.getData());
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Copying the picked image to its cache path can fail. That failure is only logged, and the
     * status update still runs.
     */
    private void onImageSent(FeedbackImageMessage message) {
        // 把原图复制到cache目录
        File original = new File(message.getLocalImagePath());
        File cache = new File(CacheFileUtils.getCachePath(message.getLocalImagePath()));
        if (!copyFile(original, cache)) {
            Logger.warn("move file failed, can't use local cache");
        }
        scrollToBottom();
        updateMessageStatus(message, false, true);
        // Only messages whose isUserSend() is true trigger an auto-reply, which is sent and
        // appended like a user message.
        if (message.isUserSend()) {
            FeedbackTextMessage autoReply = FeedbackManager.getInstance().createAutoReply();
            FeedbackManager.getInstance().sendMessage(autoReply);
            appendMessage(autoReply);
        }
    }

    /**
     * Copies in 8 KB chunks, overwriting dst. Returns false on any IOException, a missing source
     * included. Each stream is closed in its own try, so a failed close of one cannot skip the
     * other, and close errors do not change the result.
     */
    private static boolean copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (out != null) out.close(); } catch (IOException ignored) { }
        }
    }

    /**
     * Shows a failure toast and swaps the row's spinner for a failure mark.
     */
    private void onImageSendFailed(FeedbackImageMessage message) {
        DateFormatter.showToast("消息发送失败");
        updateMessageStatus(message, false, false);
    }

    /**
     * Same flow as onImageSent, without the cache copy.
     */
    private void onTextSent(FeedbackTextMessage message) {
        scrollToBottom();
        updateMessageStatus(message, false, true);
        if (message.isUserSend()) {
            FeedbackTextMessage autoReply = FeedbackManager.getInstance().createAutoReply();
            FeedbackManager.getInstance().sendMessage(autoReply);
            appendMessage(autoReply);
        }
    }

    private void onTextSendFailed(FeedbackTextMessage message) {
        DateFormatter.showToast("消息发送失败");
        updateMessageStatus(message, false, false);
    }

    /**
     * Merges a page delivered through onEvent; null means the load failed. An empty page toasts
     * only if some history is already shown, and the adapter gets a fresh copy of its own list. A
     * non-empty page is placed before the messages already shown.
     */
    private void showLoadedMessages(List<FeedbackMessage> msgs) {
        if (msgs == null) {
            pageIndex--;
            DateFormatter.showToast("加载失败，请稍后再试");
        } else {
            if (adapter != null && chatRecyclerView != null) {
                if (msgs.size() == 0) {
                    if (adapter.getMessages().size() != 0) {
                        DateFormatter.showToast("已经加载完啦");
                    }
                    List<FeedbackMessage> messages = new ArrayList<>();
                    messages.addAll(adapter.getMessages());
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                } else {
                    // PAGE_SIZE only sets the initial capacity; the list grows to hold both parts.
                    List<FeedbackMessage> messages = new ArrayList<>(PAGE_SIZE);
                    messages.addAll(msgs);
                    messages.addAll(adapter.getMessages());
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                    if (firstLoad) {
                        firstLoad = false;
                        scrollToBottom();
                    } else {
                        // Keeps the reader's place: the row that used to be first now sits at
                        // index msgs.size(). After a 15-message page, position 15 holds the
                        // previously top message.
                        chatRecyclerView.scrollToPosition(msgs.size());
                    }
                }
            }
        }
    }

    @Override
    public void onKeyboardShown() {
        scrollToBottom();
    }

    @Override
    public void onKeyboardHidden() {
        // Collapses the panel unless emojiButton just opened it. The flag is reset either way, so
        // only one hide is ever skipped.
        if (skipAutoHeight) {
            rootLayout.hideAutoHeightLayout();
        }
        skipAutoHeight = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so a destroyed activity stops receiving events.
        eventBus.unregister(this);
    }
}
