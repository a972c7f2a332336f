/*
 * Plays a recording against a stored device that has four channels. On channel 2 the player opens
 * the device's stream for the named recording and draws its frames. Two-finger spreads and pinches
 * become zoom commands, and Back closes the stream. Channel 4 opens nothing. setUp resets the
 * folder, stores the device and reloads the device manager singleton so that it holds this store.
 */
package com.pritevo.dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorberio.adapter.RecordFile;
import com.goolink.comm.EyeRemoteCommand;
import com.goolink.comm.RemoteDevice;
import com.video.h264.EyeVideoView;
import com.video.h264.GlobalUtil;

import common.device.EyeDeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordPlayTest {

	@Before
	public void setUp() {
		DataFolder.reset();
		DataFolder.storeDevice("porch", "admin", "pw", "UID-PORCH", 4);
		EyeDeviceManager.getInstance().loadStoreAll();
	}

	/**
	 * The file name is passed twice: once as the title extra and once inside the RecordFile, whose
	 * channel selects the stream.
	 */
	private RecordPlay play(int channel) {
		return Robolectric.buildActivity(RecordPlay.class, new Intent()
				.putExtra("recordName", "porch").putExtra("fileName", "rec_0800.264")
				.putExtra("recordFile", new RecordFile("rec_0800.264", (byte) channel))).setup().get();
	}

	private static MotionEvent twoFingers(int action, float spacing) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Both pointers are at height 100 and the second is spacing px right of the first, so
			// spacing is the distance between the fingers.
			coords[i].x = 100 + i * spacing;
			coords[i].y = 100;
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void playsRecordingFramesZoomsOnPinchAndStopsOnBack() {
		RecordPlay player = play(2);
		assertEquals("rec_0800.264", ((TextView) player.findViewById(R.id.recorename)).getText().toString());
		RemoteDevice device = RemoteDevice.get("UID-PORCH");
		assertEquals(2, device.getStream().channel);
		assertTrue(device.getStream().playRecord);
		assertEquals("rec_0800.264", device.getRecording());
		assertEquals("rec_0800.264", GlobalUtil.recorFile.fileName);

		EyeVideoView view = player.findViewById(R.id.luxiangPlay);
		// Running the main looper lets EyeVideoView's posted frame runnable fetch its first frame.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.isRunning());
		assertNotNull(view.getBitmap());

		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
		// The spacing grows from 100 to 160, a spread, then shrinks to 90, a pinch; each should
		// reach the device as exactly one command, in that order.
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 160));
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 90));
		assertEquals(Arrays.asList(EyeRemoteCommand.ZoomIn, EyeRemoteCommand.ZoomOut), device.getCommands());

		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
		assertFalse(view.isRunning());
		// After Back the device reports no open stream.
		assertNull(device.getStream());
	}

	@Test
	public void channelTheDeviceLacksRequestsNothing() {
		// Channels are counted from 0, so four channels means 0 to 3. As in
		// EyeSetting.getSettingIdent, channel 4 is not below the count of 4, so no source is
		// requested.
		RecordPlay player = play(4);
		shadowOf(Looper.getMainLooper()).idle();
		EyeVideoView view = player.findViewById(R.id.luxiangPlay);
		assertFalse(view.isRunning());
		assertNull(view.getBitmap());
		assertNull(RemoteDevice.get("UID-PORCH").getStream());
	}
}
