/*
 * Tests the feedback chat. The first test seeds one earlier message in the FeedbackMessage class,
 * opens the chat from the Me tab, and sends a text and then an image, each followed by the local
 * auto-reply. feedback() queries the user's messages, whose count grows from 1 to 3 to 5 as each
 * message and its reply are saved. The second test ends the session after the chat is open, then
 * checks that the send fails visibly and that nothing reaches the backend.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.photo;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.type;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J43: feedback chat: history, a text and an image, each answered by the local auto-reply (a text bubble only); refused once logged out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    /**
     * Both the list and the reply bubble are checked against this exact text.
     */
    private static final String AUTO_REPLY = "您的反馈我们已经收到，Hi前辈小秘书会尽快回复您。";

    @Test
    public void sendsTextAndImageWithAutoReplies() throws Exception {
        AVUser user = signUp("13800000131", "secret1");
        AVObject old = new AVObject("FeedbackMessage");
        old.put("user", user);
        old.put("content", "以前的反馈");
        // The seeded row uses type -2, while the image message is later found by type -3.
        old.put("type", -2);
        old.put("isUserSend", true);
        // Dated one hour (3600000 ms) in the past.
        old.put("addedAt", new Date(System.currentTimeMillis() - 3600000));
        old.save();
        FeedbackActivity chat = open(click(openMeTab(), R.id.layoutFeedback));
        View root = chat.getWindow().getDecorView();
        waitForText(root, "以前的反馈");

        type(chat, R.id.msgEditView, " \n");
        // Whitespace-only text keeps the send button hidden.
        assertEquals(View.GONE, root.findViewById(R.id.sendButton).getVisibility());
        type(chat, R.id.msgEditView, "客服你好\n");
        root.findViewById(R.id.sendButton).performClick();
        // The trailing newline is kept in the displayed bubble.
        waitForText(root, "客服你好\n");
        waitForText(root, AUTO_REPLY);
        // Row 2 comes after the seeded message and the text just sent.
        View reply = row(chat.chatRecyclerView, 2); // support's text: its bubble, no image box
        assertEquals(AUTO_REPLY, text(reply, R.id.textMessage));
        assertEquals(View.GONE, reply.findViewById(R.id.imageMessage).getVisibility());
        // The seeded row plus the new text and its reply make 3.
        runUntil("both saved", () -> feedback(user).size() == 3);

        Intent picker = click(root.findViewById(R.id.chooseImageButton));
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        // Moves the generated photo into the files directory, outside the cache; it must still
        // exist after sending.
        assertTrue(photo("shot.jpg", 400, 300).renameTo(shot)); // a gallery photo, outside the app's cache
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(shot.getPath()))));
        // The image and its reply bring the total to 5.
        runUntil("the image and its reply saved", () -> feedback(user).size() == 5);
        assertTrue(shot.exists()); // the user's photo stays where it was
        AVObject image = null;
        for (AVObject message : feedback(user)) {
            // Picks out the image by type -3; if there were several matches, the last one would be
            // kept.
            if (message.getInt("type") == -3) {
                image = message;
            }
        }
        assertNotNull(image.getAVFile("image"));
        // The stored dimensions match the 400×300 photo.
        assertEquals(400, image.getInt("imageWidth"));
        assertEquals(300, image.getInt("imageHeight"));
        assertTrue(image.getBoolean("isUserSend"));
    }

    @Test
    public void refusesWhenLoggedOut() throws Exception {
        signUp("13800000132", "secret1");
        FeedbackActivity chat = open(click(openMeTab(), R.id.layoutFeedback));
        // Logging out here leaves the chat open with no current user.
        AVUser.logOut(); // the session ends while the chat is open
        type(chat, R.id.msgEditView, "还在吗");
        chat.findViewById(R.id.sendButton).performClick();
        waitForToast("消息发送失败");
        runFor(100);
        // The unsent message in row 0 shows its failure layout.
        assertEquals(View.VISIBLE, row(chat.chatRecyclerView, 0).findViewById(R.id.layoutSendFail).getVisibility());
        assertTrue(toasted("您长时间未登录，需重新登录后才能正常反馈"));
        // Nothing was saved, counted across all users.
        assertFalse(new AVQuery<AVObject>("FeedbackMessage").count() > 0);
    }

    /**
     * Checked exceptions become AssertionError, so this can be called inside runUntil lambdas.
     */
    private static List<AVObject> feedback(AVUser user) {
        try {
            AVQuery<AVObject> query = new AVQuery<>("FeedbackMessage");
            query.whereEqualTo("user", user);
            return query.find();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
