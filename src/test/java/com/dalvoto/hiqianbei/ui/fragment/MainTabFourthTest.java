/*
 * Checks the Me tab for both roles. A mentor sees a wallet row with the balance set through
 * balance, plus topic and draft counts, and the become-mentor row is hidden. A plain user sees the
 * reverse and a placeholder name. That user's notification badge appears after a push through the
 * pushMessage cloud function and clears once the notification screen is opened.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.balance;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.fourth.NotificationActivity_;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: the Me tab, for a mentor (balance, topic and draft counts) and for a mentee. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFourthTest {

    @Test
    public void mentorSeesNicknameBalanceAndCounts() throws Exception {
        Mentor mentor = signUpMentor("13800000001");
        // The two topics differ only in their last argument, 140 and 0, which splits them so that
        // the topic count and the draft count each read 1.
        topic(mentor, "如何转行", 10800, 140);
        topic(mentor, "草稿", 10800, 0);
        // With 19800 as the second amount, the wallet shows 198.00元, that is 19800 / 100 with two
        // decimals.
        balance(AVUser.getCurrentUser(), 30000, 19800);

        MainTabFourth tab = openMeTab();
        View root = tab.getView();
        runUntil("balance", () -> "198.00元".equals(text(root, R.id.textWalletCount)));
        assertEquals("老王", text(root, R.id.textName));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutWallet).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layoutBecomeMentor).getVisibility());
        runUntil("counts", () -> "1".equals(text(root, R.id.textTopicNumber)));
        assertEquals("1", text(root, R.id.textDraftNumber));
    }

    @Test
    public void menteeSeesMentorHintAndNotificationDot() throws Exception {
        AVUser user = signUp("13800000002", "secret1");
        MainTabFourth tab = openMeTab();
        View root = tab.getView();
        assertEquals("未填写昵称", text(root, R.id.textName));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutBecomeMentor).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layoutWallet).getVisibility());
        // The badge must start hidden, so the dot seen later can only come from the push below.
        BGABadgeTextView badge = (BGABadgeTextView) root.findViewById(R.id.textNotification);
        assertFalse(badge.isShowBadge());

        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getObjectId());
        params.put("data", "{\"type\":\"order\",\"orderId\":\"o1\",\"state\":200,\"title\":\"预约成功\",\"alert\":\"前辈接受了预约\"}");
        AVCloud.callFunction("pushMessage", params); // the other side's push
        runUntil("the dot", badge::isShowBadge);
        // Opening the notification screen is what clears the dot; runUntil allows for that to
        // happen after the click returns.
        click(root.findViewById(R.id.layoutNotification), NotificationActivity_.class);
        runUntil("the dot cleared", () -> !badge.isShowBadge());
    }
}
