/*
 * Drives the card screen the way a user does. Each test opens the home screen, taps a category and
 * a row, then presses buttons or toolbar menu items. It then checks the shown pages, toasts,
 * sounds, saved files, started intents, favorites in the database and stored preferences. Sounds
 * are made to last one second, so a sound's end can be reached by advancing the main looper.
 * Settings changed on the card are read back from preferences, so each check sees what the screen
 * stored and not only what it shows.
 */
package com.syvovel.toktokkpop;

import static com.syvovel.toktokkpop.App.drawableOf;
import static com.syvovel.toktokkpop.App.menu;
import static com.syvovel.toktokkpop.App.menuTitles;
import static com.syvovel.toktokkpop.App.page;
import static com.syvovel.toktokkpop.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.Data.AppSharedPreferences;
import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.ui.CardActivity;
import com.syvovel.toktokkpop.ui.InfoActivity;
import com.syvovel.toktokkpop.util.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    /**
     * The preferences are preset directly so a test can start from chosen settings, and they are
     * read back to check what the screen stored.
     */
    private AppSharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Every asset sound lasts 1000 ms, so advancing the looper by one second ends a sound and
        // fires its completion broadcast.
        App.soundsLast(1000);
        prefs = new AppSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Category ids start at 1 and rows start at 0, so card(2, 1) opens the second Drama sentence,
     * which is _id 5.
     */
    private static CardActivity card(int category, int row) {
        return App.card(App.category(category), row);
    }

    private static void click(CardActivity card, int id) {
        card.findViewById(id).performClick();
        // The main looper is drained after each click so that work the click posts has run before
        // the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Saved cards are named by sentence id, as img<id>.jpg under TokTokKpop in the public Pictures
     * folder.
     */
    private static File savedImage(int id) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "TokTokKpop/img" + id + ".jpg");
    }

    @Test
    public void cardsMoveWithinTheListAndBackReturnsThePosition() {
        CardActivity card = card(1, 0);
        ViewPager pager = card.findViewById(R.id.pager);
        // K-Pop holds three sentences, ids 1 to 3, so the pager has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(AppData.korean[0], text(page(card), R.id.textKorean));
        assertEquals(AppData.english[0], text(page(card), R.id.textEnglish));
        assertEquals(AppData.tips[0], text(page(card), R.id.tip));
        // The Korean text must use a typeface other than the default one.
        assertNotSame(Typeface.DEFAULT, ((TextView) page(card).findViewById(R.id.textKorean)).getTypeface());

        // On page 0, previous shows a toast instead of moving. Two nexts then reach page 2, the
        // last page, where next shows a toast as well.
        click(card, R.id.navigate_previous);
        assertEquals("This is the first page.", ShadowToast.getTextOfLatestToast());
        click(card, R.id.navigate_next);
        click(card, R.id.navigate_next);
        assertEquals(AppData.korean[2], text(page(card), R.id.textKorean));
        click(card, R.id.navigate_next);
        assertEquals("This is the last page.", ShadowToast.getTextOfLatestToast());
        // Jumping straight to page 1 must also count as a page move in the result below.
        pager.setCurrentItem(1);
        assertEquals(AppData.english[1], text(page(card), R.id.textEnglish));

        card.onBackPressed();
        assertTrue(card.isFinishing());
        Intent result = shadowOf(card).getResultIntent();
        // The result carries the current page, whether the page moved, and the whole
        // three-sentence list, for the list screen to read after back.
        assertEquals(1, result.getIntExtra("currentItem", -1));
        assertTrue(result.getBooleanExtra("hasPageMoved", false));
        assertEquals(3, ((ArrayList<?>) result.getSerializableExtra("dataList")).size());
    }

    @Test
    public void heartTogglesTheFavoriteInTheDatabase() {
        CardActivity card = card(1, 0);
        ImageView heart = card.findViewById(R.id.favorite);
        // Sentence 1 starts out not favorited, so the heart shows its empty drawable.
        assertEquals(R.drawable.heart, drawableOf(heart));

        click(card, R.id.favorite);
        assertEquals(R.drawable.like, drawableOf(heart));
        assertNotNull(heart.getAnimation());
        assertTrue(favoriteIds(card).contains(1));

        // The animation is cleared by hand so the next check can show that unliking starts none.
        heart.setAnimation(null);
        click(card, R.id.favorite);
        assertEquals(R.drawable.heart, drawableOf(heart));
        assertEquals(null, heart.getAnimation());
        assertFalse(favoriteIds(card).contains(1));
    }

    /**
     * Favorites are read through the same DBManager call the Favorites tab uses, so the check sees
     * what that tab would list.
     */
    private static List<Integer> favoriteIds(CardActivity card) {
        ArrayList<SentenceSet> list = new ArrayList<>();
        new DBManager(card).getData(list);
        return App.ids(list);
    }

    @Test
    public void playButtonAndPageChangePlayTheCardsSound() {
        CardActivity card = card(1, 0);
        ImageView play = card.findViewById(R.id.play);
        // Opening a card plays its sound at once, so the button already shows stop.
        assertTrue(App.plays("sentence01"));
        assertEquals(R.drawable.stop, drawableOf(play));

        // After one second the sound ends and the button turns back to play.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.play_button, drawableOf(play));

        // The first tap starts the sound again. The second tap stops it, which leaves the player
        // released, in the END state.
        click(card, R.id.play);
        assertEquals(ShadowMediaPlayer.State.STARTED, App.playing().getState());
        assertEquals(R.drawable.stop, drawableOf(play));
        click(card, R.id.play);
        assertEquals(ShadowMediaPlayer.State.END, App.playing().getState());
        assertEquals(R.drawable.play_button, drawableOf(play));

        // Moving to the next page plays that card's sound, sentence02 for _id 2.
        click(card, R.id.navigate_next);
        assertTrue(App.plays("sentence02"));
        assertEquals(R.drawable.stop, drawableOf(play));
    }

    @Test
    public void saveImageSavesEachCardOnce() {
        // Row 1 of K-Pop is _id 2, so the saved file is img2.jpg. A second save of the same card
        // is refused with a toast.
        CardActivity card = card(1, 1);
        App.share(card, 0);
        assertEquals("Image saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(savedImage(2).length() > 0);

        App.share(card, 0);
        assertEquals("You've already saved this image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterOpensTheTweetWithTheCardsText() throws Exception {
        // Row 1 of Drama is _id 5, which is AppData index 4. The tweet text is Korean, a newline,
        // English and another newline, URL-encoded as UTF-8.
        CardActivity card = card(2, 1);
        App.share(card, 1);
        Intent tweet = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertTrue(tweet.getDataString().startsWith("http://twitter.com/intent/tweet?text="
                + URLEncoder.encode(AppData.korean[4] + "\n" + AppData.english[4] + "\n", "utf-8")));
    }

    @Test
    public void instagramGetsTheSavedImageOrIsReportedMissing() {
        // Row 0 of Movies is _id 6. With activity checks on, the share reports Instagram missing,
        // yet the image is already saved. With the checks off, the send intent starts and points
        // at that saved file.
        CardActivity card = card(3, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.share(card, 2);
        assertEquals("Instagram not installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(savedImage(6).exists());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        App.share(card, 2);
        Intent send = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Uri.fromFile(savedImage(6)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void bookmarkIsOnePerCategoryAndRemovingItKeepsOtherSettings() {
        // The K-Pop bookmark and two other settings are preset so the test can show that removing
        // the Drama bookmark changes none of them.
        prefs.put(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[0], 2);
        prefs.put(AppSharedPreferences.PREP_SOUND_ONOFF, false);
        prefs.put(AppSharedPreferences.PREP_TEXT_ENGLISH_HIDDEN, true);
        CardActivity card = card(2, 1);
        View icon = card.findViewById(R.id.bookmark);
        // Drama row 1 is _id 5 and has no bookmark yet, so the icon starts hidden.
        assertEquals(View.INVISIBLE, icon.getVisibility());

        menu(card, R.id.action_bookmark);
        assertEquals(card.getString(R.string.message_bookmarked), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(menuTitles(card).startsWith("Remove Bookmark, "));

        // The previous page is _id 4, and its icon is hidden because the bookmark is on _id 5.
        // Bookmarking here moves the category's single bookmark, and the stored value is the id,
        // 4, not the row.
        click(card, R.id.navigate_previous);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        menu(card, R.id.action_bookmark);
        assertEquals(4, prefs.getValue(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[1], -1));

        // A third tap on the same page removes the bookmark. Its slot becomes -1, while the K-Pop
        // bookmark and the other settings keep their values.
        menu(card, R.id.action_bookmark);
        assertEquals(card.getString(R.string.message_bookmark_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertTrue(menuTitles(card).startsWith("Add Bookmark, "));
        assertEquals(-1, prefs.getValue(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[1], 0));
        assertEquals(2, prefs.getValue(AppSharedPreferences.PREP_BOOKMARK_FOR_CATEGORY[0], -1));
        assertFalse(prefs.getValue(AppSharedPreferences.PREP_SOUND_ONOFF, true));
        assertTrue(prefs.getValue(1, false));
    }

    @Test
    public void soundSettingIsKeptAndDecidesWhetherPagesPlay() {
        CardActivity card = card(1, 0);
        // Turning sound off is stored at once. The next page then plays nothing, so the last
        // player made is still the one for sentence01.
        menu(card, R.id.action_sound_settings);
        assertEquals(card.getString(R.string.message_sound_off), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getValue(AppSharedPreferences.PREP_SOUND_ONOFF, true));
        assertTrue(menuTitles(card).contains("Sound On"));
        click(card, R.id.navigate_next);
        assertTrue(App.plays("sentence01"));

        // Turning sound back on plays the current card, _id 2, right away.
        menu(card, R.id.action_sound_settings);
        assertEquals(card.getString(R.string.message_sound_on), ShadowToast.getTextOfLatestToast());
        assertTrue(App.plays("sentence02"));
        assertTrue(menuTitles(card).contains("Sound Off"));
    }

    @Test
    public void hiddenTextsAreKeptAndTheCardsRebuilt() {
        CardActivity card = card(1, 1);
        // The menu titles follow the stored settings: each Hide item turns into Show once its text
        // is hidden.
        assertEquals("Add Bookmark, Sound Off, Hide Korean, Hide English, Hide Romanization, Info",
                menuTitles(card));
        menu(card, R.id.action_hide_korean);
        menu(card, R.id.action_hide_english);
        menu(card, R.id.action_hide_roman);
        // After the three hides, the Korean text is still set but invisible, and the title and tip
        // are hidden too.
        View page = page(card);
        assertEquals(AppData.korean[1], text(page, R.id.textKorean));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.textKorean).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.textEnglish).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.title).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tip).getVisibility());
        assertEquals("Add Bookmark, Sound Off, Show Korean, Show English, Show Romanization, Info",
                menuTitles(card));

        // Hide Korean works as a toggle: a second tap shows Korean again while English stays
        // hidden. The page is fetched again because the cards are rebuilt.
        menu(card, R.id.action_hide_korean);
        assertEquals(View.VISIBLE, page(card).findViewById(R.id.textKorean).getVisibility());
        assertEquals(View.INVISIBLE, page(card).findViewById(R.id.textEnglish).getVisibility());
        assertFalse(prefs.getValue(0, true));
    }

    @Test
    public void infoOpensTheInfoScreen() {
        // Quotes row 0 is _id 8. The info screen shows info_text as the first child of its content
        // view.
        CardActivity card = card(4, 0);
        menu(card, R.id.action_info);
        InfoActivity info = App.next(card);
        TextView shown = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.info_text), shown.getText().toString());
    }
}
