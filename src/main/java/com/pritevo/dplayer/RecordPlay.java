/*
 * Full-screen activity that plays back a recorded file. onCreate reads the record name, file name
 * and RecordFile from the launching Intent and loads settings through EyeSetting. It then asks the
 * EyeVideoView for a VOD video stream on the file's channel. ViewTouchListener turns two-finger
 * pinches into zoom commands, and Back stops the stream before finishing.
 */
package com.pritevo.dplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorberio.adapter.RecordFile;
import com.goolink.comm.EyeRemoteCommand;
import com.goolink.comm.SourceIdent;
import com.umeng.analytics.MobclickAgent;
import com.video.h264.EyeVideoView;
import com.video.h264.GlobalUtil;

import common.setting.EyeSetting;

import java.util.TimerTask;

public class RecordPlay extends Activity {
	TextView fileNameText;
	
	EyeSetting mSetting;
	private EyeVideoView mFocusVideoView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
			super.onCreate(savedInstanceState);
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setTheme(android.R.style.Theme_Black_NoTitleBar);
			setContentView(R.layout.recordplay);
			
			mFocusVideoView = (EyeVideoView)findViewById(R.id.luxiangPlay);
			mFocusVideoView.setOnTouchListener(new ViewTouchListener());
			
			fileNameText = (TextView)findViewById(R.id.recorename);
			
			Intent intent = getIntent();
			String recordName  = intent.getStringExtra("recordName");
			String fileName  = intent.getStringExtra("fileName");
			
			fileNameText.setText(fileName);
			
			RecordFile recordFile = (RecordFile)intent.getSerializableExtra("recordFile");
			
			mSetting = new EyeSetting(this);
			// Runs before getSettingIdent below, which resolves the channel through this same
			// EyeSetting.
			mSetting.setDeviceInfo(recordName);
			
			SourceIdent ident = getSettingIdent(recordFile.channel);
			// With no source for the channel, no stream is requested.
			if(ident != null)
			{
				ident.setPlayRecord(true);
				GlobalUtil.recorFile = recordFile;
				
				mFocusVideoView.setMaxConnectNum(2);
				mFocusVideoView.requestSource(ident, OWSP_StreamType.OWSP_STREAM_VOD, OWSP_StreamDataType.OWSP_VIDEO_DATA, true, null, 1,false,null);
				mFocusVideoView.setVideoStyle(true);
			}
	}
	
	public SourceIdent getSettingIdent(byte chanIndex)
	{
		return mSetting.getSettingIdent(chanIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Stops the stream before finishing; returning false reports the Back key as not
			// consumed.
			mFocusVideoView.stopSource(true);
			finish();
			retValue = false;
		}else{
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	class ExitTask extends TimerTask{
		@Override
		public void run(){
			finish();
		}
	}
	
	/**
	 * Starts in DRAG on the first touch and switches to ZOOM when a second finger lands more than
	 * 5 pixels from the first. In ZOOM, each move compares the new finger spacing with the last
	 * one.
	 */
	private class ViewTouchListener implements View.OnTouchListener{
		
		private static final int NONE = 0;
		private static final int DRAG = 1;
		private static final int ZOOM = 2;
		
		private int start = 0, end = 0,startY=0,endY=0,pointerCount=0,m_Long=0;      
		private float oldDist;
	    private PointF startPoint = new PointF();
	    private PointF midPoint = new PointF();
	    private int mode = NONE;
	    private int count = 0;
	    private long firClick = 0;
	    private long secClick = 0;
	    private boolean move;//标识图像是否已被移动或缩放，是为true 否为false
	    private boolean isFull = true;  
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking removes the pointer index, so ACTION_POINTER_DOWN matches for any extra
			// finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
					move = false;
					pointerCount = event.getPointerCount();
					if(pointerCount == 1){
					start = (int)event.getRawX();
				    startY = (int)event.getRawY();
					}
					m_Long = 0;
					startPoint.set(event.getRawX(), event.getRawY());
					mode = DRAG;
				break;
			
			case MotionEvent.ACTION_MOVE:
					// pointerCount changes only on DOWN and POINTER_DOWN, so once a second finger
					// lands this filter stops applying. Example: a one-finger move of (6, -4)
					// pixels is dropped.
					if(pointerCount == 1 ){
					end = (int)event.getRawX();
					endY = (int)event.getRawY();
					int changeX = end - start;
					int changeY = endY - startY;
					// 单指移动距离过小时忽略
					if (changeX < 10 && changeX > -10 && changeY < 10
							&& changeY > -10)
						break;
				}
					if(mode == ZOOM){
						float newDist = spacing(event);
						// Example: spacing going from 100 to 120 gives 1.2 and one ZoomIn, and 100
						// to 90 gives 0.9 and one ZoomOut. Equal spacing sends nothing, and saving
						// newDist makes the next step relative.
						float scale = newDist / oldDist;
						if (scale > 1) {
							changeImage(EyeRemoteCommand.ZoomIn);
						}
						if (scale < 1) {
							changeImage(EyeRemoteCommand.ZoomOut);
						}
						oldDist = newDist;
					}
				break;
			
			case MotionEvent.ACTION_POINTER_DOWN:
					move = false;
					pointerCount = event.getPointerCount();
					oldDist = spacing(event);
					 
					// A spread of 5 pixels or less stays in DRAG, so a zero or tiny oldDist is
					// never divided by.
					if (oldDist > 5f) {
						midPoint(midPoint, event);
						mode = ZOOM;
					}
				break;
			}
			return true;
		}
		
		private void changeImage(EyeRemoteCommand cmd)
		{
			move = true;
			// Sends a command only while the view runs and has a frame, but move is set either
			// way.
			if(mFocusVideoView.isRunning()&&mFocusVideoView.getBitmap()!=null)
			{
				mFocusVideoView.changeImage(cmd);
			}
			
		}
		
		private void changeImage(float xChange,float yChange)
		{
			move = true;
			if(mFocusVideoView.isRunning()&&mFocusVideoView.getBitmap()!=null)
			{
				mFocusVideoView.changeImage(xChange,yChange);
			}
		}
		
		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
		
		private float spacing(MotionEvent event) {
			// If there are fewer than two pointers, getX(1) throws and the spacing counts as 0.
			try{
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
			}catch(IllegalArgumentException e){
				return 0;
			}
		}
		
		/**
		 * Flips the requested orientation between sensor portrait and sensor landscape, only while
		 * a frame is showing.
		 */
		private void setFullScrean()
		{
			if(mFocusVideoView.isRunning()&&mFocusVideoView.getBitmap()!=null)
			{
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){   
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}else{    
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					}
			}
		
		}

	}
	
}
