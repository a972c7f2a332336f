/*
 * Checks how the photo viewer handles its WebView. The progress view stays until the page
 * finishes, and a load error replaces the page with the no-network text. Back steps through the
 * page history while there is any, and the first child of the title bar closes the screen.
 */
package com.pritevo.dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotoActivityTest {
	private static final String URL = "http://localhost/view/photo/x";

	private ShowPhotoActivity start() {
		return Robolectric.buildActivity(ShowPhotoActivity.class,
				new Intent().putExtra("url", URL).putExtra("uid", "GOO123")).setup().get();
	}

	@Test
	public void pageLoadHidesProgressAndBackWalksHistoryThenControlCloses() {
		ShowPhotoActivity photo = start();
		WebView web = photo.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(URL, shadow.getLastLoadedUrl());
		assertEquals(View.VISIBLE, photo.findViewById(R.id.pd).getVisibility());
		// Robolectric loads nothing, so the test calls the installed WebViewClient's callback
		// itself.
		shadow.getWebViewClient().onPageFinished(web, URL);
		assertEquals(View.GONE, photo.findViewById(R.id.pd).getVisibility());

		shadow.pushEntryToHistory(URL);
		shadow.pushEntryToHistory(URL + "/next");
		// With two history entries, Back is consumed by one goBack and the activity stays open.
		assertTrue(photo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(photo.isFinishing());

		// The back control is found by its position as child 0 of the title bar, so reordering
		// that layout breaks this lookup.
		View backControl = ((android.view.ViewGroup) photo.findViewById(R.id.tittlebarsysy)).getChildAt(0);
		backControl.performClick();
		assertTrue(photo.isFinishing());
	}

	@Test
	public void loadErrorShowsNoNetworkTextInsteadOfPage() {
		ShowPhotoActivity photo = start();
		WebView web = photo.findViewById(R.id.webview);
		// The error callback is called directly; the test checks only the three visibility changes
		// it must cause.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", URL);
		assertEquals(View.GONE, photo.findViewById(R.id.pd).getVisibility());
		assertEquals(View.VISIBLE, photo.findViewById(R.id.internet_tv).getVisibility());
		assertEquals(View.GONE, web.getVisibility());
	}
}
