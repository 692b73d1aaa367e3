package com.syvovel.toktokkpop;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.syvovel.toktokkpop.ui.Home3Activity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The list of the home screen's tab at the given page. */
    static ListView tabList(Home3Activity home, int page) {
        ViewPager pager = home.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("Tab" + (page + 1))) return (ListView) f.getView();
        }
        throw new AssertionError("no tab " + page);
    }
}
