/*
 * On start, shows the home layout with a fixed title and copies the bundled database in when
 * DBManager finds none. Two public methods build a SENTENCE_LIST table from the AppData arrays at
 * a given path. writeDatabase forms the file name and hands it to createDatabase, which fills the
 * table and logs every row.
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
import com.syvovel.toktokkpop.util.DBManager;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends Activity {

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

		// DB 검사
		DBManager dbManager = new DBManager(this);
		if (!dbManager.dbExists())
			dbManager.copyDB(this);
	}

	public void writeDatabase(String path) {
		String sentenceSql = path + File.separator + "SentenceSet.sql";
		try {
			// Any exception from this open is ignored, and createDatabase runs in both cases,
			// creating the file if it is absent.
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

		// korean, english, category, state
		db.execSQL("CREATE TABLE IF NOT EXISTS SENTENCE_LIST( "
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, korean TEXT, english TEXT,"
				+ " category INTEGER, state INTEGER);");

		// _id is the array index starting at 0. Running this again on a filled file replaces the
		// rows it wrote before.
		for (i = 0; i < AppData.korean.length; i++) {
			// The fifth column, state, is written as 0 for every row.
			String sql = "insert or replace into SENTENCE_LIST values(?, ?, ?, ?, 0);\n";
			db.execSQL(sql, new Object[] { i, AppData.korean[i],
					AppData.english[i], AppData.category[i] });
		}

		Cursor c;
		String result = "";

		// Reads back every row and logs it under the tag ####, one line per row in the form id:
		// korean(english) [category, state].
		c = db.rawQuery("select * from SENTENCE_LIST", null);
		while (c.moveToNext()) {
			result += c.getInt(0) + ": " + c.getString(1) + "(" + c.getString(2)
					+ ") [" + c.getInt(3) + ", " + c.getInt(4) + "]\n";
		}
		c.close();
		db.close();
		Log.i("####", result);
	}

}
