package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openMeTab;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVObject;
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
        AVUser user = signUp("13800000001", "secret1");
        user.put("nickname", "老王");
        user.put("isMentor", true);
        user.save();
        Mentor mentor = mentor(user, "老王", 140);
        topic(mentor, "如何转行", 10800, 140);
        topic(mentor, "草稿", 10800, 0);
        AVObject amount = new AVObject("UserAmount");
        amount.put("user", user);
        amount.put("amount", 30000);
        amount.put("activeamount", 19800);
        amount.put("release", true);
        amount.save();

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
        runUntil("nickname", () -> "未填写昵称".equals(text(root, R.id.textName)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutBecomeMentor).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layoutWallet).getVisibility());
        BGABadgeTextView badge = (BGABadgeTextView) root.findViewById(R.id.textNotification);
        assertFalse(badge.isShowBadge());

        runFor(4000); // the app binds this device to the user 3 s after start
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getObjectId());
        params.put("data", "{\"type\":\"order\",\"orderId\":\"o1\",\"state\":200,\"title\":\"预约成功\",\"alert\":\"前辈接受了预约\"}");
        AVCloud.callFunction("pushMessage", params); // the other side's push
        runUntil("the dot", badge::isShowBadge);
        assertEquals(NotificationActivity_.class.getName(),
                MeTabSupport.click(tab, R.id.layoutNotification).getComponent().getClassName());
        runUntil("the dot cleared", () -> !badge.isShowBadge());
    }
}
