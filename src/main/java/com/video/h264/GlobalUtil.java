package com.video.h264;

import com.dorberio.adapter.RecordFile;

import java.util.Arrays;

/** State shared by the screens. */
public class GlobalUtil {
	/** The file each channel is recording now, "" when it records none. */
	public static String[] luxiangFile = new String[16];
	static {
		Arrays.fill(luxiangFile, "");
	}

	/** Whether the play-mode setting is offered. */
	public static boolean OVSIUSEMODE = false;

	/** The recording being played back. */
	public static RecordFile recorFile;
}
