/*
 * Builds the sentence database file from the AppData arrays when it starts. If external storage is
 * available, it makes the directory named by external_storage_dir_name through FileManager and
 * writes SentenceSet.sql there; otherwise it writes nothing. createDatabase creates the
 * SENTENCE_LIST table with a tips column and three flag columns, inserts one row per Korean
 * sentence and logs every row it reads back.
 */
package com.syvovel.toktokkpop.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovel.toktokkpop.Data.AppData;
import com.syvovel.toktokkpop.Data.SentenceSet;
import com.syvovel.toktokkpop.R;
import com.syvovel.toktokkpop.util.DeviceStateUtility;
import com.syvovel.toktokkpop.util.FileManager;

import java.io.File;
import java.util.ArrayList;

public class MainActivityForCreateDB extends Activity {

	private TextView textViewTitle;
	private ListView listView;
	private ListAdapter listAdapter;
	private static ArrayList<SentenceSet> list;
	private static SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		textViewTitle = (TextView) findViewById(R.id.title);
		textViewTitle.setText("home");

		FileManager fm = new FileManager();
		String dirPath;
		DeviceStateUtility dsu = new DeviceStateUtility();

		if (dsu.isExternalStorageAvailable()) {
			dirPath = fm.makeExternalStorageDir(getString(R.string.external_storage_dir_name));
			writeDatabase(dirPath);
		}
	}

	public void writeDatabase(String path) {
		String sentenceSql = path + File.separator + "SentenceSet.sql";
		try {
			// An exception from this open is ignored, so a missing file does not stop
			// createDatabase, which opens or creates it.
			db = SQLiteDatabase.openDatabase(sentenceSql, null,
					SQLiteDatabase.OPEN_READWRITE);
			db.close();
		} catch (Exception e) {
		}

		createDatabase(sentenceSql);
	}

	public void createDatabase(String path) {
		int i;
		db = SQLiteDatabase.openOrCreateDatabase(path, null);

		// korean, english, category, tips, isfavorited, ismarked, isdeleted
		db.execSQL("CREATE TABLE IF NOT EXISTS SENTENCE_LIST( "
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, korean TEXT, english TEXT,"
				+ " category INTEGER, tips TEXT, isfavorited INTEGER, "
				+ "ismarked INTEGER, isdeleted INTEGER);");

		// The AppData arrays are read in parallel, so each one needs at least as many entries as
		// korean. _id is the index plus 1, so ids start at 1, and a second run on the same file
		// replaces the rows it wrote before.
		for (i = 0; i < AppData.korean.length; i++) {
			// Values bind by position to the eight columns in the order the table declares them,
			// so the column order and this value list must change together.
			String sql = "insert or replace into SENTENCE_LIST values(?, ?, ?, ?, ?, ?, ?, ?);";
			db.execSQL(sql, new Object[] { i + 1, AppData.korean[i],
					AppData.english[i], AppData.category[i], AppData.tips[i],
					AppData.isFavorited[i], AppData.isMarked[i],
					AppData.isDeleted[i] });
		}

		Cursor c;
		String result = "";

		// Logs each row under the tag #### as id: korean(english), followed by category, tips and
		// the three flags, each in brackets.
		c = db.rawQuery("select * from SENTENCE_LIST", null);
		while (c.moveToNext()) {
			result += c.getInt(0) + ": " + c.getString(1) + "(" + c.getString(2)
					+ ") [" + c.getInt(3) + "][" + c.getString(4) + "][" + c.getInt(5)
					+ "][" + c.getInt(6) + "][" + c.getInt(7) + "]\n";
		}
		c.close();
		db.close();
		Log.i("####", result);
	}

}
