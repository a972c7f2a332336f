package com.pritevo.dplayer;

import base.file.FileValues;

import com.video.h264.SqlHelper;

import java.io.File;

/** The host's part: the app's data folder, which Android makes on a phone, made empty. */
public class DataFolder {
	public static File reset() {
		File dir = new File(FileValues.PROJECT_PATH);
		delete(dir);
		dir.mkdirs();
		return dir;
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Stores a device as the app's device list does. */
	public static void storeDevice(String name, String user, String password, String uid, int channels) {
		SqlHelper sql = new SqlHelper(null);
		sql.insert(name, user, password, "", 0, channels, 0, 0, "", 0, 0, "", uid, "0");
		sql.close();
	}
}
