package com.goolink.comm;

/** Commands sent to a device about the picture it sends. */
public enum EyeRemoteCommand {
	ZoomIn, ZoomOut
}
