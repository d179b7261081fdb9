package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.click;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openMeTab;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.signUpMentor;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.text;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: the mentor's wallet: account total and withdrawable part, and the income records. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsTotalsAndRecords() throws Exception {
        AVUser mentee = signUp("13800000111", "secret1");
        mentee.put("nickname", "小张");
        mentee.save();
        Mentor mentor = signUpMentor("13800000112");
        Topic topic = topic(mentor, "如何转行", 10800, 140);
        AVObject order = new AVObject("Order");
        order.put("user", mentee);
        order.put("topic", topic);
        order.put("subject", "如何转行");
        order.put("amount", 10800);
        order.put("state", 320);
        order.save();
        AVObject amount = new AVObject("UserAmount");
        amount.put("user", AVUser.getCurrentUser());
        amount.put("amount", 30000);
        amount.put("activeamount", 19800);
        amount.put("release", true);
        amount.save();

        MainTabFourth tab = openMeTab();
        runUntil("the mentor views", () -> tab.getView().findViewById(R.id.layoutWallet).getVisibility() == View.VISIBLE);
        MyWalletActivity wallet = open(click(tab, R.id.layoutWallet));
        View root = wallet.getWindow().getDecorView();
        runUntil("the totals", () -> "300.00".equals(text(root, R.id.textTotalAccountNumber)));
        assertEquals("可提现 198.00元", text(root, R.id.textUsableNumber));
        assertEquals("老王", text(root, R.id.textTotalAccount));
        waitForText(root, "小张");
        waitForText(root, "预约话题:如何转行");
        waitForText(root, "+108.00元");
    }
}
