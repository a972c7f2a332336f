package com.video.h264;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.goolink.comm.EyeRemoteCommand;
import com.goolink.comm.RemoteDevice;
import com.goolink.comm.SourceIdent;
import com.pritevo.dplayer.OWSP_StreamDataType;
import com.pritevo.dplayer.OWSP_StreamType;

/**
 * Shows the video of one source: asks its device for the stream, draws each frame the device
 * hands back, sends the device remote commands and shifts the picture on the screen.
 */
public class EyeVideoView extends View {
	private static final int FRAME_INTERVAL_MS = 40;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			Bitmap frame = device.nextFrame();
			if (frame != null) {
				bitmap = frame;
				invalidate();
				handler.postDelayed(this, FRAME_INTERVAL_MS);
			}
		}
	};
	private final Rect dst = new Rect();
	private RemoteDevice device;
	private SourceIdent ident;
	private Bitmap bitmap;
	private boolean running;
	private int maxConnectNum = 1;
	private boolean fillView;
	private float shiftX, shiftY;

	public EyeVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxConnectNum(int maxConnectNum) {
		this.maxConnectNum = maxConnectNum;
	}

	/**
	 * Opens the stream of the source and starts drawing its frames. A recording (playRecord) is
	 * the one in GlobalUtil.recorFile. The device sends video only, so the last five arguments,
	 * which choose the stream's other parts, are not used.
	 */
	public void requestSource(SourceIdent ident, OWSP_StreamType streamType,
			OWSP_StreamDataType dataType, boolean video, Handler listener, int streamCount,
			boolean audio, Object tag) {
		stopSource(false);
		this.ident = ident;
		device = RemoteDevice.get(ident.uid);
		device.openStream(ident, ident.playRecord ? GlobalUtil.recorFile.fileName : null);
		running = true;
		handler.post(nextFrame);
	}

	/** True: the picture fills the view; false: it keeps its proportions. */
	public void setVideoStyle(boolean fillView) {
		this.fillView = fillView;
		invalidate();
	}

	/** Closes the stream; clearImage also drops the last frame. */
	public void stopSource(boolean clearImage) {
		handler.removeCallbacks(nextFrame);
		if (running) {
			device.closeStream();
			running = false;
		}
		if (clearImage) {
			bitmap = null;
			invalidate();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Sends a remote command to the device of the source. */
	public void changeImage(EyeRemoteCommand cmd) {
		if (running) {
			device.command(ident, cmd);
		}
	}

	/** Shifts the picture on the screen. */
	public void changeImage(float xChange, float yChange) {
		shiftX += xChange;
		shiftY += yChange;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		int w = getWidth(), h = getHeight();
		if (fillView) {
			dst.set(0, 0, w, h);
		} else {
			float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
			int bw = (int) (bitmap.getWidth() * scale), bh = (int) (bitmap.getHeight() * scale);
			dst.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
		}
		dst.offset((int) shiftX, (int) shiftY);
		canvas.drawBitmap(bitmap, null, dst, null);
	}
}
