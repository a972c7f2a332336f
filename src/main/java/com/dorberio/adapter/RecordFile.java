package com.dorberio.adapter;

import java.io.Serializable;

/** A recording kept on a device: the file's name there and the channel it was recorded on. */
public class RecordFile implements Serializable {
	private static final long serialVersionUID = 1L;

	public String fileName;
	public byte channel;

	public RecordFile(String fileName, byte channel) {
		this.fileName = fileName;
		this.channel = channel;
	}
}
