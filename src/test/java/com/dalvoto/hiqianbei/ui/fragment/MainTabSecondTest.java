/*
 * Seeds twelve mentors with order values 0 to 11, signs up a separate user and opens the second
 * tab of the main screen. It checks that the list pages ten at a time in descending order and ends
 * with a no-more-mentors toast. It also checks that the first row opens the mentor screen.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.openTab;
import static com.dalvoto.hiqianbei.AppTestSupport.rowTexts;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J09: the mentor list tab, paged, opening a mentor. */
@RunWith(RobolectricTestRunner.class)
public class MainTabSecondTest {

    @Test
    public void mentorTabPagesAndOpensMentor() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Each sign-up gets a distinct number built from the loop index, so that no two
            // accounts clash.
            Mentor mentor = mentor(signUp("1380000" + (1000 + i), "secret1"), "前辈" + i, 140);
            mentor.put("order", i);
            mentor.save();
        }
        signUp("13900000000", "secret2");
        MainTabSecond tab = openTab(startMain(), 1, MainTabSecond.class);
        UltimateRecyclerView list = (UltimateRecyclerView) tab.getView().findViewById(R.id.recyclerView);
        runUntil("first page", () -> names(list).size() == 10);
        // Highest order comes first: the first page runs from order 11 down to order 2, which is
        // ten rows.
        assertEquals("前辈11", names(list).get(0));
        assertEquals("前辈2", names(list).get(9));

        list.mRecyclerView.scrollBy(0, 100000);
        runUntil("second page", () -> names(list).size() == 12);
        // The second page adds orders 1 and 0, which makes twelve rows.
        assertEquals("前辈0", names(list).get(11));
        list.mRecyclerView.scrollBy(0, 100000);
        // A further scroll past the last page only shows the end toast.
        waitForToast("没有前辈了...");

        list.mRecyclerView.scrollToPosition(0);
        runFor(100);
        list.mRecyclerView.getChildAt(0).findViewById(R.id.layoutContent).performClick();
        Intent open = nextStarted();
        assertEquals(MentorActivity_.class.getName(), open.getComponent().getClassName());
    }

    private static List<String> names(UltimateRecyclerView list) {
        return rowTexts(list.mRecyclerView, R.id.textName);
    }
}
