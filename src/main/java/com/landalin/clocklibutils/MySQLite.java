/*
 * SQLite helper for a single table that stores one "true"/"false" text flag per row. When the
 * database file is first created, onCreate fills the table with `number` rows set to "false".
 * getAll turns the rows into a boolean array. getSelected returns the ids of rows whose flag is
 * "true". updateTable writes an array back, one row per index. Every public reader and writer
 * opens the connection and closes it itself, so calls need no setup beyond construction.
 */
package com.landalin.clocklibutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class MySQLite  extends SQLiteOpenHelper implements BaseColumns{

	/**
	 * Used only by onCreate, which runs only when the database file is first created, so a
	 * different value later does not resize an existing table.
	 */
	int number;
	/**
	 * Positions of _id and selected in the column order given by DATABASE_CREATE.
	 */
	public static final int COL_ID = 0;
	public static final int COL_SELECTED = 1;
	
	public static final String TABLE = "table1";
	public static final String ID = "_id";
	public static final String SELECTED = "selected";
	
	SQLiteDatabase dBase;
	
	private static final String DATABASE_NAME = "base.db";
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE
			+ "( "
			+ ID
			+ " integer primary key autoincrement, "
			+ SELECTED
			+ " TEXT);";
	
	public MySQLite(Context context, int num) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		number = num;
	}
	
	public void open() throws SQLException
	{
		dBase = this.getWritableDatabase();
	}
	
	public void close()
	{
		if (dBase != null)
			dBase.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
		Log.i("onCreate called", Integer.toString(number));
		ContentValues values = new ContentValues();
		values.put("selected", "false");
		for (int i = 0; i < number; i++)
		{
			// SELECTED is passed as the null-column hack, although values is never empty here.
			database.insert("table1", SELECTED, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLite.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Dropping and recreating the table resets every flag to "false".
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}
	
	public Cursor getAllRecords(String table)
	{
		// The loop below reads each row but keeps nothing, so the cursor comes back past the last
		// row and callers must move it to the first row before reading.
		Cursor cursor = dBase.query(table, null, null, null, null, null, null);
		if (cursor.moveToFirst())
		{
			do
			{
				String strSelected = cursor.getString(1);
			} while (cursor.moveToNext());
		}
		return cursor;
	}
	
	public void clear(String table)
	{
		// Rows are deleted but the table stays; because _id is AUTOINCREMENT, later inserts take
		// ids above the highest id used before.
		dBase = this.getReadableDatabase();
		dBase.delete(table, null, null);
		dBase.close();
	}
	
	public boolean[] getAll()
	{
		open();
		boolean[] all;
		Cursor cr = getAllRecords(TABLE);
		// The array is sized from the row count, so index i matches the i-th row the cursor
		// returns.
		all = new boolean[cr.getCount()];
		int i = 0;
		if (cr.moveToFirst())
		{
			do
			{
				String strSelected = cr.getString(1);
				all[i] = Boolean.parseBoolean(strSelected);
				Log.i("all["+Integer.toString(i) + "]= ", Boolean.toString(all[i]));
				i++;
			}
			while (cr.moveToNext());
		}
		else
		{
			// An empty table yields null rather than an empty array, so callers must check for
			// null.
			all = null;
			close();
		}
		if (cr != null)
		{
			cr.close();
			close();
		}
		return all;
	}
	
	public int[] getSelected()
	{
		open();
		int[] selected;
		String[] columns = new String[2];
		columns[0] = ID;
		columns[1] = SELECTED;
		// A bound argument matches the exact text "true", which is what Boolean.toString writes in
		// updateTable.
		String where = SELECTED + "= ?";
		String[] args = new String[1];
		args[0] = "true";
		Cursor cr = dBase.query(TABLE, columns, where, args, null, null, null);
		selected = new int[cr.getCount()];
		int i = 0;
		if (cr.moveToFirst())
		{
			do
			{
				// The _id column is read as text and parsed back into an int.
				selected[i] = Integer.parseInt(cr.getString(0));
				Log.i("selected["+Integer.toString(i) + "]= ", Integer.toString(selected[i]));
				i++;
			}
			while (cr.moveToNext());
		}
		else
		{
			// Null, not an empty array, when no row is selected.
			selected = null;
		}
		if (cr != null)
		{
			cr.close();
			close();
		}
		return selected;
	}
	
	public void insert(String table, String selected, String val)
	{
		open();
		ContentValues values = new ContentValues();
		values.put(selected, val);
		long row = dBase.insert(table, null, values);
		Log.i("row=", Long.toString(row));
		close();
	}
	
	/**
	 * Each insert opens and closes the connection again, once per row.
	 */
	public void initTable(int count)
	{
		for (int i = 0; i < count; i++)
			insert(TABLE, SELECTED, "false");
	}
	
	public void updateTable(boolean[] vals)
	{
		open();
		for (int i = 0; i < vals.length; i++)
		{
			// Index i maps to row id i+1, for example vals[0] updates _id 1; this lines up with
			// the ids 1..number that onCreate creates in a fresh table.
			String strFilter = ID + "=" + (i+1);
			ContentValues args = new ContentValues();
			args.put(SELECTED, Boolean.toString(vals[i]));
			dBase.update(TABLE, args, strFilter, null);
		}	
		close();
	}
}
