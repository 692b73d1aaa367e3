/*
 * Runs the launch path from IntroActivity to the home screen. Right after setup, the intro shows
 * an animated title with a typeface and the knock sound is already started. The delay is tested
 * from both sides: 1900 ms starts nothing, and 100 ms more starts Home3Activity and finishes the
 * intro. The home is then built from that same intent, and its tab titles and category rows are
 * joined into one text that is printed and compared whole, so a renamed tab or reordered category
 * fails here.
 */
package com.syvovel.toktokkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovel.toktokkpop.ui.Home3Activity;
import com.syvovel.toktokkpop.ui.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher activity, lets the splash's 2 s pass and prints what the home
 * screen shows: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToHomeWithTabs() throws Exception {
        App.soundsLast(1000);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        TextView title = intro.findViewById(R.id.textView1);
        assertNotNull(title.getAnimation());
        assertNotNull(title.getTypeface());
        assertEquals(ShadowMediaPlayer.State.STARTED, App.playing().getState());
        assertTrue(App.plays("knock"));

        // At 1900 ms of main-looper time no activity may have started yet; peek leaves the queue
        // unchanged.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(intro).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Home3Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // Building home from the captured intent gives it whatever the intro put in that intent.
        Home3Activity home = Robolectric.buildActivity(Home3Activity.class, next).setup().get();
        // By the end of home's setup the sentence database file already exists under the app's
        // database path.
        assertTrue(home.getDatabasePath("SentenceSet.sqlite").exists());
        ViewPager pager = home.findViewById(R.id.pager);
        StringBuilder shown = new StringBuilder("Tabs:");
        // Titles come from the pager adapter's getPageTitle, page by page.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            shown.append(" [").append(pager.getAdapter().getPageTitle(i)).append("]");
        }
        shown.append("\nCategories:");
        ListView categories = App.tabList(home, 0);
        // Each row is the adapter item at that position, appended through its string form and
        // numbered from 1.
        for (int i = 0; i < categories.getCount(); i++) {
            shown.append("\n  ").append(i + 1).append(". ").append(categories.getItemAtPosition(i));
        }
        System.out.println(shown);
        assertEquals("Tabs: [Categories] [Favorites] [Tips]\nCategories:\n  1. K-Pop\n  2. Drama\n"
                + "  3. Movies\n  4. Quotes\n  5. Internet", shown.toString());
    }
}
