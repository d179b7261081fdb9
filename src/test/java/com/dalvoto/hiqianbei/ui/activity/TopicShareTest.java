package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.*;
import static com.dalvoto.hiqianbei.SocialTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
        install("com.tencent.mm");
        Mentor mentor = mentor(signUp("13800000021", "secret1"), "孙前辈", 140);
        Topic topic = topic(mentor, "产品思维", 6000, 140);
        signUp("13800000022", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity_.class);
        intent.putExtra("topicId", topic.getObjectId());
        TopicActivity_ detail = open(intent);
        waitForText(detail, "产品思维");

        detail.onOptionsItemSelected(menuItem(detail, R.id.toolbar, R.id.action_share));
        assertEquals(List.of("分享到", "微信", "朋友圈", "复制链接", "取消"), texts(chooser()));
        pick("微信");
        runUntil("shared", () -> "分享成功".equals(lastToast()));
        runUntil("counted", () -> stats("StatisticsTopicShare").size() == 1);
        assertEquals(topic.getObjectId(), stats("StatisticsTopicShare").get(0).getString("logid"));
    }

    @Test
    public void mentorLinkIsCopied() throws Exception {
        Mentor mentor = mentor(signUp("13800000023", "secret1"), "周前辈", 140);
        signUp("13800000024", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MentorActivity_.class);
        intent.putExtra("mentorId", mentor.getObjectId());
        MentorActivity_ page = open(intent);
        waitForText(page, "周前辈");

        page.onOptionsItemSelected(menuItem(page, R.id.toolbar, R.id.mentorMenuItemShare));
        assertEquals(List.of("分享到", "复制链接", "取消"), texts(chooser()));
        pick("复制链接");
        runUntil("copied", () -> "链接已复制到剪切板".equals(lastToast()));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/wechat/mentor/" + mentor.getObjectId() + "/", clipboard.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Weibo asks for authorization first, then for a confirmation, before it posts. */
    @Test
    public void mentorSharedToWeiboAfterAuthorizationAndConfirmation() throws Exception {
        install("com.sina.weibo");
        Mentor mentor = mentor(signUp("13800000025", "secret1"), "吴前辈", 140);
        signUp("13800000026", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MentorActivity_.class);
        intent.putExtra("mentorId", mentor.getObjectId());
        MentorActivity_ page = open(intent);
        waitForText(page, "吴前辈");

        page.onOptionsItemSelected(menuItem(page, R.id.toolbar, R.id.mentorMenuItemShare));
        assertEquals(List.of("分享到", "微博", "复制链接", "取消"), texts(chooser()));
        pick("微博");
        runUntil("the confirmation", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("确定要分享该内容到你的新浪微博吗?"));
        assertEquals("授权完成", lastToast());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        runUntil("shared", () -> "分享成功".equals(lastToast()));
        runUntil("counted", () -> stats("StatisticsMentorShare").size() == 1);
        assertEquals(mentor.getObjectId(), stats("StatisticsMentorShare").get(0).getString("logid"));
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static android.view.View chooser() {
        runUntil("the chooser", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("复制链接"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Taps the chooser's cell with the given label. */
    private static void pick(String label) {
        GridView grid = chooser().findViewById(R.id.shareGridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(label)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        fail("no " + label + " in the chooser");
    }

    private static List<AVObject> stats(String type) {
        try {
            return new AVQuery<AVObject>("ClickStat").whereEqualTo("type", type).find();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
