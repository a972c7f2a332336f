/*
 * Lets the user pick a channel and a start date and time for a camera device, then turns those
 * choices into a photo-server URL and opens it in ShowPhotoActivity. onCreate builds the views,
 * sets the default times and looks up the device named by the "current" intent extra. Tapping the
 * start or end time row posts a message to datePickHandler, which shows a managed date dialog.
 * Setting a date opens a time picker, and every change is mirrored into the two time labels by
 * updateDisplay. The search listener reads the shared date fields, chanelNumber and the device's
 * user, password and UID to build the request.
 */
package com.pritevo.dplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zxing.decoding.Base64Utils;
import com.zxing.decoding.MothTransForCharUtils;

import common.device.EyeDeviceInfo;
import common.device.EyeDeviceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class SearchPhotoPage extends Activity {

	private final static int SHOW_DATAPICK = 0;
	private final static int SHOW_DATAPICK2 = 2;
	private static final int DATE_DIALOG_ID = 1;
	private static final int DATE_DIALOG_ID2 = 2;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMin;

	private int mYear2;
	private int mMonth2;
	private int mDay2;
	private int mHour2;
	private int mMin2;
	private boolean showTime1 = false;
	private boolean showTime2 = false;
	/**
	 * Start fields use the suffix-less names and end fields the "2" suffix; months are 0-based as
	 * Calendar gives them, so every formatted month adds 1.
	 */
	private int mChannelId; // 通道号
	private TextView channel_TV; // **通道 显示
	private TextView type_TV; // 录像类型 显示
	private TextView startTime_TV; // 开始时间 显示
	private TextView endTime_TV;
	/**
	 * Static, so the last chosen channel is shared by all instances in the process; "00" is the
	 * all-channels choice.
	 */
	private static String chanelNumber = "00";
	// 摄像头
	private EyeDeviceInfo deviceInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 取消默认弹出键盘
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(android.R.style.Theme_Black_NoTitleBar);

		getIntent().getStringExtra("current");
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		assert deviceMgr.isLoaded();
		// The device store is loaded here and again in initData before the lookup.
		deviceMgr.loadStoreAll();
		this.initView();
		this.initData();
	}

	@SuppressWarnings("null")
	private void initView() {
		this.setContentView(R.layout.searchpage);
		TextView title_TV = (TextView) this.findViewById(R.id.textView1);
		title_TV.setText(this.getString(R.string.searchimage));

		this.findViewById(R.id.channellayout).setOnClickListener(
				new channelClickListener());
		this.findViewById(R.id.recodrtype).setOnClickListener(
				new typeClickListener());
		RelativeLayout recodrtype_RL = (RelativeLayout) this
				.findViewById(R.id.recodrtype);
		// The record type and end time rows are hidden, so only the channel and the start time can
		// be changed on screen.
		recodrtype_RL.setVisibility(View.GONE);

		this.findViewById(R.id.starttimelayout).setOnClickListener(
				new DateButtonOnClickListener());
		this.findViewById(R.id.endtimelayout).setOnClickListener(
				new DateButtonOnClickListener());
		RelativeLayout endTime_RL = (RelativeLayout) this
				.findViewById(R.id.endtimelayout);
		endTime_RL.setVisibility(View.GONE);
		channel_TV = (TextView) this.findViewById(R.id.channelMask2);
		type_TV = (TextView) this.findViewById(R.id.recordtypetext);
		startTime_TV = (TextView) this.findViewById(R.id.startTime2);
		endTime_TV = (TextView) this.findViewById(R.id.endTime2);
		this.findViewById(R.id.searchFlies2).setOnClickListener(
				new searchClickListener());
		channel_TV.setText(this.getString(R.string.allchannel));
		type_TV.setText(this.getString(R.string.allequip));
		// Must run after the TextViews are found, because it ends by calling updateDisplay, which
		// writes into them.
		setDateTime(1);
	}

	private void initData() {
		String deviceName = this.getIntent().getStringExtra("current");
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		assert deviceMgr.isLoaded();
		deviceMgr.loadStoreAll();
		// deviceInfo is read later by the search listener, so a name with no match leaves nothing
		// for it to use.
		this.deviceInfo = deviceMgr.getDeviceInfo(deviceName);
	}

	/**
	 * Each message first clears the matching showTime flag so the next date pick may open its time
	 * picker. Then it shows dialog 1 or 2; SHOW_DATAPICK2 and DATE_DIALOG_ID2 are both 2.
	 */
	Handler datePickHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SHOW_DATAPICK: {
				Log.e("", "showDialog");
				showTime1 = false;
				showDialog(DATE_DIALOG_ID);
				break;
			}

			case SHOW_DATAPICK2:
				showTime2 = false;
				showDialog(DATE_DIALOG_ID2);
				break;
			default:
				break;
			}
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMin = minute;
			updateDisplay();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener2 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour2 = hourOfDay;
			mMin2 = minute;
			updateDisplay();
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only the first onDateSet after each showing acts. The flag stays set until
			// datePickHandler clears it, so repeated callbacks do not open a second time picker.
			// The picker opens on the stored hour and minute in 24-hour form.
			if (!showTime1) {
				showTime1 = true;
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				updateDisplay();
				(new TimePickerDialog(SearchPhotoPage.this, mTimeSetListener,
						mHour, mMin, true)).show();
			}
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			if (!showTime2) {
				showTime2 = true;
				mYear2 = year;
				mMonth2 = monthOfYear;
				mDay2 = dayOfMonth;
				updateDisplay();
				(new TimePickerDialog(SearchPhotoPage.this, mTimeSetListener2,
						mHour2, mMin2, true)).show();
			}
		}
	};

	/**
	 * Activity.showDialog calls this only the first time for each id and reuses that dialog later.
	 * The dates passed here are the field values at first display. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			break;
		case DATE_DIALOG_ID2:
			dialog = new DatePickerDialog(this, mDateSetListener2, mYear2,
					mMonth2, mDay2);
			break;

		default:
			break;
		}
		return dialog;
	}

	class DateButtonOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// A new Message has what = 0, which is SHOW_DATAPICK, so a view that matches neither
			// id opens the start-date dialog.
			Message msg = new Message();
			if (v.getId() == R.id.starttimelayout) {
				msg.what = SHOW_DATAPICK;
			} else if (v.getId() == R.id.endtimelayout) {
				msg.what = SHOW_DATAPICK2;
			}
			datePickHandler.sendMessage(msg);
		}
	}

	class channelClickListener implements OnClickListener {
		public void onClick(View view) {
			// The list from getChannelStr always opens with item 0 checked; picking an item is
			// handled by dialogOnClickListener.
			new AlertDialog.Builder(SearchPhotoPage.this)
					.setTitle(getResources().getText(R.string.channelMask))
					.setSingleChoiceItems(getChannelStr(), 0,
							new dialogOnClickListener()).setPositiveButton("",
							null).setNegativeButton("", null).show();
		}
	}

	class searchClickListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			String url = "http://bak.photoserver.example/view/photo/";
			Calendar c = Calendar.getInstance();
			int currentYear = c.get(Calendar.YEAR);
			int currentMoth = c.get(Calendar.MONTH);
			int currentDay = c.get(Calendar.DAY_OF_MONTH);
			// Year, three-character month from MothTransForCharUtils, then a two-digit day; for
			// example day 5 adds "05". The value is today's date, not the picked one.
			String currentDate = currentYear
					+ MothTransForCharUtils.getMonth3Char(currentMoth)
					+ (currentDay < 10 ? "0" + currentDay : currentDay);
			String date = mYear
					+ MothTransForCharUtils.getMonth3Char(mMonth)
					+ (mDay < 10 ? "0" + mDay : mDay);
			String userName = deviceInfo.getUser();
			// The password is URI-encoded so it can sit as a path segment; an empty password
			// becomes "%20" so the segment is not empty.
			String password = Uri.encode(deviceInfo.getPassword());
			if (password.equals("")) {
				password = "%20";
			}
			String uid = deviceInfo.getUID();
			// Today's date plus the UID is Base64-encoded. It is then URL-encoded so '+', '/' and
			// '=' from Base64 do not break the path.
			String timeUid64 = currentDate + uid;
			timeUid64 = new String(Base64Utils.encode(timeUid64.getBytes()));
			try {
				timeUid64 = URLEncoder.encode(timeUid64, "ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// yyyyMMdd from the picked start date; month index 2 and day 7 give "...0307".
			String startDate = mYear
					+ (mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1) + "")
					+ (mDay < 10 ? "0" + (mDay) : (mDay) + "");

			// HHmm with seconds fixed to "00"; 9:05 gives "090500". The end time fields are not
			// used in the URL.
			String startTime = ((mHour < 10) ? "0" + mHour : mHour + "") + ((mMin < 10) ? "0" + mMin : mMin + "") + "00";

			// Path order: encoded date-and-UID token, user, password, two-digit channel, start
			// date, start time.
			url = url + timeUid64 + "/" + userName + "/" + password + "/"
					+ chanelNumber + "/" + startDate + "/" + startTime;
			startActivity(new Intent(SearchPhotoPage.this,
					ShowPhotoActivity.class).putExtra("url", url).putExtra(
					"uid", deviceInfo.getUID()));
		}
	}

	class typeClickListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
		}
	}

	/**
	 * Returns 17 labels: index 0 is all channels and indexes 1 to 16 are the channel label
	 * followed by the number. The index picked later becomes chanelNumber.
	 */
	public String[] getChannelStr() {
		String[] channels = new String[17];
		for (int i = 0; i < channels.length; i++) {
			if (i == 0)
				channels[i] = this.getResources().getString(R.string.allchannel);
			else {
				channels[i] = this.getResources()
						.getString(R.string.IDS_Channel) + i;
			}
		}
		return channels;
	}

	/**
	 * Writes both labels as year-MM-dd-HH-mm-00. Month index 0, day 3 and 8:30 give
	 * "...-01-03-08-30-00".
	 */
	private void updateDisplay() {
		StringBuilder startTimes = new StringBuilder();
		startTimes.append(mYear).append("-")
				.append(
						(mMonth + 1 < 10) ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append(
						(mDay < 10) ? "0" + mDay : mDay).append("-")
				.append((mHour < 10) ? "0" + mHour : mHour).append("-").append(
						(mMin < 10) ? "0" + mMin : mMin).append("-00");
		startTime_TV.setText(startTimes);
		StringBuilder endTimes = new StringBuilder();
		endTimes.append(mYear2).append("-")
				.append(
						(mMonth2 + 1 < 10) ? "0" + (mMonth2 + 1)
								: (mMonth2 + 1)).append("-").append(
						(mDay2 < 10) ? "0" + mDay2 : mDay2).append("-").append(
						(mHour2 < 10) ? "0" + mHour2 : mHour2).append("-")
				.append((mMin2 < 10) ? "0" + mMin2 : mMin2).append("-00");
		endTime_TV.setText(endTimes);
	}

	class dialogOnClickListener implements
			android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			// Pads the list index to two digits: 3 gives "03", 12 gives "12", 0 gives "00".
			chanelNumber = (which < 10) ? ("0" + which) : (which + "");
			if (which == 0) {
				channel_TV.setText(getString(R.string.allchannel));
			} else {
				channel_TV.setText(getString(R.string.IDS_Channel) + which);
			}
		}
	}

	/**
	 * Only id 1 sets values: start is today at 00:00 and end is today at 23:59. Any id still
	 * refreshes the labels.
	 */
	private void setDateTime(int id) {
		switch (id) {
		case 1: {
			Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mYear2 = c.get(Calendar.YEAR);
			mMonth2 = c.get(Calendar.MONTH);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			mDay2 = c.get(Calendar.DAY_OF_MONTH);
			mHour = 0;
			mHour2 = 23;
			mMin = 0;
			mMin2 = 59;
			break;
		}
		default:
			break;
		}
		updateDisplay();
	}

}
