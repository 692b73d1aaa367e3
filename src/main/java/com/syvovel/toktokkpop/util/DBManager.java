/*
 * Wraps an SQLite file with one SENTENCE_LIST table of Korean and English sentences, each with a
 * category, tips and three integer flags for favorite, marked and deleted. The database can come
 * prefilled: dbExists checks for the file at the path the helper opens, and copyDB writes the
 * bundled asset of the same name there. onCreate uses IF NOT EXISTS, so it leaves an existing
 * table in a copied file untouched. update and delete change single rows by id, and the two
 * getData overloads append SentenceSet objects to a caller's list. Each method opens a database
 * and closes it before returning.
 */
package com.syvovel.toktokkpop.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.syvovel.toktokkpop.Data.SentenceSet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DBManager extends SQLiteOpenHelper {
    final static int version = 1;
    final static String dbName = "SentenceSet.sqlite";
    /**
     * The folder where SQLiteOpenHelper stores dbName for this context, so dbExists and copyDB
     * point at the file the helper opens.
     */
    final String rootDir;

	public static final String TABLE_NAME = "SENTENCE_LIST";
	public static final String KEY_ID = "_id";
	public static final String KEY_KOR = "korean";
	public static final String KEY_ENG = "english";
	public static final String KEY_CAT = "category";
	public static final String KEY_TIP = "tips";
    /** for the favorites function **/
	public static final String KEY_FAV = "isfavorited";
    /** for the check function **/
    public static final String KEY_MAR = "ismarked";
    /** for the delete function **/
    public static final String KEY_DEL = "isdeleted";

	
	public DBManager(Context context) {
		super(context, dbName,null, version);
		// getDatabasePath gives the full file path; its parent plus a separator, such as
		// .../databases/, is joined with dbName in dbExists and copyDB.
		rootDir = context.getDatabasePath(dbName).getParent() + File.separator;
	}

    /**
     * The column order here fixes the indexes 0 to 7 that both getData overloads read by position,
     * so adding or reordering columns means changing those reads too.
     */
    @Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
		sb.append("( ");
		sb.append(KEY_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb.append(KEY_KOR).append(" TEXT, ");
		sb.append(KEY_ENG).append(" TEXT, ");
		sb.append(KEY_CAT).append(" INTEGER, ");
		sb.append(KEY_TIP).append(" TEXT, ");
		sb.append(KEY_FAV).append(" INTEGER, ");
        sb.append(KEY_MAR).append(" INTEGER, ");
        sb.append(KEY_DEL).append(" INTEGER");
		sb.append(");");
		
		db.execSQL(sb.toString());
	}
	
	private void exeQuery(String query) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(query);
		db.close();
	}

    /**
     * category is the name of the column to set, not a category value: update(5, KEY_FAV, 1) sets
     * isfavorited to 1 in the row where _id = 5.
     */
    public void update(int id, String category, int target) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(category, target);
        db.update(TABLE_NAME, values, KEY_ID + "= " + id, null);

        db.close();
    }

    /**
     * Removes the row outright, unlike setting KEY_DEL, which only hides it from the category
     * query.
     */
    public void delete(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, KEY_ID + "= " + id, null);
        db.close();
    }

	/**
	 * Appends to list, so entries already in it stay. Rows whose KEY_DEL is not 0 are left out:
	 * category 2 yields only rows with category = 2 and isdeleted = 0.
	 */
	public void getData(ArrayList<SentenceSet> list, int category) {
		SQLiteDatabase db = getReadableDatabase();
		
		String query = "SELECT * FROM "+TABLE_NAME;
		query += " WHERE "+KEY_CAT+" = "+category+" AND "+KEY_DEL+" = 0;";
        Cursor cursor = db.rawQuery(query, null);
		
		while (cursor.moveToNext()) {
			list.add(new SentenceSet(
					cursor.getInt(0),		// id
					cursor.getString(1), 	// kor
					cursor.getString(2), 	// eng
                    cursor.getInt(3),		// cat
					cursor.getString(4), 	// tips
                    cursor.getInt(5),       // fav
                    cursor.getInt(6),       // mar
                    cursor.getInt(7)));     // del
		}
		cursor.close();
		
		db.close();
	}

    /**
     * Returns favorites from all categories; this query does not look at KEY_DEL, so a favorite
     * flagged as deleted is still included.
     */
    public void getData(ArrayList<SentenceSet> list) {
        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT * FROM "+TABLE_NAME;
        query += " WHERE "+KEY_FAV+" = "+1+";";
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            list.add(new SentenceSet(
                    cursor.getInt(0),		// id
                    cursor.getString(1), 	// kor
                    cursor.getString(2), 	// eng
                    cursor.getInt(3),		// cat
                    cursor.getString(4), 	// tips
                    cursor.getInt(5),       // fav
                    cursor.getInt(6),       // mar
                    cursor.getInt(7)));     // del
        }
        cursor.close();

        db.close();
    }
	
	public boolean dbExists() {
        File file = new File(rootDir + dbName);
        if (file.exists())
            return true;
        else
            return false;
    }

    /**
     * Overwrites any existing database file with the bundled asset; an IOException is only logged,
     * so the caller cannot tell a failed copy from a successful one.
     */
    public void copyDB(Context context) {
        AssetManager assetManager = context.getAssets();
        File rootFile = new File(rootDir);
        File dbFile = new File(rootDir + dbName);

        // try-with-resources closes the streams on an IOException too.
        try (InputStream is = assetManager.open(dbName, AssetManager.ACCESS_BUFFER);
             BufferedInputStream bif = new BufferedInputStream(is)) {

            // The databases folder may not exist before the helper has opened any database, so it
            // is created here.
            if (!rootFile.exists())
                rootFile.mkdirs();

            if (!dbFile.exists())
                dbFile.createNewFile();

            try (FileOutputStream fos = new FileOutputStream(dbFile);
                 BufferedOutputStream bos = new BufferedOutputStream(fos)) {

                int readBytes = 0;
                byte[] buffer = new byte[1024];

                // read returns -1 at the end of the asset; writing only readBytes bytes keeps
                // stale data from the previous chunk out of the file.
                while ((readBytes = bif.read(buffer, 0, 1024)) != -1)
                    bos.write(buffer, 0, readBytes);

                bos.flush();
            }
        } catch (IOException e) {
            Log.e("IOException: ", e.getMessage());
        }

    }

    /**
     * Gets a readable database from the helper and closes that handle.
     */
    @Override
	public void close() {
		SQLiteDatabase db = getReadableDatabase();
		if (db != null)
			db.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
