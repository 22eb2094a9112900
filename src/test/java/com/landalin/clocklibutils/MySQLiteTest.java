/*
 * Checks the flag table kept by MySQLite under Robolectric. A new helper seeds one false flag per
 * requested row. getAll reads the flags back as a boolean array, getSelected gives the positions
 * of the true ones, and an emptied table gives null from both.
 */
package com.landalin.clocklibutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteTest {

	@Test
	public void seedsSelectsAndReadsBackFlags() {
		MySQLite base = new MySQLite(RuntimeEnvironment.getApplication(), 4);
		assertArrayEquals(new boolean[4], base.getAll());
		assertNull(base.getSelected());

		base.updateTable(new boolean[] {false, true, false, true});
		assertArrayEquals(new boolean[] {false, true, false, true}, base.getAll());
		// Flags at indexes 1 and 3 come back as positions 2 and 4, so positions count from one.
		assertArrayEquals(new int[] {2, 4}, base.getSelected());

		base.insert(MySQLite.TABLE, MySQLite.SELECTED, "true");
		// The inserted true row becomes the fifth, and initTable(2) adds two false rows after it,
		// giving seven flags.
		base.initTable(2);
		assertArrayEquals(new int[] {2, 4, 5}, base.getSelected());
		assertArrayEquals(new boolean[] {false, true, false, true, true, false, false}, base.getAll());
	}

	@Test
	public void anEmptyTableGivesNull() {
		MySQLite base = new MySQLite(RuntimeEnvironment.getApplication(), 3);
		base.clear(MySQLite.TABLE);
		assertNull(base.getAll());
		assertNull(base.getSelected());

		// a database that already exists is not seeded again
		assertNull(new MySQLite(RuntimeEnvironment.getApplication(), 5).getAll());
	}
}
