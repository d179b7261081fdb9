/*
 * Drives the share chooser from the topic detail and mentor profile menus. Which targets are
 * listed depends on the installed packages. A WeChat package adds WeChat and Moments, a Weibo
 * package adds Weibo, and copy-link and cancel appear in every case shown. A successful share
 * toasts and adds one ClickStat record of the matching type, with the shared object's id in logid.
 * Copying puts the mentor's share URL on the clipboard and closes the dialog.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.install;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.mentorPage;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.topicPage;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J14: share a topic to WeChat, a mentor to Weibo, copy a mentor's link (no share app installed). */
@RunWith(RobolectricTestRunner.class)
public class TopicShareTest {

    @Test
    public void topicSharedToWechatIsCounted() throws Exception {
        // Installing this package is what puts the WeChat targets into the chooser.
        install("com.tencent.mm");
        Mentor mentor = mentor(signUp("13800000021", "secret1"), "孙前辈", 140);
        Topic topic = topic(mentor, "产品思维", 6000, 140);
        signUp("13800000022", "secret2");
        TopicActivity_ detail = open(topicPage(topic));
        waitForText(detail, "产品思维");

        chooseMenuItem(detail, R.id.action_share);
        // Checks both the set and the order of the chooser's labels: title, targets, copy link,
        // then cancel.
        assertEquals(List.of("分享到", "微信", "朋友圈", "复制链接", "取消"), texts(chooser()));
        pick("微信");
        waitForToast("分享成功");
        // The statistic is written after the toast, so the test polls until exactly one record
        // exists.
        runUntil("counted", () -> stats("StatisticsTopicShare").size() == 1);
        assertEquals(topic.getObjectId(), stats("StatisticsTopicShare").get(0).getString("logid"));
    }

    @Test
    public void mentorLinkIsCopied() throws Exception {
        Mentor mentor = mentor(signUp("13800000023", "secret1"), "周前辈", 140);
        signUp("13800000024", "secret2");
        MentorActivity_ page = open(mentorPage(mentor));
        waitForText(page, "周前辈");

        chooseMenuItem(page, R.id.mentorMenuItemShare);
        // With no share app installed, copy link is the only target left.
        assertEquals(List.of("分享到", "复制链接", "取消"), texts(chooser()));
        pick("复制链接");
        waitForToast("链接已复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied URL is the fixed share prefix followed by the mentor's id and a trailing
        // slash.
        assertEquals("http://share.example/wechat/mentor/" + mentor.getObjectId() + "/", clipboard.getText().toString());
        // Copying also dismisses the chooser.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Weibo asks for authorization first, then for a confirmation, before it posts. */
    @Test
    public void mentorSharedToWeiboAfterAuthorizationAndConfirmation() throws Exception {
        install("com.sina.weibo");
        Mentor mentor = mentor(signUp("13800000025", "secret1"), "吴前辈", 140);
        signUp("13800000026", "secret2");
        MentorActivity_ page = open(mentorPage(mentor));
        waitForText(page, "吴前辈");

        chooseMenuItem(page, R.id.mentorMenuItemShare);
        assertEquals(List.of("分享到", "微博", "复制链接", "取消"), texts(chooser()));
        pick("微博");
        // The confirmation dialog replaces the chooser as the latest dialog, so texts are read
        // from it.
        runUntil("the confirmation", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("确定要分享该内容到你的新浪微博吗?"));
        waitForToast("授权完成");
        // Accepts the confirmation, which lets the post go ahead.
        confirm();
        waitForToast("分享成功");
        runUntil("counted", () -> stats("StatisticsMentorShare").size() == 1);
        assertEquals(mentor.getObjectId(), stats("StatisticsMentorShare").get(0).getString("logid"));
    }

    private static android.view.View chooser() {
        // Polls until the newest dialog exists and contains copy link, which every chooser shown
        // here has. This keeps a not-yet-shown chooser from being read.
        runUntil("the chooser", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("复制链接"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Taps the chooser's cell with the given label. */
    private static void pick(String label) {
        GridView grid = chooser().findViewById(R.id.shareGridView);
        // Scans only the grid's current children and clicks the first cell whose texts include the
        // label, passing its position as the item id too.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(label)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        // Reached only when no cell matched, which keeps a missing target from passing silently.
        fail("no " + label + " in the chooser");
    }

    /**
     * Returns the ClickStat records of one type. A failing query is rethrown as an AssertionError
     * that carries the cause.
     */
    private static List<AVObject> stats(String type) {
        try {
            return new AVQuery<AVObject>("ClickStat").whereEqualTo("type", type).find();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
