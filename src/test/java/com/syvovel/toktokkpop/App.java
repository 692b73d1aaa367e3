package com.syvovel.toktokkpop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.ui.CardActivity;
import com.syvovel.toktokkpop.ui.Home3Activity;
import com.syvovel.toktokkpop.ui.IntroActivity;
import com.syvovel.toktokkpop.ui.ListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helpers that reach the app's screens and sounds the way a user does.
 */
final class App {
    private static final List<MediaPlayer> players = new ArrayList<>();

    /** Every asset sound plays for the given time, and each player is known by its asset's name. */
    static void soundsLast(int millis) throws IOException {
        players.clear();
        Map<Long, String> nameAt = new HashMap<>();
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String name : assets.list("")) {
            if (!name.endsWith(".wav")) continue;
            try (AssetFileDescriptor fd = assets.openFd(name)) {
                nameAt.put(fd.getStartOffset(), name);
            }
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> nameAt.get(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static ShadowMediaPlayer playing() {
        return shadowOf(players.get(players.size() - 1));
    }

    /** Whether the last player made plays the named asset sound. */
    static boolean plays(String sound) {
        return playing().getDataSource().equals(DataSource.toDataSource(sound + ".wav"));
    }

    /** The home screen, reached from the launcher once the splash's 2 s have passed. */
    static ActivityController<Home3Activity> home() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return start(intro);
    }

    /** The category's sentence list, opened from the home screen's first tab. */
    static ListActivity category(int category) {
        Home3Activity home = home().get();
        tap(tabList(home, 0), category - 1);
        return next(home);
    }

    /** The screen that the given one started last, set up as Android would. */
    static <T extends Activity> T next(Activity from) {
        return App.<T>start(from).get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Activity from) {
        Intent intent = parceled(shadowOf(from).getNextStartedActivity());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The card screen's result, handed back to the list as Android hands it: through a parcel. */
    static void back(CardActivity card, ListActivity list) {
        card.onBackPressed();
        shadowOf(list).receiveResult(card.getIntent(), shadowOf(card).getResultCode(),
                parceled(shadowOf(card).getResultIntent()));
    }

    /** A copy of the intent as another activity receives it, its extras through a parcel. */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The card screen of the list's row, opened by tapping it. */
    static CardActivity card(ListActivity list, int row) {
        tap((ListView) list.findViewById(R.id.listView), row);
        return next(list);
    }

    /** Taps an item of the card screen's own toolbar menu. */
    static void menu(Activity card, int itemId) {
        ((Toolbar) card.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The titles of the card menu as it shows when the user opens it. */
    static String menuTitles(Activity card) {
        Toolbar toolbar = card.findViewById(R.id.toolbar);
        toolbar.showOverflowMenu();
        ShadowLooper.idleMainLooper();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            titles.append(i == 0 ? "" : ", ").append(toolbar.getMenu().getItem(i).getTitle());
        }
        toolbar.hideOverflowMenu();
        return titles.toString();
    }

    /** Taps the share button, then the row of the share menu. */
    static void share(Activity card, int row) {
        card.findViewById(R.id.share).performClick();
        tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popuplistView), row);
        ShadowLooper.idleMainLooper();
    }

    /** The view of the card that the pager shows now. */
    static View page(Activity card) {
        ViewPager pager = card.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The ids of the sentences, in order. */
    static List<Integer> ids(List<SentenceSet> list) {
        List<Integer> ids = new ArrayList<>();
        for (SentenceSet s : list) ids.add(s.getId());
        return ids;
    }

    static void tap(ListView listView, int row) {
        listView.performItemClick(null, row, row);
    }

    /** The list of the home screen's tab at the given page. */
    static ListView tabList(Home3Activity home, int page) {
        ViewPager pager = home.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("Tab" + (page + 1))) return (ListView) f.getView();
        }
        throw new AssertionError("no tab " + page);
    }
}
