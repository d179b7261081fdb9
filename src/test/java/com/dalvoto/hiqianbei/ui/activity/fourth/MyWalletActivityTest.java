/*
 * Drives the wallet screen end to end. A mentee and a mentor sign up, a paid order for the
 * mentor's topic is stored, and the current user's balance is set. The screen, opened from the me
 * tab, must then show the totals and an income record built from that order.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.balance;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.order;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: the mentor's wallet: account total and withdrawable part, and the income records. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsTotalsAndRecords() throws Exception {
        // The mentee's nickname is saved so that the income record can show who paid.
        AVUser mentee = signUp("13800000111", "secret1");
        mentee.put("nickname", "小张");
        mentee.save();
        Mentor mentor = signUpMentor("13800000112");
        Topic topic = topic(mentor, "如何转行", 10800, 140);
        Order order = order(topic, mentee, 320);
        // The order's subject and amount are overwritten and saved again. The record is expected
        // to read 预约话题: followed by this subject, and to show 10800 as +108.00元, so amounts are
        // stored in hundredths.
        order.put("subject", "如何转行");
        order.put("amount", 10800);
        order.save();
        // Balances are in hundredths too: 30000 must show as a total of 300.00, and 19800 as 可提现
        // 198.00元.
        balance(AVUser.getCurrentUser(), 30000, 19800);

        MyWalletActivity wallet = open(click(openMeTab(), R.id.layoutWallet));
        View root = wallet.getWindow().getDecorView();
        // The totals arrive asynchronously, so the first one is polled for before the plain
        // asserts that follow.
        runUntil("the totals", () -> "300.00".equals(text(root, R.id.textTotalAccountNumber)));
        assertEquals("可提现 198.00元", text(root, R.id.textUsableNumber));
        assertEquals("老王", text(root, R.id.textTotalAccount));
        // The records load separately from the totals, so each of their texts is waited for rather
        // than read at once.
        waitForText(root, "小张");
        waitForText(root, "预约话题:如何转行");
        waitForText(root, "+108.00元");
    }
}
