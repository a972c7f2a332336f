/*
 * Checks that the four setting spinners are saved when the screen is left and shown again on the
 * next visit, starting from an empty data folder. It also checks that the play-mode row follows
 * GlobalUtil.OVSIUSEMODE. tearDown resets that static flag so it does not carry into other tests.
 */
package com.pritevo.dplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.video.h264.GlobalUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoftSettingTest {

	@Before
	public void setUp() {
		DataFolder.reset();
	}

	@After
	public void tearDown() {
		GlobalUtil.OVSIUSEMODE = false;
	}

	private static int[] selections(SoftSetting s) {
		return new int[] { ((Spinner) s.findViewById(R.id.spinner1)).getSelectedItemPosition(),
				((Spinner) s.findViewById(R.id.spinner2)).getSelectedItemPosition(),
				((Spinner) s.findViewById(R.id.spinner3)).getSelectedItemPosition(),
				((Spinner) s.findViewById(R.id.spinner4)).getSelectedItemPosition() };
	}

	@Test
	public void chosenValuesAreSavedOnLeavingAndShownOnNextVisit() {
		GlobalUtil.OVSIUSEMODE = true;
		ActivityController<SoftSetting> first = Robolectric.buildActivity(SoftSetting.class).setup();
		SoftSetting s = first.get();
		assertEquals(View.VISIBLE, s.findViewById(R.id.softsetting_playmode).getVisibility());
		// With no saved settings, each spinner starts at position 1.
		assertEquals("[1, 1, 1, 1]", java.util.Arrays.toString(selections(s)));

		int[] ids = { R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4 };
		int[] chosen = { 0, 0, 1, 0 };
		for (int i = 0; i < ids.length; i++) {
			((Spinner) s.findViewById(ids[i])).setSelection(chosen[i]);
		}
		// Running the looper lets the spinners' selection callbacks run before the screen is taken
		// down.
		shadowOf(Looper.getMainLooper()).idle();
		// pause, stop and destroy take the first screen all the way out; the choices must survive
		// this so that a second screen can show them again.
		first.pause().stop().destroy();

		SoftSetting again = Robolectric.buildActivity(SoftSetting.class).setup().get();
		assertEquals("[0, 0, 1, 0]", java.util.Arrays.toString(selections(again)));
	}

	@Test
	public void playModeRowIsHiddenWhenModeIsOff() {
		SoftSetting s = Robolectric.buildActivity(SoftSetting.class).setup().get();
		assertEquals(View.GONE, s.findViewById(R.id.softsetting_playmode).getVisibility());
	}
}
