/*
 * Checks the photo search screen for a stored device. It covers the default channel and start
 * time, changing both through dialogs, the viewer URL built from the device, channel and time, and
 * the photo viewer that loads that URL. A second test stores a password with reserved characters
 * and expects them to be percent-escaped in the URL.
 */
package com.pritevo.dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import common.device.EyeDeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SearchPhotoPageTest {

	@Before
	public void setUp() {
		DataFolder.reset();
		DataFolder.storeDevice("garage", "admin", "", "GOO123", 16);
		// The device list screen loads the store before it opens the search.
		EyeDeviceManager.getInstance().loadStoreAll();
	}

	@Test
	public void searchOpensViewerWithUrlOfDeviceChannelAndStart() throws Exception {
		SearchPhotoPage page = Robolectric.buildActivity(SearchPhotoPage.class,
				new Intent().putExtra("current", "garage")).setup().get();
		TextView channel = page.findViewById(R.id.channelMask2);
		// The defaults are all channels and today at midnight, shown as yyyy-MM-dd-HH-mm-ss.
		assertEquals("All channels", channel.getText().toString());
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		assertEquals(today + "-00-00-00",
				((TextView) page.findViewById(R.id.startTime2)).getText().toString());

		page.findViewById(R.id.channellayout).performClick();
		// Item 12 reads Channel 12, so item n is channel n and item 0 is all channels.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(12);
		assertEquals("Channel 12", channel.getText().toString());

		page.findViewById(R.id.starttimelayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so (2024, 1, 5) is 5 February and is shown as 2024-02-05.
		dateDialog.updateDate(2024, 1, 5);
		dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		timeDialog.updateTime(7, 5);
		// The time dialog is taken as the latest dialog only after the date is confirmed and the
		// looper has run. 7:05 becomes 07-05, and the seconds stay at 00.
		timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-02-05-07-05-00",
				((TextView) page.findViewById(R.id.startTime2)).getText().toString());

		// The expected token is built from today's date, not the picked date: yyyyMMMdd with US
		// month names, followed by the UID, then Base64-encoded and URL-escaped.
		String token = URLEncoder.encode(Base64.getEncoder().encodeToString(
				(new SimpleDateFormat("yyyyMMMdd", Locale.US).format(new Date()) + "GOO123").getBytes()),
				"ISO-8859-1");
		String base = "http://bak.photoserver.example/view/photo/" + token + "/admin/%20/";
		page.findViewById(R.id.searchFlies2).performClick();
		Intent viewer = shadowOf(page).getNextStartedActivity();
		assertEquals(ShowPhotoActivity.class.getName(), viewer.getComponent().getClassName());
		// After the user and password, the path holds the channel as two digits, the date as
		// yyyyMMdd and the time as HHmmss, here 12/20240205/070500.
		assertEquals(base + "12/20240205/070500", viewer.getStringExtra("url"));
		assertEquals("GOO123", viewer.getStringExtra("uid"));

		page.findViewById(R.id.channellayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("All channels", channel.getText().toString());
		page.findViewById(R.id.searchFlies2).performClick();
		viewer = shadowOf(page).getNextStartedActivity();
		// All channels is sent as channel 00.
		assertEquals(base + "00/20240205/070500", viewer.getStringExtra("url"));

		ShowPhotoActivity photo = Robolectric.buildActivity(ShowPhotoActivity.class, viewer).setup().get();
		assertEquals("GOO123", ((TextView) photo.findViewById(R.id.textView1)).getText().toString());
		// The viewer shows the UID as its title and loads exactly the URL it was given.
		assertEquals(viewer.getStringExtra("url"),
				shadowOf((android.webkit.WebView) photo.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void searchEscapesThePasswordInTheUrl() {
		DataFolder.storeDevice("porch", "admin", "p/w d#1", "GOO456", 4);
		EyeDeviceManager.getInstance().loadStoreAll();
		SearchPhotoPage page = Robolectric.buildActivity(SearchPhotoPage.class,
				new Intent().putExtra("current", "porch")).setup().get();
		page.findViewById(R.id.searchFlies2).performClick();
		String url = shadowOf(page).getNextStartedActivity().getStringExtra("url");
		// Each reserved character is escaped on its own: / becomes %2F, space becomes %20 (not +)
		// and # becomes %23.
		assertTrue(url, url.contains("/admin/p%2Fw%20d%231/00/"));
	}
}
