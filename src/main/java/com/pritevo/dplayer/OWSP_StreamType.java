package com.pritevo.dplayer;

/** The kind of stream asked of a device. */
public enum OWSP_StreamType {
	/** A recording kept on the device, played on demand. */
	OWSP_STREAM_VOD
}
