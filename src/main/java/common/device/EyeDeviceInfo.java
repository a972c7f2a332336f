/*
 * Holds one row of the stored device table. The values are copied out of the cursor once, so they
 * stay usable after the cursor moves on or closes.
 */
package common.device;

import android.database.Cursor;

import com.video.h264.SqlHelper;

/** A device stored in SqlHelper's EyeDevice table. */
public class EyeDeviceInfo {
	private final String name;
	private final String user;
	private final String password;
	private final String uid;
	private final int channelCount;

	EyeDeviceInfo(Cursor c) {
		// Reads the cursor's current row without moving it; getColumnIndexOrThrow throws if any of
		// the five columns is absent.
		name = c.getString(c.getColumnIndexOrThrow(SqlHelper.RECORD_NAME));
		user = c.getString(c.getColumnIndexOrThrow(SqlHelper.USERNAME));
		password = c.getString(c.getColumnIndexOrThrow(SqlHelper.PASSWORD));
		uid = c.getString(c.getColumnIndexOrThrow(SqlHelper.GOOUID));
		channelCount = c.getInt(c.getColumnIndexOrThrow(SqlHelper.TOTAL_COUNT));
	}

	public String getName() {
		return name;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getUID() {
		return uid;
	}

	public int getChannelCount() {
		return channelCount;
	}
}
