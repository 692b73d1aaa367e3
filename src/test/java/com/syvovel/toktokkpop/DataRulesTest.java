/*
 * Checks two data rules against Robolectric's application context. The first covers DBManager's
 * category and favorites queries over a freshly copied database. The second covers what
 * AppSharedPreferences returns when the default passed to a read doesn't fit the key or the stored
 * type.
 */
package com.syvovel.toktokkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.util.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoryListsLeaveDeletedRowsOutWhileFavoritesSpanCategories() {
        DBManager db = new DBManager(context);
        // The database is absent until copyDB runs, so the rows edited below start from the copied
        // file.
        assertFalse(db.dbExists());
        db.copyDB(context);
        assertTrue(db.dbExists());

        // Row 2 is marked deleted and row 10 favorite: category 1 then lists only rows 1 and 3,
        // yet the favorites list still returns row 2 beside 6 and 10, and row 10 comes from
        // category 5.
        db.update(2, DBManager.KEY_DEL, 1);
        db.update(10, DBManager.KEY_FAV, 1);
        ArrayList<SentenceSet> kpop = new ArrayList<>();
        db.getData(kpop, 1);
        assertEquals(List.of(1, 3), App.ids(kpop));
        ArrayList<SentenceSet> favorites = new ArrayList<>();
        db.getData(favorites);
        assertEquals(List.of(2, 6, 10), App.ids(favorites));
        assertEquals(5, favorites.get(2).getCategory());
    }

    @Test
    public void settingsOutsideTheirRangeOrTypeGiveTheDefault() {
        AppSharedPreferences prefs = new AppSharedPreferences(context);
        prefs.put(AppSharedPreferences.PREP_TEXT_ROMAN_HIDDEN, true);
        assertTrue(prefs.getValue(2, false));
        assertTrue(prefs.getValue(3, true));
        // A key of -1 is outside the settings, so the caller's default, false, comes back.
        assertFalse(prefs.getValue(-1, false));

        prefs.put(AppSharedPreferences.PREP_SOUND_ONOFF, false);
        // The stored value is a boolean, so a read with an int default returns that default, 7,
        // while the boolean read below sees the stored false and not its default true.
        assertEquals(7, prefs.getValue(AppSharedPreferences.PREP_SOUND_ONOFF, 7));
        assertFalse(prefs.getValue(AppSharedPreferences.PREP_SOUND_ONOFF, true));
    }
}
