/*
 * Tests a category's ListActivity: row markers for checked, favorited and bookmarked sentences,
 * scrolling to a stored bookmark, and opening a card from a row. It also checks what the list
 * shows and where it scrolls after coming back from a card. App helpers open cards and return from
 * them.
 */
package com.syvovel.toktokkpop;

import static com.syvovel.toktokkpop.App.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.ui.CardActivity;
import com.syvovel.toktokkpop.ui.ListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h170dp")
public class ListActivityTest {

    @Before
    public void setUp() throws Exception {
        App.soundsLast(1000);
    }

    /**
     * A new view per position, built with no convert view, so markers show adapter state.
     */
    private static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    @Test
    public void showsTheCategorysSentencesWithMarkersAndScrollsToTheBookmark() {
        // Index 4 is category 5's bookmark slot; storing 12 there makes the third row show the
        // bookmark marker and the list open scrolled to position 2.
        new AppSharedPreferences(RuntimeEnvironment.getApplication())
                .put(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[4], 12);
        ListActivity list = App.category(5);
        ListView listView = list.findViewById(R.id.listView);
        assertEquals(3, listView.getCount());
        View first = row(listView, 0);
        assertEquals(AppData.korean[9], text(first, R.id.textKorean));
        assertEquals(AppData.english[9], text(first, R.id.textEnglish));
        assertEquals(View.VISIBLE, first.findViewById(R.id.checked).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.favorited).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.bookmarked).getVisibility());
        assertEquals(View.VISIBLE, row(listView, 2).findViewById(R.id.bookmarked).getVisibility());
        assertEquals(2, listView.getFirstVisiblePosition());

        // Tapping row 1 opens a card on that row's sentence, number 10.
        App.tap(listView, 1);
        CardActivity card = App.next(list);
        assertEquals(AppData.korean[10], text(App.page(card), R.id.textKorean));
    }

    @Test
    public void takesTheChangedListBackAndScrollsOnlyWhenThePageMoved() {
        ListActivity list = App.category(1);
        ListView listView = list.findViewById(R.id.listView);
        // Next then previous leaves the card on the page it opened, so going back must not scroll
        // the list.
        CardActivity card = App.card(list, 1);
        card.findViewById(R.id.navigate_next).performClick();
        card.findViewById(R.id.navigate_previous).performClick();
        // Row 1's sentence was a favorite, so this click clears it, and the list shows that after
        // back.
        card.findViewById(R.id.favorite).performClick();
        App.back(card, list);
        assertEquals(View.INVISIBLE, row(listView, 1).findViewById(R.id.favorited).getVisibility());
        assertEquals(0, listView.getFirstVisiblePosition());

        card = App.card(list, 0);
        // Row 0's sentence becomes a favorite, and two next steps move the card two pages on, so
        // after back the list scrolls until position 2 is first.
        card.findViewById(R.id.favorite).performClick();
        card.findViewById(R.id.navigate_next).performClick();
        card.findViewById(R.id.navigate_next).performClick();
        App.back(card, list);
        // Lets the scroll posted on return run before positions are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(listView, 0).findViewById(R.id.favorited).getVisibility());
        assertEquals(2, listView.getFirstVisiblePosition());
    }
}
