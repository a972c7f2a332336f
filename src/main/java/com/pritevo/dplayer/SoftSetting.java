/*
 * Edits stored app settings with four spinners: view count, original or covered video, receive
 * mode, and home or outer network. getValues reads SoftSettingDB into fields in onCreate. The
 * spinners are set from those fields, and their shared listener writes each choice back into the
 * fields. onPause saves the fields, so changes are stored whenever the screen loses focus.
 */
package com.pritevo.dplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dorberio.adapter.SoftSettingDB;
import com.umeng.analytics.MobclickAgent;
import com.video.h264.GlobalUtil;

public class SoftSetting extends Activity {
	/**
	 * Each boolean maps to spinner index 0 when true and index 1 when false; autoSetting has no
	 * spinner and is passed through unchanged.
	 */
	boolean original;
	boolean receiveSetting;
	boolean autoSetting;
	boolean homeSetting;
	Spinner spinner1;
	Spinner spinner2;
	Spinner spinner3;
	Spinner spinner4;
	int screenSetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(android.R.style.Theme_Black_NoTitleBar);
		this.setContentView(R.layout.softsetting);
		prepare();
	}

	private void prepare() {
		initValues();

		// With OVSIUSEMODE off, the play mode row is hidden and the receive row takes the
		// bottom-of-list background.
		if (!GlobalUtil.OVSIUSEMODE) {
			this.findViewById(R.id.softsetting_playmode).setVisibility(
					View.GONE);
			this.findViewById(R.id.softsetting_receivemodel).setBackgroundResource(R.drawable.blog_bg_list_below);
		}

		spinner1 = (Spinner) this.findViewById(R.id.spinner1);
		spinner2 = (Spinner) this.findViewById(R.id.spinner2);
		spinner3 = (Spinner) this.findViewById(R.id.spinner3);
		spinner4 = (Spinner) this.findViewById(R.id.spinner4);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				new String[] { "1", "4" });
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, new String[] {
						getResources().getString(R.string.video_original),
						getResources().getString(R.string.clean_covered) });
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, new String[] {
						getResources().getString(R.string.realtime),
						getResources().getString(R.string.quality) });
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, new String[] {
						getResources().getString(R.string.home),
						getResources().getString(R.string.outer) });
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter1);
		spinner2.setAdapter(adapter2);
		spinner3.setAdapter(adapter3);
		spinner4.setAdapter(adapter4);

		// Stored view counts other than 1 or 4 also show "4".
		if (screenSetting == 1) {
			spinner1.setSelection(0);
		} else if (screenSetting == 4) {
			spinner1.setSelection(1);
		} else {
			spinner1.setSelection(1);
		}
		spinner2.setSelection(original ? 0 : 1);
		spinner3.setSelection(receiveSetting ? 0 : 1);
		spinner4.setSelection(homeSetting ? 0 : 1);

		spinner1.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner2.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner3.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner4.setOnItemSelectedListener(new SpinnerSelectedListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	class SpinnerSelectedListener implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> av, View v, int index,
				long arg3) {
			// One listener serves all four spinners and tells them apart by identity. For
			// spinner1, index 0 means 1 view and index 1 means 4.
			if (av == spinner1) {
				if (index == 0) {
					screenSetting = 1;
				} else if (index == 1) {
					screenSetting = 4;
				}
			} else if (av == spinner2) {
				if (index == 0) {
					original = true;
				} else {
					original = false;
				}
			} else if (av == spinner3) {
				if (index == 0) {
					receiveSetting = true;
				} else {
					receiveSetting = false;
				}
			} else if (av == spinner4) {
				if (index == 0) {
					homeSetting = true;
				} else {
					homeSetting = false;
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}

	private void initValues() {
		getValues();
	}

	private void getValues() {
		// The setting array is read by position: 1 receive, 2 auto, 3 home, 4 original; index 0 is
		// not used here.
		boolean[] settings = SoftSettingDB.getParam_System();
		screenSetting = SoftSettingDB.getViewNums();
		receiveSetting = settings[1];
		autoSetting = settings[2];
		homeSetting = settings[3];
		original = settings[4];
	}

	private void saveValues() {
		// A fresh array is written, so index 0 is saved as false.
		boolean[] settings = new boolean[5];
		settings[1] = receiveSetting;
		settings[2] = autoSetting;
		settings[3] = homeSetting;
		settings[4] = original;
		SoftSettingDB.saveParam_System(settings);
		SoftSettingDB.saveViewNums(screenSetting);
	}

	@Override
	protected void onPause() {
		// Saving before super.onPause stores the spinner choices whenever the activity is left,
		// not only on exit.
		saveValues();
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
