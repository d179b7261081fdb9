/*
 * Tests the mentee's chat with a mentor about an order. Most tests start the app, let the mentor
 * send a message in a new conversation and open the chat by tapping the notification it raises.
 * They cover sending text, emoji and pictures, and resending and copying after a dropped
 * connection. They also cover how special message types are shown, the sender's name on outgoing
 * text, the appointment time with its alarm, and the push from the call button. The helpers build
 * the mentor's messages, cut time headers off rows and find the emoji grid.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.dialog;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.photo;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.startedForResult;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static com.dalvoto.hiqianbei.ChatTestSupport.history;
import static com.dalvoto.hiqianbei.ChatTestSupport.notification;
import static com.dalvoto.hiqianbei.ChatTestSupport.notifications;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerConversation;
import static com.dalvoto.hiqianbei.ChatTestSupport.peerSends;
import static com.dalvoto.hiqianbei.ChatTestSupport.rows;
import static com.dalvoto.hiqianbei.ChatTestSupport.startApp;
import static com.dalvoto.hiqianbei.ChatTestSupport.tap;
import static com.dalvoto.hiqianbei.ChatTestSupport.text;
import static com.dalvoto.hiqianbei.OrderTestData.MENTEE_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.MENTOR_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.orderInTalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.RawTypedMessage;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.face.FaceData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J25: the mentee's chat about an order, reached from the notification of the mentor's message. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void chatFromNotificationShowsHistorySendsAndReceives() throws Exception {
        // The greeting raises notification 1, whose title is the name passed with the order info.
        AVIMConversation mentor = openedByMentorMessage(orderInTalk(), "你好，我是李前辈");
        Notification notification = notification(1);
        assertEquals("李前辈", shadowOf(notification).getContentTitle());
        assertEquals("你好，我是李前辈", shadowOf(notification).getContentText());
        ChatActivity_ chat = open(tap(notification));
        // History loads asynchronously; its single row is the greeting.
        runUntil("the history", () -> rows(chat.messageList).size() == 1);
        assertEquals("李前辈", chat.getTitle());
        // Rows may begin with a time header, so only the end of the row is compared.
        assertTrue(rows(chat.messageList).get(0).endsWith("你好，我是李前辈"));

        chat.messageInput.setText("李老师好，我想请教转行");
        chat.sendLayout.performClick();
        runFor(500);
        // A successful send clears the input.
        assertEquals("", chat.messageInput.getText().toString());
        // The mentor's copy of the conversation now holds the greeting at index 0 and the sent
        // text at index 1.
        AVIMMessage sent = history(mentor, MENTOR_PHONE).get(1);
        assertEquals("李老师好，我想请教转行", text(sent));
        assertEquals(MENTEE_PHONE, sent.getFrom());

        // Notifications are cleared first, so the empty check below only sees what the new message
        // raises.
        notificationManager().cancelAll();
        peerSends(mentor, MENTOR_PHONE, textFromMentor("好的，约个时间", null));
        // lastTexts keeps the text after the last | of each of the two final rows.
        assertEquals(Arrays.asList("李老师好，我想请教转行", "好的，约个时间"), lastTexts(rows(chat.messageList), 2));
        assertTrue(notifications().isEmpty()); // none for the conversation on screen
    }

    @Test
    public void emojiAndPictureAreSent() throws Exception {
        AVIMConversation mentor = openedByMentorMessage(orderInTalk(), "你好");
        ChatActivity_ chat = open(tap(notification(1)));
        runUntil("the history", () -> rows(chat.messageList).size() == 1);

        chat.emojiCheckBox.performClick();
        runFor(200);
        // Tapping the first face puts FaceData.texts[0] into the input, so the sent text is that
        // code followed by 好.
        faces(chat.emojiPanel).performItemClick(null, 0, 0);
        chat.messageInput.append("好");
        chat.sendLayout.performClick();
        runFor(500);
        assertEquals(FaceData.texts[0] + "好", text(history(mentor, MENTOR_PHONE).get(1)));

        // A picture of 600 by 400 is made for the picker to return.
        File picture = photo("resume.png", 600, 400);
        chat.pictureButton.performClick();
        // The picture button starts the photo picker for a result. The test answers with the
        // file's path as the only selected photo.
        Intent pick = startedForResult(chat);
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(picture.getPath()))));
        runFor(500);
        AVIMImageMessage image = (AVIMImageMessage) history(mentor, MENTOR_PHONE).get(2);
        assertEquals(600, image.getWidth());
        // The image message's file address resolves to an existing local file.
        assertTrue(new File(Uri.parse(image.getFileUrl()).getPath()).isFile());
        assertEquals(3, rows(chat.messageList).size());
        // The third row's failure marker is hidden, so the upload and the send both succeeded.
        assertEquals(View.GONE, chat.messageList.getChildAt(2).findViewById(R.id.layoutSendFail).getVisibility());
    }

    @Test
    public void failedTextIsResentAndCopied() throws Exception {
        AVIMConversation mentor = openedByMentorMessage(orderInTalk(), "你好");
        ChatActivity_ chat = open(tap(notification(1)));
        runUntil("the history", () -> rows(chat.messageList).size() == 1);

        AVIMClient.getInstance(MENTEE_PHONE).close(null); // the connection drops
        chat.messageInput.setText("在吗");
        chat.sendLayout.performClick();
        waitForToast("消息发送失败");
        // A failed text's row shows 发送失败 before the text itself.
        assertEquals("发送失败|在吗", rows(chat.messageList).get(1));
        AVIMClient.getInstance(MENTEE_PHONE).open(null); // and comes back
        // Resending from the failed row's button, once the connection is back, updates that row in
        // place: row 1 then holds just the text.
        chat.messageList.getChildAt(1).findViewById(R.id.btnResend).performClick();
        runFor(500);
        assertEquals("在吗", rows(chat.messageList).get(1));
        assertEquals("在吗", text(history(mentor, MENTOR_PHONE).get(1)));

        chat.messageList.getChildAt(1).findViewById(R.id.textMessage).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu's single item sits at position 0, and clicking it copies the text.
        assertEquals(1, menu.getListView().getCount()); // sent: nothing to resend
        menu.getListView().performItemClick(null, 0, 0);
        runFor(100);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the message text alone, with no time or status.
        assertEquals("在吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("已复制");
    }

    @Test
    public void showsTipCallDurationAndOrderNotices() throws Exception {
        Order order = orderInTalk();
        startApp();
        AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
        // The raw typed message is expected to show as the tip row at the top.
        peerSends(mentor, MENTOR_PHONE, new RawTypedMessage());
        OrderMessage accepted = new OrderMessage();
        accepted.setType(2);
        accepted.setMessageContent1("前辈已接受预约，请协商面聊时间");
        accepted.setUsername("李前辈");
        accepted.setOrderId(order.getObjectId());
        // The fields are committed after every setter and before sending; both order messages here
        // do this.
        accepted.commitAttrs();
        peerSends(mentor, MENTOR_PHONE, accepted);
        ChatActivity_ chat = open(tap(notification(1)));
        runUntil("the history", () -> rows(chat.messageList).size() == 2);

        AudioMessage call = new AudioMessage();
        // A duration of 125 s shows as 2分钟, so the leftover 5 seconds are dropped.
        call.setDuration(125);
        peerSends(mentor, MENTOR_PHONE, call);
        OrderMessage missed = new OrderMessage();
        missed.setType(1);
        missed.setMessageContent1("已取消通话"); // the caller's text
        missed.setMessageContent2("对方已取消，未接听"); // the callee's
        missed.commitAttrs();
        peerSends(mentor, MENTOR_PHONE, missed);
        // Rows follow the send order: the raw message as the tip, the acceptance as its first
        // content and the call in minutes. The missed call shows its second content, meant for the
        // callee, since the mentee received it.
        assertEquals(Arrays.asList("预约成功后可在这里与对方沟通面聊时间", "前辈已接受预约，请协商面聊时间",
                "本次通话时长：2分钟", "对方已取消，未接听"), rows(chat.messageList));
    }

    @Test
    public void chatFromMissedCallNoticeSendsWithTheSendersName() throws Exception {
        orderInTalk();
        startApp();
        AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
        OrderMessage missed = new OrderMessage(); // as the mentor's VoIP posts it: no order id
        missed.setType(1);
        missed.setMessageContent1("已取消通话");
        missed.setMessageContent2("对方已取消，未接听");
        missed.commitAttrs();
        peerSends(mentor, MENTOR_PHONE, missed);
        ChatActivity_ chat = open(tap(notification(1)));
        // The missed call notice alone makes one row, even without an order.
        runUntil("the history", () -> rows(chat.messageList).size() == 1);
        chat.messageInput.setText("刚才在忙");
        chat.sendLayout.performClick();
        runFor(500);
        // Even with no order, the sent text carries the mentee's name in its username attribute.
        AVIMTextMessage sent = (AVIMTextMessage) history(mentor, MENTOR_PHONE).get(1);
        assertEquals("小王", sent.getAttrs().get("username")); // the mentor's notification shows the name
    }

    @Test
    public void appointmentTimeIsSavedAndReminded() throws Exception {
        Order order = orderInTalk();
        openedByMentorMessage(order, "约个时间吧");
        ChatActivity_ chat = open(tap(notification(1)));
        // The clock menu item is used only after the order has loaded.
        runUntil("the order", () -> chat.order != null);
        MenuItem clock = shadowOf(chat).getOptionsMenu().findItem(R.id.actionSetClock);
        assertEquals("约定时间", clock.getTitle().toString());
        chat.onOptionsItemSelected(clock);
        MaterialDialog dialog = dialog();
        ViewGroup pickers = (ViewGroup) dialog.getCustomView();
        // The time chosen is tomorrow at 20:30:00. Calendar's zero based month passes straight to
        // the date picker, and the time picker gets hour and minute separately.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 20);
        when.set(Calendar.MINUTE, 30);
        when.set(Calendar.SECOND, 0);
        ((DatePicker) pickers.getChildAt(0)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) pickers.getChildAt(1)).setHour(20);
        ((TimePicker) pickers.getChildAt(1)).setMinute(30);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Once saved, the menu title changes from the placeholder to the time in MM-dd HH:mm
        // format.
        runUntil("the menu's time", () -> !"约定时间".equals(clock.getTitle().toString()));
        waitForToast("面聊时间已设置");
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(when.getTime()), clock.getTitle().toString());
        long saved = AVQuery.getQuery(Order.class).get(order.getObjectId()).getClockUser().getTime();
        // The calendar keeps its current milliseconds, so both sides are cut to whole seconds
        // before comparing.
        assertEquals(when.getTimeInMillis() / 1000, saved / 1000); // to the second
        AlarmManager alarms = (AlarmManager) chat.getSystemService(Context.ALARM_SERVICE);
        // The reminder fires 5 × 60 × 1000 = 300000 ms before the saved time.
        assertEquals(saved - 5 * 60 * 1000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void callButtonWithoutVoipPushesCallRequest() throws Exception {
        openedByMentorMessage(orderInTalk(), "可以通话了");
        ChatActivity_ chat = open(tap(notification(1)));
        runUntil("the order", () -> chat.order != null);
        chat.callLayout.performClick();
        // The confirm text names the mentor. Once confirmed, a Message row is stored as the
        // request and a toast follows.
        assertEquals("确定与李前辈进行语音通话吗？", confirm());
        waitForToast("呼叫成功，请稍候");
        AVObject request = new AVQuery<AVObject>("Message").find().get(0);
        assertEquals("小王向你发起了语音通话", request.getString("title"));
        // The request is addressed to the mentor's account, found by the mentor's phone.
        assertEquals(AVUser.getQuery().whereEqualTo("mobilePhoneNumber", MENTOR_PHONE).find().get(0)
                .getObjectId(), request.getAVObject("user").getObjectId());
    }

    /** The app started as the mentee, and the mentor's message in their new conversation. */
    private static AVIMConversation openedByMentorMessage(Order order, String text) {
        startApp();
        AVIMConversation mentor = peerConversation(MENTOR_PHONE, MENTEE_PHONE);
        peerSends(mentor, MENTOR_PHONE, textFromMentor(text, order));
        // The message must raise notification 1, which every caller then taps.
        assertNotNull(notification(1));
        return mentor;
    }

    /**
     * Builds a text from the mentor. With an order, it also carries the order id and the mentor's
     * display name.
     */
    private static LocalTextMessage textFromMentor(String text, Order order) {
        LocalTextMessage message = new LocalTextMessage(MENTOR_PHONE);
        message.setText(text);
        if (order != null) {
            message.setOrderInfo(order.getObjectId(), "李前辈");
        }
        return message;
    }

    /** The texts of the last rows, without their time headers. */
    private static List<String> lastTexts(List<String> rows, int count) {
        // Takes the last count rows and keeps what follows the last |, so 发送失败|在吗 becomes 在吗. A
        // row without | is kept whole, because lastIndexOf gives -1.
        List<String> texts = new ArrayList<>();
        for (String row : rows.subList(rows.size() - count, rows.size())) {
            texts.add(row.substring(row.lastIndexOf('|') + 1));
        }
        return texts;
    }

    /**
     * Returns the first GridView among the pager's current children. The emoji panel must already
     * be shown, and an AssertionError is thrown if no grid is found.
     */
    private static GridView faces(View emojiPanel) {
        ViewGroup pager = emojiPanel.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no faces shown");
    }

    /**
     * Used to clear notifications before a message that must raise none.
     */
    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
