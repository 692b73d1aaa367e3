/*
 * Checks how the database gets built. The older main screen copies the shipped database into app
 * storage and writes an older table to a folder. The create-DB screen writes the full table to
 * external storage, but only when storage is mounted. A helper dumps each table as text so whole
 * tables can be compared.
 */
package com.syvovel.toktokkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.ui.MainActivity;
import com.syvovel.toktokkpop.ui.MainActivityForCreateDB;
import com.syvovel.toktokkpop.util.DBManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BuildDatabaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Every row of SENTENCE_LIST, one line each, its columns joined by '|'. */
    private static String rows(String path) {
        // The database is opened read-only, and the query orders rows by _id so the dump lines up
        // with the AppData arrays.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT * FROM SENTENCE_LIST ORDER BY _id", null)) {
            while (c.moveToNext()) {
                // Every column is read as a string, so integer columns come out as digits in the
                // dump.
                for (int i = 0; i < c.getColumnCount(); i++) rows.append(i == 0 ? "" : "|").append(c.getString(i));
                rows.append('\n');
            }
        }
        db.close();
        return rows.toString();
    }

    @Test
    public void oldHomeCopiesTheDatabaseAndWritesTheOlderTable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("home", ((TextView) main.findViewById(R.id.title)).getText().toString());
        File copied = main.getDatabasePath("SentenceSet.sqlite");
        assertTrue(copied.exists());
        // The copied table's first row has _id 1 and AppData.korean[0], which keeps the AppData
        // rule that index k is _id k + 1.
        assertTrue(rows(copied.getPath()).startsWith("1|" + AppData.korean[0] + "|"));

        // The database is written twice to show that a second write adds no rows: the count still
        // equals the number of sentences.
        main.writeDatabase(folder.getRoot().getPath());
        main.writeDatabase(folder.getRoot().getPath());
        String written = rows(new File(folder.getRoot(), "SentenceSet.sql").getPath());
        assertEquals(AppData.korean.length, written.split("\n").length);
        // The older table numbers its rows from 0, not 1, and ends its first row with the digits 1
        // and 0.
        assertTrue(written.startsWith("0|" + AppData.korean[0] + "|" + AppData.english[0] + "|1|0\n"));
    }

    @Test
    public void createDbWritesTheShippedRowsOnlyWhenStorageIsMounted() {
        File sql = new File(Environment.getExternalStorageDirectory(), "TokTokKpop/SentenceSet.sql");
        // With storage unmounted, building the screen must leave no file behind.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Robolectric.buildActivity(MainActivityForCreateDB.class).setup();
        assertFalse(sql.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivityForCreateDB create = Robolectric.buildActivity(MainActivityForCreateDB.class).setup().get();
        String written = rows(sql.getPath());
        // A second build over an existing file must leave the same rows, with nothing added and
        // nothing changed.
        Robolectric.buildActivity(MainActivityForCreateDB.class).setup();
        assertEquals(written, rows(sql.getPath()));
        // The first row's last three digits, 0, 1 and 0, equal isFavorited[0], isMarked[0] and
        // isDeleted[0] in that order.
        assertTrue(written.startsWith("1|" + AppData.korean[0] + "|" + AppData.english[0] + "|1|"
                + AppData.tips[0] + "|0|1|0\n"));
        // After copyDB, the app's own database holds exactly the rows the create screen wrote.
        new DBManager(create).copyDB(create);
        assertEquals(rows(create.getDatabasePath("SentenceSet.sqlite").getPath()), written);
    }
}
