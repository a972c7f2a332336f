/*
 * Shows the page at the "url" intent extra in a WebView and puts the "uid" extra in the title
 * text. A WebViewClient hides the progress bar when loading ends. On a load error it also swaps
 * the WebView for the internet message. A WebChromeClient feeds load progress into the bar, and
 * the back key walks the WebView history before leaving the activity.
 */
package com.pritevo.dplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShowPhotoActivity extends Activity {
	private WebView webview;
	private ProgressBar pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 取消默认弹出键盘
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setTheme(android.R.style.Theme_Black_NoTitleBar);
		this.initView();
	}

	private boolean flag = true;
	private RelativeLayout tittlebarsysy;
	private TextView Internet_TV;

	private void initView() {
		this.setContentView(R.layout.activity_showphoto);
		Internet_TV = (TextView) this.findViewById(R.id.internet_tv);
		tittlebarsysy = (RelativeLayout) this.findViewById(R.id.tittlebarsysy);

		TextView uid = (TextView) this.findViewById(R.id.textView1);
		uid.setText(this.getIntent().getStringExtra("uid"));
		pd = (ProgressBar) this.findViewById(R.id.pd);
		webview = (WebView) this.findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		// 设置支持javascript脚本 开启js支持
		webSettings.setJavaScriptEnabled(true);
		// SINGLE_COLUMN layout fits page content, such as images, to the WebView width.
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);// 把图片调整到适合webview的大小
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条风格
		webview.loadUrl(this.getIntent().getStringExtra("url"));
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				 pd.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On error the progress bar and the page are hidden and the internet message is
				// shown instead.
				super.onReceivedError(view, errorCode, description, failingUrl);
				pd.setVisibility(View.GONE);
				Internet_TV.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				 pd.setProgress(newProgress);
			}
		});
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while there is one. Only with no history does the
		// default handling run and close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Public, with a View argument, so it fits an onClick handler set in the layout; it closes the
	 * activity.
	 */
	public void back(View view) {
		finish();
	}
}
