/*
 * Keeps the software settings in one properties file in the app's data folder. Each save loads the
 * whole file, changes its own keys and writes everything back, so the switches and the view count
 * never erase each other.
 */
package com.dorberio.adapter;

import base.file.FileValues;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The software settings, kept in a file of the app's data folder so that they outlast the screen.
 */
public class SoftSettingDB {
	private static final File FILE = new File(FileValues.PROJECT_PATH, "softsetting.properties");
	private static final int PARAM_COUNT = 5;

	public static boolean[] getParam_System() {
		Properties p = load();
		boolean[] params = new boolean[PARAM_COUNT];
		for (int i = 0; i < params.length; i++) {
			// A key that is missing gives parseBoolean(null), which is false, so on a first run
			// all five switches read false.
			params[i] = Boolean.parseBoolean(p.getProperty("param" + i));
		}
		return params;
	}

	public static void saveParam_System(boolean[] params) {
		// Loads first so that keys this method does not touch, such as viewNums, survive the
		// rewrite in store; it writes params.length keys, not PARAM_COUNT.
		Properties p = load();
		for (int i = 0; i < params.length; i++) {
			p.setProperty("param" + i, String.valueOf(params[i]));
		}
		store(p);
	}

	public static int getViewNums() {
		// Falls back to 4 when the key is unset; a stored value that is not a number makes
		// parseInt throw.
		return Integer.parseInt(load().getProperty("viewNums", "4"));
	}

	public static void saveViewNums(int viewNums) {
		Properties p = load();
		p.setProperty("viewNums", String.valueOf(viewNums));
		store(p);
	}

	private static Properties load() {
		Properties p = new Properties();
		if (FILE.exists()) {
			try (InputStream in = new FileInputStream(FILE)) {
				p.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return p;
	}

	private static void store(Properties p) {
		try (OutputStream out = new FileOutputStream(FILE)) {
			p.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
