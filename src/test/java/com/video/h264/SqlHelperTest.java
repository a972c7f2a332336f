/*
 * Checks SqlHelper's device table under Robolectric. The first test checks that a new helper lists
 * nothing, then adds two rows, finds them by name and UID, updates both, walks them and deletes
 * one. The second test checks that the old database opens only once its file exists and is gone
 * after removal.
 */
package com.video.h264;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pritevo.dplayer.DataFolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlHelperTest {
	private SqlHelper sql;

	@Before
	public void setUp() {
		// The first test expects getList to return null on a new helper, so the store must be
		// empty before the helper is made.
		DataFolder.reset();
		sql = new SqlHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void devicesAreFoundUpdatedListedAndDeleted() {
		assertNull(sql.getList());
		sql.insert2("hall", "u", "p", "127.0.0.1", 80, 4);
		sql.insert("yard", "admin", "", "", 0, 8, 0, 0, "", 0, 0, "", "UID-Y", "0");
		assertTrue(sql.query("yard"));
		assertFalse(sql.query("attic"));
		assertTrue(sql.queryByUID("UID-Y"));
		assertFalse(sql.queryByUID("UID-none"));
		assertEquals("yard", sql.queryRecordNameByUID("UID-Y"));
		// Hall went in first and yard second, and yard's expected index is 1.
		assertEquals(1, sql.queryIndex("yard"));
		assertArrayEquals(new String[] { "hall", "yard" }, sql.getList());

		// This moves yard's UID from UID-Y to UID-Y2, and the lookup after it relies on the new
		// UID.
		sql.update("deviceName='yard'", "yard", "root", "secret", "", 0, 16, 1, 2, "", 0, 1, "", "UID-Y2", "1");
		sql.update2("deviceName='hall'", "hall", "u2", "p2", "localhost", 81, 2);
		Cursor c = sql.getCursor("deviceName='yard'");
		assertTrue(c.moveToFirst());
		assertEquals("root", c.getString(c.getColumnIndex(SqlHelper.USERNAME)));
		assertEquals(16, c.getInt(c.getColumnIndex(SqlHelper.TOTAL_COUNT)));
		c.close();
		assertEquals("yard", sql.queryRecordNameByUID("UID-Y2"));

		final List<String> users = new ArrayList<String>();
		sql.iterate(new SqlHelper.IterateCallBack() {
			@Override
			public void onIterate(Cursor cursor) {
				users.add(cursor.getString(cursor.getColumnIndex(SqlHelper.USERNAME)));
			}
		});
		// Hall's user comes before yard's, which matches the order the rows were inserted.
		assertEquals("[u2, root]", users.toString());

		sql.delete("deviceName='hall'");
		assertArrayEquals(new String[] { "yard" }, sql.getList());
	}

	@Test
	public void oldDatabaseOpensOnlyWhenPresentAndIsRemoved() {
		// No file exists yet at the path below, so null is expected here.
		assertNull(sql.openOldDatabase());
		File old = new File("/data/data/com.pritevo.dplayer/goolink_database20130814.db");
		SQLiteDatabase.openOrCreateDatabase(old, null).close();
		SQLiteDatabase db = sql.openOldDatabase();
		assertNotNull(db);
		// The file made above has no tables, so this query succeeds only if the database returned
		// by openOldDatabase has an EyeDevice table.
		db.query("EyeDevice", null, null, null, null, null, null).close();
		db.close();
		sql.removeOldDatabase(RuntimeEnvironment.getApplication());
		assertFalse(old.exists());
	}
}
