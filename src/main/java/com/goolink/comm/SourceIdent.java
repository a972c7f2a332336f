package com.goolink.comm;

/** Names a source of video: a device, by its UID, and one of its channels. */
public class SourceIdent {
	public final String uid;
	public final byte channel;
	public boolean playRecord;

	public SourceIdent(String uid, byte channel) {
		this.uid = uid;
		this.channel = channel;
	}

	/** True when the source is a recording played back rather than the live picture. */
	public void setPlayRecord(boolean playRecord) {
		this.playRecord = playRecord;
	}
}
