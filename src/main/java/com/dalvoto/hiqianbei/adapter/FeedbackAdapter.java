/*
 * Renders a chat-style feedback conversation in which each message is a sent or received text or
 * image bubble. getItemViewType maps each message's class and sender to a view type.
 * onCreateViewHolder picks a layout for that type and lets FeedbackViewHolder look up only the
 * views the type uses, and onBindViewHolder hands each row to the bind method for its type. Every
 * bind method shows a timestamp on the first row and on any row more than three minutes after the
 * one before it. They load avatars given to setAvatars, and sent messages also show a spinner and
 * a failure marker driven by flags on the message.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.FeedbackImageMessage;
import com.dalvoto.hiqianbei.model.bean.FeedbackTextMessage;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.ui.emoji.EmojiFilter;
import com.dalvoto.hiqianbei.ui.face.EmojiUtils;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import org.ocpsoft.prettytime.PrettyTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    /**
     * Read by ImageOpenListener and LocalImageOpenListener to launch the image browser.
     */
    Context context;
    /**
     * Starts empty and can be replaced wholesale by setMessages; getItemCount and every bind
     * method read it by position.
     */
    private List<FeedbackMessage> messages = new ArrayList<FeedbackMessage>();
    /**
     * Thumbnails of userAvatar go on sent rows and of serviceAvatar on received rows. Until
     * setAvatars is called both are null, and avatar loading ends in a logged warning.
     */
    private AVFile userAvatar;
    private AVFile serviceAvatar;

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    public void setAvatars(AVFile userAvatar, AVFile serviceAvatar) {
        this.userAvatar = userAvatar;
        this.serviceAvatar = serviceAvatar;
    }

    /**
     * Stores the caller's list itself, so later changes on either side are shared. No notification
     * is sent, so the caller must refresh the view.
     */
    public void setMessages(List<FeedbackMessage> messages) {
        this.messages = messages;
    }

    public List<FeedbackMessage> getMessages() {
        return messages;
    }

    /**
     * Scans from the newest message backwards and returns the index of the first text or image
     * message whose local id equals messageId. Other message classes are skipped, and the result
     * is -1 when nothing matches or the list is empty.
     */
    public int indexOfLocalMessage(String messageId) {
        if (messages != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i) instanceof FeedbackTextMessage) {
                    if (messages.get(i).getLocalMessageId().equals(messageId)) {
                        return i;
                    }
                } else if (messages.get(i) instanceof FeedbackImageMessage) {
                    if (messages.get(i).getLocalMessageId().equals(messageId)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Reports exactly one insertion at the new last index; with 5 messages already present, the
     * new one lands at index 5 and only that position is announced.
     */
    public void addMessage(FeedbackMessage message) {
        messages.add(message);
        notifyItemRangeInserted(messages.size() - 1, 1);
    }

    /**
     * RecyclerView passes here the value that getItemViewType returned. Each of the four known
     * types gets its own layout, and any other value gets the unknown-message layout.
     */
    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        FeedbackViewHolder viewHolder;
        if (position == MessageType.TYPE_RECEIVE_TEXT) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.receive_text_service_message_item_layout, viewGroup, false);
            viewHolder = new FeedbackViewHolder(v, MessageType.TYPE_RECEIVE_TEXT);
        } else if (position == MessageType.TYPE_SEND_TEXT) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.send_text_message_item_layout, viewGroup, false);
            viewHolder = new FeedbackViewHolder(v, MessageType.TYPE_SEND_TEXT);
        } else if (position == MessageType.TYPE_RECEIVE_IMAGE) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.receive_text_service_message_item_layout, viewGroup, false);
            viewHolder = new FeedbackViewHolder(v, MessageType.TYPE_RECEIVE_IMAGE);
        } else if (position == MessageType.TYPE_SEND_IMAGE) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.send_image_message_item_layout, viewGroup, false);
            viewHolder = new FeedbackViewHolder(v, MessageType.TYPE_SEND_IMAGE);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.unkonwn_message_layout, viewGroup, false);
            viewHolder = new FeedbackViewHolder(v, MessageType.TYPE_UNKNOWN);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder viewHolder, int position) {
        // The type is recomputed from the message so each bind method can cast the message to the
        // matching class; unknown rows are left as inflated.
        int type = getItemViewType(position);

        switch (type) {
            case MessageType.TYPE_RECEIVE_TEXT:
                // The last argument picks the avatar in bindTextMessage: 1 loads the service
                // avatar for received text, and 0 the user avatar for sent text.
                bindTextMessage(position, viewHolder, 1);
                break;

            case MessageType.TYPE_SEND_TEXT:
                bindTextMessage(position, viewHolder, 0);
                break;

            case MessageType.TYPE_SEND_IMAGE:
                bindSendImageMessage(viewHolder, position);
                break;

            case MessageType.TYPE_RECEIVE_IMAGE:
                bindReceiveImageMessage(viewHolder, position);
                break;

            default:
                break;
        }
    }

    /**
     * Received images load from the uploaded file's URL, are sized from the stored image
     * dimensions, and open the remote image when tapped.
     */
    private void bindReceiveImageMessage(FeedbackViewHolder viewHolder, int position) {
        FeedbackImageMessage message = (FeedbackImageMessage) messages.get(position);
        Uri uri = Uri.parse(message.getImage().getUrl());
        viewHolder.imageView.setImageURI(uri);
        viewHolder.imageView.setLayoutParams(computeImageLayoutParams(message, viewHolder.imageView));

        // Visibility is set on every branch because holders are recycled and may still carry a
        // timestamp from another row.
        if (position == 0) {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(formatTime(message.getAddedAt().getTime()));
        } else {
            // Example: messages at 10:00:00 and 10:02:59 hide the second timestamp, while 10:00:00
            // and 10:03:01 show it.
            if (isTimeGapExceeded(messages.get(position - 1).getAddedAt().getTime(), message.getAddedAt().getTime())) {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(formatTime(message.getAddedAt().getTime()));
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        }

        viewHolder.imageView.setOnClickListener(new ImageOpenListener(this, message));

        // Any failure, such as serviceAvatar still being null, is logged and the avatar view is
        // left unchanged.
        try {
            viewHolder.avatarView.setImageURI(Uri.parse(serviceAvatar.getThumbnailUrl(false, 50, 50)));
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
    }

    /**
     * A sent image that still has a local path is shown from that file together with its failure
     * and progress indicators. Without a local path it loads from the remote URL, and the
     * indicators are not touched.
     */
    private void bindSendImageMessage(FeedbackViewHolder viewHolder, int position) {
        FeedbackImageMessage message = (FeedbackImageMessage) messages.get(position);

        if (!TextUtils.isEmpty(message.getLocalImagePath())) {
            viewHolder.imageView.setImageURI(Uri.parse("file://" + message.getLocalImagePath()));

            if (message.isShowSendFail()) {
                if (viewHolder.sendFailView != null) {
                    viewHolder.sendFailView.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.sendFailView != null) {
                    viewHolder.sendFailView.setVisibility(View.GONE);
                }
            }

            if (message.isShowProcessing()) {
                if (viewHolder.progressView != null) {
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.progressView != null) {
                    viewHolder.progressView.setVisibility(View.GONE);
                }
            }
        } else {
            Uri uri = Uri.parse(message.getImage().getUrl());
            viewHolder.imageView.setImageURI(uri);
        }
        viewHolder.imageView.setLayoutParams(computeImageLayoutParams(message, viewHolder.imageView));

        if (position == 0) {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(formatTime(message.getAddedAt().getTime()));
        } else {
            if (isTimeGapExceeded(messages.get(position - 1).getAddedAt().getTime(), message.getAddedAt().getTime())) {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(formatTime(message.getAddedAt().getTime()));
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        }

        // Taps open the local file when one exists, and the remote image otherwise.
        viewHolder.imageView.setOnClickListener(new LocalImageOpenListener(this, message));

        try {
            viewHolder.avatarView.setImageURI(Uri.parse(userAvatar.getThumbnailUrl(false, 50, 50)));
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
    }

    // 根据图片大小确定大小范围
    private ViewGroup.LayoutParams computeImageLayoutParams(FeedbackImageMessage message, SimpleDraweeView imageView) {
        // The longer side (the height when the sides are equal) is brought into the range from min
        // to max, keeping the aspect ratio; sides already inside the range keep scale 1. If min
        // came to 168 and max to 300 pixels, 600x400 gets scale 0.5 and becomes 300x200, while
        // 100x120 gets 1.4 and becomes 140x168. The view's own params object is changed and
        // returned.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        int w = message.getImageWidth();
        int h = message.getImageHeight();

        float min = DateFormatter.dpToPx(84);
        float max = DateFormatter.dpToPx(150);

        float scale = 1.0f;

        if (w > h) {
            if (w < min) {
                scale = min / w;
            } else if (w > max) {
                scale = max / w;
            }
        } else {
            if (h < min) {
                scale = min / h;
            } else if (h > max) {
                scale = max / h;
            }
        }

        layoutParams.width = (int) (w * scale);
        layoutParams.height = (int) (h * scale);

        return layoutParams;
    }

    private void bindTextMessage(int position, FeedbackViewHolder viewHolder, int type) {
        FeedbackTextMessage message = (FeedbackTextMessage) messages.get(position);

        // Only messages flagged local update the failure marker and the spinner. A hidden spinner
        // becomes INVISIBLE rather than GONE, so it still takes up its space.
        if (message.isLocal()) {
            if (message.isShowSendFail()) {
                if (viewHolder.sendFailView != null) {
                    viewHolder.sendFailView.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.sendFailView != null) {
                    viewHolder.sendFailView.setVisibility(View.GONE);
                }
            }

            if (message.isShowProcessing()) {
                if (viewHolder.progressView != null) {
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.progressView != null) {
                    viewHolder.progressView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Non-local messages only hide the failure marker. Received text holders have no such
            // view, which is why the null checks are needed.
            if (viewHolder.sendFailView != null) {
                viewHolder.sendFailView.setVisibility(View.GONE);
            }
        }

        // 处理富文本
        String content = EmojiFilter.getInstance(context).filter(message.getContent());
        // The content is first passed through EmojiFilter and then converted by EmojiUtils into
        // the spannable text the bubble shows.
        SpannableString spanText = EmojiUtils.parseEmojis(context, content);
        viewHolder.textView.setText(spanText);

        if (position == 0) {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(formatTime(message.getAddedAt().getTime()));
        } else {
            if (isTimeGapExceeded(messages.get(position - 1).getAddedAt().getTime(), message.getAddedAt().getTime())) {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(formatTime(message.getAddedAt().getTime()));
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        }

        // Values other than 0 and 1 leave the avatar view untouched.
        if (type == 0) {
            try {
                Uri uri = Uri.parse(userAvatar.getThumbnailUrl(false, 50, 50));
                viewHolder.avatarView.setImageURI(uri);
            } catch (Exception e) {
                Logger.warn(e.toString());
            }
        } else if (type == 1) {
            try {
                viewHolder.avatarView.setImageURI(Uri.parse(serviceAvatar.getThumbnailUrl(false, 50, 50)));
            } catch (Exception e) {
                Logger.warn(e.toString());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Text and image messages map to a send or receive type through isUserSend. Any other
        // class yields TYPE_UNKNOWN, for which onCreateViewHolder uses the unknown layout.
        FeedbackMessage message = messages.get(position);
        int type = MessageType.TYPE_UNKNOWN;

        if (message instanceof FeedbackTextMessage) {
            if (message.isUserSend()) {
                type = MessageType.TYPE_SEND_TEXT;
            } else {
                type = MessageType.TYPE_RECEIVE_TEXT;
            }
        } else if (message instanceof FeedbackImageMessage) {
            if (message.isUserSend()) {
                type = MessageType.TYPE_SEND_IMAGE;
            } else {
                type = MessageType.TYPE_RECEIVE_IMAGE;
            }
        }

        return type;
    }

    /**
     * These values double as RecyclerView view types, so they must stay distinct; -1 marks
     * messages with no dedicated layout.
     */
    private static final class MessageType {
        public static final int TYPE_SEND_TEXT = 0;
        public static final int TYPE_RECEIVE_TEXT = 1;
        public static final int TYPE_SEND_IMAGE = 2;
        public static final int TYPE_RECEIVE_IMAGE = 3;
        public static final int TYPE_UNKNOWN = -1;
    }

    /**
     * A single instance is shared by every call to formatTime.
     */
    private static PrettyTime prettyTime = new PrettyTime();

    /**
     * Times less than 24 hours before now, including any in the future, use PrettyTime's relative
     * wording. Older ones use the month-day plus 24-hour time pattern.
     */
    public static String formatTime(long time) {
        if (System.currentTimeMillis() - time < (long) 24 * 3600 * 1000) {
            return prettyTime.format(new Date(time));
        } else {
            return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
        }
    }

    //3分钟原则
    public static boolean isTimeGapExceeded(long lastTime, long newTime) {
        // The gap must be strictly greater than 180000 ms, so messages exactly three minutes apart
        // hide the timestamp; a negative gap also hides it.
        return (newTime - lastTime) > 3 * 60 * 1000;
    }

    /**
     * Fields not used by a row type stay null.
     */
    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatarView;
        public TextView textView;
        public SimpleDraweeView imageView;
        public ProgressBar progressView;
        public TextView timeView;
        public LinearLayout sendFailView;

        /**
         * Looks up only the text view; every other field stays null.
         */
        public FeedbackViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textMessage);
        }

        /**
         * Looks up only the views of the given type. Received text leaves sendFailView and
         * progressView null, and an unknown type sets no field at all.
         */
        public FeedbackViewHolder(View itemView, int type) {
            super(itemView);

            if (type == MessageType.TYPE_RECEIVE_TEXT) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                textView = (TextView) itemView.findViewById(R.id.textMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);
                // Both received types share one layout, which holds a text bubble and an image.
                itemView.findViewById(R.id.imageMessage).setVisibility(View.GONE);
            } else if (type == MessageType.TYPE_SEND_TEXT) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                textView = (TextView) itemView.findViewById(R.id.textMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);
                sendFailView = (LinearLayout) itemView.findViewById(R.id.layoutSendFail);
                progressView = (ProgressBar) itemView.findViewById(R.id.progressBarSending);
            } else if (type == MessageType.TYPE_RECEIVE_IMAGE) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);
                // Received image rows hide the text bubble of the layout they share with received
                // text.
                itemView.findViewById(R.id.textMessage).setVisibility(View.GONE);
            } else if (type == MessageType.TYPE_SEND_IMAGE) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageMessage);
                timeView = (TextView) itemView.findViewById(R.id.time);
                sendFailView = (LinearLayout) itemView.findViewById(R.id.layoutSendFail);
                progressView = (ProgressBar) itemView.findViewById(R.id.progressBarSending);
            }

        }
    }
}
