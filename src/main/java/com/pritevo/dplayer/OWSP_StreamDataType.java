package com.pritevo.dplayer;

/** What a stream carries. */
public enum OWSP_StreamDataType {
	OWSP_VIDEO_DATA
}
