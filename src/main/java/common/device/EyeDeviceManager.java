package common.device;

import android.database.Cursor;

import com.video.h264.SqlHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/** The devices the user stored, read from SqlHelper's EyeDevice table. */
public class EyeDeviceManager {
	private static EyeDeviceManager instance;
	private final Map<String, EyeDeviceInfo> devices = new LinkedHashMap<String, EyeDeviceInfo>();
	private boolean loaded;

	public static synchronized EyeDeviceManager getInstance() {
		if (instance == null) {
			instance = new EyeDeviceManager();
		}
		return instance;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Reads all the stored devices again. */
	public synchronized void loadStoreAll() {
		devices.clear();
		SqlHelper sql = new SqlHelper(null);
		sql.iterate(new SqlHelper.IterateCallBack() {
			@Override
			public void onIterate(Cursor cursor) {
				EyeDeviceInfo info = new EyeDeviceInfo(cursor);
				devices.put(info.getName(), info);
			}
		});
		sql.close();
		loaded = true;
	}

	/** The stored device of that name, or null. */
	public synchronized EyeDeviceInfo getDeviceInfo(String name) {
		return devices.get(name);
	}
}
