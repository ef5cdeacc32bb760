/*
 * Drives search starting from the main screen, with no sign-in. openSearch clicks the search icon
 * and opens the SearchActivity that was started. type sets the text and fires the IME search
 * action, as the keyboard would. A search from SearchActivity starts SearchResultActivity with a
 * "search_type" extra: "0" for all, or "3" from the masters shortcut. Typing on the result screen
 * re-runs the search in place. The tests cover section results, paging the events list, and blank
 * queries.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.SearchActivity;
import com.evveria.app.activity.SearchResultActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search all, strategies, masters, events, podcasts, topics. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private SearchActivity openSearch() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent());
        People.click(main.findViewById(R.id.search));
        return Host.open(SearchActivity.class, People.started(SearchActivity.class));
    }

    private static void type(android.app.Activity a, String text) {
        EditText edit = a.findViewById(R.id.search_text);
        edit.setText(text);
        // Firing the editor action runs the search listener, so no key event has to be sent.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchAllThenMoreTopicsAndMasters() throws Exception {
        SearchActivity search = openSearch();
        type(search, "手工");
        Intent all = People.started(SearchResultActivity.class);
        // A plain search from the search box asks for all kinds, type "0".
        assertEquals("0", all.getStringExtra("search_type"));
        SearchResultActivity result = Host.open(SearchResultActivity.class, all);
        People.until(result, () -> People.shows(result, "专题") && People.shows(result, "春天的手工"));
        ((EditText) search.findViewById(R.id.search_text)).setText("阿布");
        // The "搜索达人" shortcut starts a masters-only search, type "3".
        People.tap(People.find(search, "搜索达人"));
        Intent masters = People.started(SearchResultActivity.class);
        assertEquals("3", masters.getStringExtra("search_type"));
        SearchResultActivity users = Host.open(SearchResultActivity.class, masters);
        People.until(users, () -> People.shows(users, "阿布爸爸"));
        type(users, "林");
        // Waiting for "阿布爸爸" to disappear proves the new query replaced the list rather than
        // adding to it.
        People.until(users, () -> People.shows(users, "林老师") && !People.shows(users, "阿布爸爸"));
    }

    /** Searching all lists the events section; its "more" row lists the events, which page on to page 2. */
    @Test
    public void searchAllListsEventsThenMoreEventsPage() throws Exception {
        SearchActivity search = openSearch();
        type(search, "亲子");
        SearchResultActivity result = Host.open(SearchResultActivity.class, People.started(SearchResultActivity.class));
        People.until(result, () -> People.shows(result, "活动") && People.shows(result, "周末公园亲子野餐"));
        StringBuilder events = new StringBuilder("{'events':[");
        // Builds events e3 to e16, 14 records, with a comma before every record but the first.
        for (int i = 3; i <= 16; i++) {
            events.append(i > 3 ? "," : "").append("{'eventId':'e" + i + "','title':'亲子活动" + i + "'}");
        }
        People.load(events.append("]}").toString());
        // Searching again after the load makes the result screen fetch the new events.
        type(result, "亲子");
        RecyclerView list = result.findViewById(R.id.swipe_target);
        // The all-results list must settle at five adapter items before the last one, position 4,
        // is scrolled into view.
        People.until(result, () -> list.getAdapter().getItemCount() == 5);
        // Scrolling lays out the fifth item, so the "查看更多活动" row becomes visible and findable.
        list.scrollToPosition(4);
        People.until(result, () -> People.shows(result, "查看更多活动"));
        People.tap(People.find(result, "查看更多活动"));
        // The more row switches the list to events only, and its first page holds 15 items.
        People.until(result, () -> list.getAdapter().getItemCount() == 15);
        ((SwipeToLoadLayout) result.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        People.until(result, () -> list.getAdapter().getItemCount() == 16);
    }

    /** A blank query, on either screen, asks for nothing and says so. */
    @Test
    public void emptySearchDoesNothing() throws Exception {
        SearchActivity search = openSearch();
        // Three spaces count as blank: only the toast shows, and no result screen is started.
        type(search, "   ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(People.started(SearchResultActivity.class));
        ((EditText) search.findViewById(R.id.search_text)).setText("纸杯");
        People.tap(People.find(search, "搜索妙招"));
        SearchResultActivity result = Host.open(SearchResultActivity.class, People.started(SearchResultActivity.class));
        People.until(result, () -> People.shows(result, "用纸杯做小风车"));
        // The toast text is the same as before, so it is reset; otherwise the check below would
        // pass on the old toast.
        ShadowToast.reset();
        type(result, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        Host.settle();
        // After settling, the earlier results are still shown: a blank query neither clears nor
        // reloads the list.
        assertTrue(People.shows(result, "用纸杯做小风车"));
    }
}
