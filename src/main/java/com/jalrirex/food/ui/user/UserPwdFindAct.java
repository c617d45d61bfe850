package com.jalrirex.food.ui.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;

/**
 * @Name 密码找回
 */
public class UserPwdFindAct extends BaseActivity {
	
	/**
	 * Shows the page handed in the "url" extra under the "title" extra.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		initTitle();
		titleTv.setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webview);
		// Links open inside this screen rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
