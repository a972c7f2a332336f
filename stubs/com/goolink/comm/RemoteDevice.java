package com.goolink.comm;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote device, which can't be had here: it takes a stream request and the
 * remote commands, and hands back plain frames in place of its decoded H.264 ones. A frame is one
 * colour, made from the channel, the zoom the commands set and the frame's number.
 */
public class RemoteDevice {
	private static final int FRAME_WIDTH = 352, FRAME_HEIGHT = 288;
	private static final Map<String, RemoteDevice> DEVICES = new HashMap<String, RemoteDevice>();

	private final List<EyeRemoteCommand> commands = new ArrayList<EyeRemoteCommand>();
	private SourceIdent stream;
	private String recording;
	private int frameCount;
	private int zoom;

	/** The device of that UID. */
	public static synchronized RemoteDevice get(String uid) {
		RemoteDevice device = DEVICES.get(uid);
		if (device == null) {
			device = new RemoteDevice();
			DEVICES.put(uid, device);
		}
		return device;
	}

	/** Starts the stream of the source: the live picture, or the named recording. */
	public synchronized void openStream(SourceIdent ident, String recording) {
		this.stream = ident;
		this.recording = recording;
		frameCount = 0;
	}

	public synchronized void closeStream() {
		stream = null;
	}

	/** The source being streamed, or null. */
	public synchronized SourceIdent getStream() {
		return stream;
	}

	public synchronized String getRecording() {
		return recording;
	}

	/** The next frame of the stream, or null when none is open. */
	public synchronized Bitmap nextFrame() {
		if (stream == null) {
			return null;
		}
		frameCount++;
		Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.rgb(stream.channel * 50 % 256, zoom * 30 % 256, frameCount % 256));
		return frame;
	}

	public synchronized void command(SourceIdent ident, EyeRemoteCommand cmd) {
		commands.add(cmd);
		zoom = Math.max(0, zoom + (cmd == EyeRemoteCommand.ZoomIn ? 1 : -1));
	}

	/** The commands received so far. */
	public synchronized List<EyeRemoteCommand> getCommands() {
		return new ArrayList<EyeRemoteCommand>(commands);
	}
}
