/*
 * Checks paging in the notification list. Seven messages are stored for a new user, and the screen
 * at first holds only five of them. Scrolling to the end must load the remaining two.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.shows;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.NotificationAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: the notification centre: the newest five from getMessages, older ones when scrolled to the end. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void showsNoticesPageByPage() throws Exception {
        AVUser user = signUp("13800000121", "secret1");
        for (int i = 1; i <= 7; i++) {
            AVObject message = new AVObject("Message");
            message.put("user", user);
            // The seventh message gets type 1 and the others type 3, so the first page mixes both
            // types.
            message.put("type", i == 7 ? 1 : 3);
            message.put("title", "通知" + i);
            message.put("content", "内容" + i);
            // An amount of 1234 must be shown as 12.34元.
            message.put("amount", 1234);
            message.put("status", "已支付");
            message.save();
            // The short sleep gives each message a distinct creation time, so 通知7 is clearly the
            // newest.
            Thread.sleep(5);
        }
        NotificationActivity screen = open(click(openMeTab(), R.id.layoutNotification));
        View root = screen.getWindow().getDecorView();
        waitForText(root, "通知7");
        waitForText(root, "12.34元");
        // The list's inner RecyclerView is used directly, both to reach the adapter and to scroll.
        RecyclerView list = ((UltimateRecyclerView) root.findViewById(R.id.recyclerView)).mRecyclerView;
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        // Before any scrolling, only a first page of five is loaded.
        assertEquals(5, adapter.getAdapterItemCount());
        // Each poll scrolls again, so a page load that an earlier scroll did not start gets
        // another chance.
        runUntil("more notices", () -> {
            list.scrollBy(0, 100000); // the user scrolls to the end
            return shows(root, "通知1");
        });
        // The two pages together hold all seven messages.
        assertEquals(7, adapter.getAdapterItemCount());
    }
}
