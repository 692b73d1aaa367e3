/*
 * Drives the home screen and a category list through Robolectric: a category's list, the favorites
 * tab following a change made on a card, and the tips tab. App's helpers open activities, pick a
 * tab's ListView, tap rows and catch the activity a tap starts. Rows are read by asking the
 * adapter for new views, so no layout pass is needed.
 */
package com.syvovel.toktokkpop;

import static com.syvovel.toktokkpop.App.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.ui.CardActivity;
import com.syvovel.toktokkpop.ui.Home3Activity;
import com.syvovel.toktokkpop.ui.ListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() throws Exception {
        App.soundsLast(1000);
    }

    /**
     * Passing null as the convert view makes the adapter build a new row, so the text reflects the
     * adapter's data, not a recycled view.
     */
    private static String korean(ListView listView, int row) {
        return text(listView.getAdapter().getView(row, null, listView), R.id.textKorean);
    }

    @Test
    public void categoryRowOpensThatCategorysList() {
        ListActivity movies = App.category(3);
        ListView listView = movies.findViewById(R.id.listView);
        // Category 3 holds sentences 5 and 6 of AppData, in that order.
        assertEquals(2, listView.getCount());
        assertEquals(AppData.korean[5], korean(listView, 0));
        assertEquals(AppData.korean[6], korean(listView, 1));
    }

    @Test
    public void favoritesTabListsFavoritesOfAllCategoriesAndFollowsChanges() {
        ActivityController<Home3Activity> home = App.home();
        ListView favorites = App.tabList(home.get(), 1);
        // Two favorites from different categories, sentences 1 and 5, share the one tab.
        assertEquals(2, favorites.getCount());
        assertEquals(AppData.korean[1], korean(favorites, 0));
        assertEquals(AppData.korean[5], korean(favorites, 1));
        assertEquals(View.VISIBLE, favorites.getAdapter().getView(0, null, favorites)
                .findViewById(R.id.favorited).getVisibility());

        App.tap(favorites, 1);
        // Home is paused and stopped as it would be under the card, then restarted after back, so
        // the list is checked after a real return.
        home.pause().stop();
        CardActivity card = App.next(home.get());
        assertEquals(AppData.korean[5], text(App.page(card), R.id.textKorean));
        assertEquals("", App.menuTitles(card));
        // Sentence 5 was a favorite, so this click clears it; the tab then keeps only sentence 1.
        card.findViewById(R.id.favorite).performClick();
        card.onBackPressed();
        home.restart().start().resume();
        // Runs work posted to the main looper during resume before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, favorites.getCount());
        assertEquals(AppData.korean[1], korean(favorites, 0));
    }

    @Test
    public void tipsTabListsEveryTip() {
        ListView tips = App.tabList(App.home().get(), 2);
        assertEquals(AppData.tips.length, tips.getCount());
        assertEquals(AppData.tips[3], text(tips.getAdapter().getView(3, null, tips), R.id.text));
    }
}
