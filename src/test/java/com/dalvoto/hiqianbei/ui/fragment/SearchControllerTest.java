/*
 * Tests the search overlay that the home tab's toolbar search action opens over the main screen.
 * openSearch starts a fresh main activity, fires that action and keeps the overlay in a field, and
 * find then resolves every id inside the overlay. Because each openSearch replaces both fields,
 * history read after a second call shows what was kept between starts. The tests cover typed
 * search with paged results, the history's order, reuse, single delete and full clear, search by
 * hot tag, and an empty search with the back key.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.onTab;
import static com.dalvoto.hiqianbei.AppTestSupport.rowTexts;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: the search overlay of the main screen, opened from the home tab's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {

    /**
     * Both fields are set by openSearch.
     */
    private MainActivity_ main;
    private View overlay;

    @Test
    public void keywordSearchKeepsHistoryAndOpensTopic() throws Exception {
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "李前辈", 140);
        // Twelve matching topics and one that does not match give a first page of ten and a second
        // page of two topics followed by the mentor, whose row titles also pass through titles.
        Topic first = topic(mentor, "产品经理入门0", 9900, 140);
        for (int i = 1; i < 12; i++) {
            topic(mentor, "产品经理入门" + i, 9900, 140);
        }
        topic(mentor, "如何面试", 9900, 140);
        signUp("13800000002", "secret2");
        openSearch();

        EditText edit = find(R.id.editSearch);
        UltimateRecyclerView results = find(R.id.searchResultRecyclerView);
        edit.setText("产品"); // searched as it is typed
        runUntil("first page", () -> titles(results).size() == 10);
        assertEquals("产品经理入门0", titles(results).get(0));
        find(R.id.btnSearch).performClick(); // searched again, and kept in the history
        runUntil("first page again", () -> titles(results).size() == 10);
        results.mRecyclerView.scrollBy(0, 100000);
        // Ten rows, plus the two remaining topics, plus one mentor row, make thirteen; the mentor
        // row's title begins with the mentor's name.
        runUntil("second page: topics, then the mentor", () -> titles(results).size() == 13);
        assertEquals("产品经理入门11", titles(results).get(11));
        assertTrue(titles(results).get(12).startsWith("李前辈"));

        results.mRecyclerView.scrollToPosition(0);
        runFor(100);
        // Child 1 rather than child 0 opens the first topic, so one child without a title sits
        // ahead of the topic rows.
        results.mRecyclerView.getChildAt(1).findViewById(R.id.baseLayout).performClick();
        Intent open = nextStarted();
        assertEquals(TopicActivity_.class.getName(), open.getComponent().getClassName());
        // Search results pass the topic as topicId, unlike the home feed, which uses a DataCache
        // key.
        assertEquals(first.getObjectId(), open.getStringExtra("topicId"));
    }

    @Test
    public void historyIsKeptNewestFirstReusedAndCleared() throws Exception {
        topic(mentor(signUp("13800000001", "secret1"), "李前辈", 140), "产品面试", 9900, 140);
        signUp("13800000002", "secret2");
        openSearch();
        // Each searchFor stores its keyword, and the newest is listed first.
        searchFor("产品");
        searchFor("面试");
        assertEquals(Arrays.asList("面试", "产品"), history());

        historyRow(1).findViewById(R.id.baseLayout).performClick(); // searches "产品" again
        UltimateRecyclerView results = find(R.id.searchResultRecyclerView);
        runUntil("results", () -> titles(results).contains("产品面试"));
        assertEquals("产品", ((EditText) find(R.id.editSearch)).getText().toString());
        // Reusing 产品 moves it back to the top, so the order is now 产品 then 面试.
        find(R.id.btnSearchBack).performClick();
        runFor(100);
        assertEquals(Arrays.asList("产品", "面试"), history());
        // The clear button of row 1 removes just that entry.
        historyRow(1).findViewById(R.id.btnClear).performClick();
        runFor(100);
        assertEquals(Arrays.asList("产品"), history());

        openSearch(); // the next time the app starts
        assertEquals(Arrays.asList("产品"), history());
        // Clearing everything hides the history section, and it stays hidden after the next start.
        find(R.id.btnClearHistory).performClick();
        runFor(100);
        assertEquals(View.GONE, find(R.id.searchHistoryContentLayout).getVisibility());
        openSearch();
        assertEquals(View.GONE, find(R.id.searchHistoryContentLayout).getVisibility());
    }

    /** Types the keyword, presses search, waits for the answer and goes back to history and hot tags. */
    private void searchFor(String keyword) {
        ((EditText) find(R.id.editSearch)).setText(keyword);
        // Each step gets 200 ms, so the typed search and the button's request settle before going
        // back.
        runFor(200);
        find(R.id.btnSearch).performClick();
        runFor(200);
        find(R.id.btnSearchBack).performClick();
        runFor(200);
    }

    private List<String> history() {
        UltimateRecyclerView list = find(R.id.searchHistoryRecyclerView);
        return rowTexts(list.mRecyclerView, R.id.textContent);
    }

    private View historyRow(int row) {
        UltimateRecyclerView list = find(R.id.searchHistoryRecyclerView);
        // The index counts the rows laid out from the top of the visible list.
        return list.mRecyclerView.getChildAt(row);
    }

    @Test
    public void hotTagSearchesTopicsWithTheTag() throws Exception {
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "李前辈", 140);
        topic(mentor, "面试技巧", 9900, 140); // names the tag, but does not carry it
        Topic tagged = topic(mentor, "简历怎么写", 9900, 140);
        tagged.put("tags", Arrays.asList("面试"));
        tagged.save();
        AVObject tag = new AVObject("Tag");
        tag.put("name", "面试");
        tag.save();
        signUp("13800000002", "secret2");
        openSearch();

        ViewGroup chips = find(R.id.flowTagLayout);
        // Exactly one Tag exists, so exactly one chip is expected.
        runUntil("hot tags", () -> chips.getChildCount() == 1);
        assertEquals("面试", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        chips.getChildAt(0).performClick();
        UltimateRecyclerView results = find(R.id.searchResultRecyclerView);
        runUntil("results", () -> titles(results).size() > 0);
        // The extra 500 ms lets any further results arrive, so the list is known to hold only the
        // tagged topic and not the one that merely names the tag.
        runFor(500);
        assertEquals(Arrays.asList("简历怎么写"), titles(results));
        // Tapping the chip also writes the tag into the search field.
        assertEquals("面试", ((EditText) find(R.id.editSearch)).getText().toString());
    }

    @Test
    public void emptyKeywordSendsNothingAndBackCloses() throws Exception {
        signUp("13800000002", "secret2");
        openSearch();
        // With the field empty, the search button shows none of the results, history or
        // empty-state sections.
        find(R.id.btnSearch).performClick();
        runFor(500);
        assertEquals(View.GONE, find(R.id.searchResultBaseLayout).getVisibility());
        assertEquals(View.GONE, find(R.id.searchHistoryContentLayout).getVisibility());
        assertEquals(View.GONE, find(R.id.emptyBaseLayout).getVisibility());

        // The first back closes the overlay and leaves it non-clickable; the second back only
        // shows the exit warning, so the activity keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        runFor(1000);
        assertEquals(View.GONE, find(R.id.textSearchLayout).getVisibility());
        assertFalse(overlay.isClickable());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
    }

    private void openSearch() {
        main = startMain();
        runFor(100);
        Toolbar toolbar = onTab(main, MainTabFirst.class, R.id.toolbarFirst);
        // performIdentifierAction runs the toolbar item's action as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.mainTabFirstSearch, 0);
        runFor(500);
        // The overlay is found in the activity rather than in the fragment, and every later find
        // searches inside it.
        overlay = main.findViewById(R.id.searchBaseLayout);
        assertEquals(View.VISIBLE, find(R.id.textSearchLayout).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // The cast is unchecked, so T must match the view type behind id, or a ClassCastException
        // arises where the result is used.
        return (T) overlay.findViewById(id);
    }

    private static List<String> titles(UltimateRecyclerView results) {
        return rowTexts(results.mRecyclerView, R.id.textTitle);
    }
}
