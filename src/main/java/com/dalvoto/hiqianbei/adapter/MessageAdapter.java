/*
 * Drives a RecyclerView chat list from a list of LeanCloud typed messages. getItemViewType sorts
 * each message into a view type by its message type and sender, createMessageViewHolder inflates
 * the matching layout, MessageViewHolder looks up only the views that layout has, and
 * bindMessageViewHolder sends each row to a binder for its kind. The text and image binders share
 * the timestamp-header rule (isTimeGapExceeded, formatTime) and take avatars from the two AVFile
 * fields set by setAvatarFiles. Locally created messages (LocalTextMessage, ImageMessage) also
 * drive the send-failure, resend and progress views, and findMessagePosition finds them by local
 * id.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.MessageUtils;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.ImageMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.emoji.EmojiConverter;
import com.dalvoto.hiqianbei.ui.face.EmojiUtils;
import com.dalvoto.hiqianbei.util.Logger;

import org.ocpsoft.prettytime.PrettyTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * One PrettyTime shared by all instances, used by formatTime for timestamps under a day old.
     */
    private static PrettyTime prettyTime = new PrettyTime();

    Context context;

    OnMessageActionListener listener;
    /**
     * Starts as an empty ArrayList; setMessages swaps in the caller's list object itself, so
     * addMessage and clearMessages later act on that caller-owned list.
     */
    private List<AVIMTypedMessage> messages;
    /**
     * Avatar files for outgoing rows (selfAvatarFile) and incoming rows (peerAvatarFile); if
     * either is unset, the binders catch the resulting exception and log it, and the row binds
     * without an avatar.
     */
    private AVFile selfAvatarFile;
    private AVFile peerAvatarFile;

    public MessageAdapter(Context context) {
        messages = new ArrayList<AVIMTypedMessage>();
        this.context = context;
    }

    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    public void setAvatarFiles(AVFile selfAvatarFile, AVFile peerAvatarFile) {
        this.selfAvatarFile = selfAvatarFile;
        this.peerAvatarFile = peerAvatarFile;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the shown rows change only after a
     * later notify call.
     */
    public void setMessages(List<AVIMTypedMessage> messages) {
        this.messages = messages;
    }

    public List<AVIMTypedMessage> getMessages() {
        return this.messages;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createMessageViewHolder(parent, viewType);
    }

    /**
     * Scans from the newest message backwards and checks only LocalTextMessage and ImageMessage
     * entries against their local id, so it returns the latest match; it returns -1 when nothing
     * matches or the list is null or empty.
     */
    public int findMessagePosition(String messageId) {
        int position = -1;
        if (messages != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i) instanceof LocalTextMessage) {
                    LocalTextMessage message = (LocalTextMessage) messages.get(i);
                    if (message.getLocalMessageId().equals(messageId)) {
                        return i;
                    }

                } else if (messages.get(i) instanceof ImageMessage) {
                    ImageMessage message = (ImageMessage) messages.get(i);
                    if (message.getLocalMessageId().equals(messageId)) {
                        return i;
                    }

                }
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void addMessage(AVIMTypedMessage message) {
        messages.add(message);
        // After the add, the new item sits at size - 1 (index 4 once the list has grown to 5), so
        // only that single insertion is announced.
        notifyItemRangeInserted(messages.size() - 1, 1);
    }

    public void clearMessages() {
        if (messages != null) {
            // Clearing in place also empties a list supplied through setMessages, because the
            // adapter holds that same reference.
            messages.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Maps each view type to its layout; call-duration and notice rows share call_length_layout,
     * and any other value, including TYPE_UNKNOWN, gets the unknown-message layout.
     */
    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder messageHolder;
        if (viewType == MessageType.TYPE_RECEIVE_TEXT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.receive_text_message_item_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_RECEIVE_TEXT);
        } else if (viewType == MessageType.TYPE_SEND_TEXT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.send_text_message_item_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_SEND_TEXT);
        } else if (viewType == MessageType.TYPE_RECEIVE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.receive_image_message_item_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_RECEIVE_IMAGE);
        } else if (viewType == MessageType.TYPE_SEND_IMAGE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.send_image_message_item_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_SEND_IMAGE);

        } else if (viewType == MessageType.TYPE_CALL_DURATION) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.call_length_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_CALL_DURATION);
        } else if (viewType == MessageType.TYPE_NOTICE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.call_length_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_NOTICE);
        } else if (viewType == MessageType.TYPE_TIP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_top_tips_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_TIP);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unkonwn_message_layout, parent, false);
            messageHolder = new MessageViewHolder(view, MessageType.TYPE_UNKNOWN);
        }
        return messageHolder;
    }

    /**
     * Received images go to bindImageMessage (remote URL, peer avatar) and sent images to
     * bindLocalImageMessage (local file when there is one, own avatar); TYPE_UNKNOWN (-1) and any
     * other value reach default and bind nothing.
     */
    public void bindMessageViewHolder(MessageViewHolder holder, int position) {
        // case values are the MessageType view types
        switch (getItemViewType(position)) {
            case 0:
                this.bindTextMessage(position, holder, MessageType.TYPE_RECEIVE_TEXT);
                break;
            case 1:
                this.bindTextMessage(position, holder, MessageType.TYPE_SEND_TEXT);
                break;
            case 2:
                this.bindImageMessage(holder, position);
                break;
            case 3:
                this.bindLocalImageMessage(holder, position);
                break;
            case 4:
                this.bindCallDuration(holder, position);
                break;
            case 5:
                this.bindTipMessage(holder, position);
                break;
            case 6:
                this.bindNoticeMessage(holder, position);
            default:
                break;
        }
    }

    private void bindNoticeMessage(MessageViewHolder holder, int position) {
        // Notice rows hold an OrderMessage whose type picks the text: for type 1 the current
        // user's phone number is compared with the sender, giving content1 when they sent it and
        // content2 otherwise; type 2 uses content1, and any other type shows an empty string.
        // Nothing is set when there is no current user.
        OrderMessage message = (OrderMessage) messages.get(position);
        if (message != null && User.getInstance().getUser() != null) {
            try {
                String noticeMessage = "";
                if (message.getType() == 1) {
                    if (User.getInstance().getUser().getMobilePhoneNumber().equals(message.getFrom())) {
                        noticeMessage = message.getMessageContent1();

                    } else {
                        noticeMessage = message.getMessageContent2();
                    }

                } else if (message.getType() == 2) {
                    noticeMessage = message.getMessageContent1();
                }
                // 设置至TextView显示
                holder.messageText.setText(noticeMessage);
            } catch (Exception e) {
                // Any exception in the block, such as one from a null phone number in the
                // comparison, is printed and setText is skipped.
                e.printStackTrace();
            }

        }
    }

    /**
     * Tip rows come from chat_top_tips_layout, and their holder looks up no views, so nothing is
     * bound.
     */
    private void bindTipMessage(MessageViewHolder holder, int position) {

    }

    private void bindCallDuration(MessageViewHolder holder, int position) {
        // The value is treated as seconds; integer division shows whole minutes once it reaches 60
        // and drops the remainder, so 125 gives 2 with the minute label and 45 gives 45 with the
        // second label.
        int seconds = ((AudioMessage) messages.get(position)).getDuration();
        String callLength = "";
        if (seconds / 60 != 0) {
            callLength = "本次通话时长：" + seconds / 60 + "分钟";
        } else {
            callLength = "本次通话时长：" + seconds + "秒钟";
        }
        holder.messageText.setText(callLength);
    }

    private void bindImageMessage(MessageViewHolder holder, int position) {
        AVIMImageMessage message = (AVIMImageMessage) messages.get(position);
        // Received images load from the message's remote file URL.
        Uri uri = Uri.parse(message.getFileUrl());
        holder.imageView.setImageURI(uri);
        holder.imageView.setLayoutParams(computeImageLayoutParams(message, holder.imageView));
        // A time header appears on the first row or when this message is more than three minutes
        // after the one before it; otherwise it is hidden explicitly, because recycled holders
        // keep the previous row's visibility.
        if (position == 0 || isTimeGapExceeded(messages.get(position - 1).getTimestamp(), message.getTimestamp())) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(formatTime(message.getTimestamp()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(new ImageMessageClickListener(this, message));

        try {
            // A 50x50 thumbnail is requested; an unset peerAvatarFile throws here and the
            // exception is only logged.
            Uri imageUri = Uri.parse(peerAvatarFile.getThumbnailUrl(false, 50, 50));
            holder.avatarView.setImageURI(imageUri);
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
    }

    /**
     * Binds outgoing image rows. An ImageMessage is shown from its local file, with the failure,
     * resend and progress views driven by isVisible() and isRead(); any other AVIMImageMessage is
     * shown from its remote URL, with failure and resend hidden.
     */
    private void bindLocalImageMessage(MessageViewHolder holder, int position) {
        AVIMImageMessage message = (AVIMImageMessage) messages.get(position);
        if (message instanceof ImageMessage) {
            Uri uri = Uri.parse("file://" + ((ImageMessage) message).getFilePath());
            holder.imageView.setImageURI(uri);
            if (((ImageMessage) message).isVisible()) {
                if (holder.sendFailView != null) {
                    holder.sendFailView.setVisibility(View.VISIBLE);
                }

                if (holder.resendButton != null) {
                    holder.resendButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.sendFailView != null) {
                    holder.sendFailView.setVisibility(View.GONE);
                }

                if (holder.resendButton != null) {
                    holder.resendButton.setVisibility(View.GONE);
                }
            }

            if (((ImageMessage) message).isRead()) {
                if (holder.sendingProgress != null) {
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                }

            } else {
                if (holder.sendingProgress != null) {
                    holder.sendingProgress.setVisibility(View.GONE);
                }
            }

            // The resend listener captures the position of this bind along with the message.
            holder.resendButton.setOnClickListener(new ImageMessageClickListener2(this
                    , position, message));

        } else {
            Uri uri = Uri.parse(message.getFileUrl());
            holder.imageView.setImageURI(uri);
            if (holder.sendFailView != null) {
                holder.sendFailView.setVisibility(View.GONE);
            }

            if (holder.resendButton != null) {
                holder.resendButton.setVisibility(View.GONE);
            }
        }

        holder.imageView.setLayoutParams(computeImageLayoutParams(message, holder.imageView));
        if (position == 0 || isTimeGapExceeded(messages.get(position - 1).getTimestamp(), message.getTimestamp())) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(formatTime(message.getTimestamp()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        // Sent images get ImageMessageOpenListener, whereas received images get
        // ImageMessageClickListener.
        holder.imageView.setOnClickListener(new ImageMessageOpenListener(this, message));

        try {
            Uri imageUri = Uri.parse(selfAvatarFile.getThumbnailUrl(false, 50, 50));
            holder.avatarView.setImageURI(imageUri);
        } catch (Exception e) {
            Logger.warn(e.toString());
        }

    }

    /**
     * Scales the image's own size so its longer side (height when the sides are equal) lands
     * between 84 dp and 150 dp, keeps the aspect ratio, and writes the result into the view's
     * existing LayoutParams. At density 2 the bounds are 168 and 300 px: 600x400 gives ratio 0.5
     * and 300x200, 100x60 gives 1.68 and 168x100 after truncation, and 120x200 is already in range
     * and stays as it is.
     */
    private ViewGroup.LayoutParams computeImageLayoutParams(AVIMImageMessage message, SimpleDraweeView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int imageWidth = message.getWidth(), imageHeight = message.getHeight();
        float compressRatio = 1;
        int minLen = dpToPx(context, 84);
        int maxLen = dpToPx(context, 150);
        if (imageWidth > imageHeight) {
            if (imageWidth < minLen) {
                compressRatio = (float) minLen / imageWidth;
            } else if (imageWidth > maxLen) {
                compressRatio = (float) maxLen / imageWidth;
            }

        } else {
            if (imageHeight < minLen) {
                compressRatio = (float) minLen / imageHeight;
            } else if (imageHeight > maxLen) {
                compressRatio = (float) maxLen / imageHeight;
            }
        }

        layoutParams.width = (int) (imageWidth * compressRatio);
        layoutParams.height = (int) (imageHeight * compressRatio);

        return layoutParams;
    }

    /**
     * Converts a dp value to pixels.
     */
    private static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 84 dp at density 2.625 is
        // 220.5, which becomes 221.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * viewType decides only which avatar file is used; the send state comes from whether the
     * message is a LocalTextMessage.
     */
    private void bindTextMessage(int position, MessageViewHolder holder, int viewType) {
        AVIMTextMessage message = (AVIMTextMessage) messages.get(position);
        if (message instanceof LocalTextMessage) {
            // isVisible() true shows the failure marker and resend button, and isRead() true shows
            // the progress bar; the null checks are needed because only the send layouts have
            // these views.
            if (((LocalTextMessage) message).isVisible()) {
                if (holder.sendFailView != null) {
                    holder.sendFailView.setVisibility(View.VISIBLE);
                }

                if (holder.resendButton != null) {
                    holder.resendButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.sendFailView != null) {
                    holder.sendFailView.setVisibility(View.GONE);
                }

                if (holder.resendButton != null) {
                    holder.resendButton.setVisibility(View.GONE);
                }
            }

            if (((LocalTextMessage) message).isRead()) {
                if (holder.sendingProgress != null) {
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                }

            } else {
                if (holder.sendingProgress != null) {
                    holder.sendingProgress.setVisibility(View.INVISIBLE);
                }
            }

            // Both listeners on local messages capture the position of this bind; remote text gets
            // only the copy listener below.
            holder.messageText.setOnLongClickListener(new TextMessageLongClickListener(this, position, message));
            holder.resendButton.setOnClickListener(new TextMessageClickListener(this, position, message));

        } else {
            // Non-local text has no pending send, so every status view is hidden.
            if (holder.sendFailView != null) {
                holder.sendFailView.setVisibility(View.GONE);
            }

            if (holder.resendButton != null) {
                holder.resendButton.setVisibility(View.GONE);
            }

            if (holder.sendingProgress != null) {
                holder.sendingProgress.setVisibility(View.INVISIBLE);
            }

            holder.messageText.setOnLongClickListener(new TextMessageCopyListener(this, position, message));
        }

        // The text goes through EmojiConverter first, then EmojiUtils.parseEmojis builds the spans
        // shown in the TextView.
        String text = EmojiConverter.getInstance(context).convert(message.getText());
        SpannableString span = EmojiUtils.parseEmojis(context, text);
        holder.messageText.setText(span);

        if (position == 0 || isTimeGapExceeded(messages.get(position - 1).getTimestamp(), message.getTimestamp())) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(formatTime(message.getTimestamp()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // Sent rows show the user's own avatar and received rows show the peer's; a missing AVFile
        // throws inside the try and is only logged.
        if (viewType == MessageType.TYPE_SEND_TEXT) {
            try {
                Uri uri = Uri.parse(selfAvatarFile.getThumbnailUrl(false, 50, 50));
                holder.avatarView.setImageURI(uri);

            } catch (Exception e) {
                Logger.warn(e.toString());
            }
        } else if (viewType == MessageType.TYPE_RECEIVE_TEXT) {

            try {
                Uri uri = Uri.parse(peerAvatarFile.getThumbnailUrl(false, 50, 50));
                holder.avatarView.setImageURI(uri);

            } catch (Exception e) {
                Logger.warn(e.toString());
            }
        }
    }

    /**
     * A message counts as incoming whenever MessageUtils.isSelfMessage reports that it is not the
     * user's own.
     */
    boolean isIncoming(AVIMTypedMessage message) {
        return !MessageUtils.isSelfMessage(message);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the text (-1) and image (-2) types split by direction; call duration (1), tip (2)
        // and notice (3) each map to one view type, and every other message type becomes
        // TYPE_UNKNOWN.
        AVIMTypedMessage message = messages.get(position);
        boolean incoming = isIncoming(message);

        int messageType = message.getMessageType();
        int viewType;

        switch (messageType) {
            case -1:
                // text message
                viewType = incoming ? MessageType.TYPE_RECEIVE_TEXT :
                        MessageType.TYPE_SEND_TEXT;
                break;
            case 1:
                viewType = MessageType.TYPE_CALL_DURATION;
                break;
            case -2:
                // image message
                viewType = incoming ? MessageType.TYPE_RECEIVE_IMAGE :
                        MessageType.TYPE_SEND_IMAGE;
                break;
            case 2:
                viewType = MessageType.TYPE_TIP;
                break;
            case 3:
                viewType = MessageType.TYPE_NOTICE;
                break;
            default:
                viewType = MessageType.TYPE_UNKNOWN;
        }

        return viewType;
    }

    /**
     * Timestamps less than a day (86,400,000 ms) before now are shown as PrettyTime relative text,
     * and older ones in MM-dd HH:mm form; a timestamp in the future gives a negative difference
     * and also takes the relative branch.
     */
    public static String formatTime(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 24 * 60 * 60 * 1000) {
            return prettyTime.format(new Date(time));

        } else {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));

        }
    }

    /**
     * True only when time is strictly more than 180,000 ms (three minutes) after base: a gap of
     * exactly 180,000 does not count, but 180,001 does.
     */
    public static boolean isTimeGapExceeded(long base, long time) {
        return time - base > 180000;
    }


    /**
     * Holds only the views that the inflated layout has; fields for other types stay null, which
     * is why binders null-check the send-state views. The type passed in must match the layout
     * created for it.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public SimpleDraweeView avatarView;
        public TextView timeView;
        public SimpleDraweeView imageView;

        public LinearLayout sendFailView;
        public ProgressBar sendingProgress;
        public ImageView resendButton;

        public MessageViewHolder(View itemView, int type) {
            super(itemView);

            if (type == MessageType.TYPE_RECEIVE_TEXT) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                messageText = (TextView) itemView.findViewById(R.id.textMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);

            } else if (type == MessageType.TYPE_SEND_TEXT) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                messageText = (TextView) itemView.findViewById(R.id.textMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);
                sendFailView = (LinearLayout) itemView.findViewById(R.id.layoutSendFail);
                sendingProgress = (ProgressBar) itemView.findViewById(R.id.progressBarSending);
                resendButton = (ImageView) itemView.findViewById(R.id.btnResend);

            } else if (type == MessageType.TYPE_RECEIVE_IMAGE) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);

            } else if (type == MessageType.TYPE_SEND_IMAGE) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);
                sendFailView = (LinearLayout) itemView.findViewById(R.id.layoutSendFail);
                sendingProgress = (ProgressBar) itemView.findViewById(R.id.progressBarSending);
                resendButton = (ImageView) itemView.findViewById(R.id.btnResend);

            } else if (type == MessageType.TYPE_CALL_DURATION) {
                messageText = (TextView) itemView.findViewById(R.id.textMessage);

            } else if (type == MessageType.TYPE_TIP) {
            } else if (type == MessageType.TYPE_NOTICE) {
                messageText = (TextView) itemView.findViewById(R.id.textMessage);
            }
        }

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.textMessage);
        }

    }

    /**
     * The fields are not final, so they can't be switch case labels; bindMessageViewHolder repeats
     * their values as literals, and changing a value here needs the matching literal changed
     * there.
     */
    private static class MessageType {
        public static int TYPE_UNKNOWN = -1;
        public static int TYPE_RECEIVE_TEXT = 0;
        public static int TYPE_SEND_TEXT = 1;
        public static int TYPE_RECEIVE_IMAGE = 2;
        public static int TYPE_SEND_IMAGE = 3;
        public static int TYPE_CALL_DURATION = 4;
        public static int TYPE_TIP = 5;
        public static int TYPE_NOTICE = 6;
    }

    /**
     * Callback type stored by setListener in the package-visible listener field.
     */
    public interface OnMessageActionListener {
        public void onMessageAction(int position, String action, int what);

        public void onMessageActionWithFlag(int position, String action, int what, boolean flag);
    }

}
