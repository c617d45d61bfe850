package com.jalrirex.food.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;

/**
 * 网页：标题和地址来自 "bundle" 中的 title 和 url
 */
public class WebViewAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		initTitle();
		titleTv.setText(bundle.getString("title"));
		WebView webView = (WebView) findViewById(R.id.webview);
		// Links open inside this screen rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(bundle.getString("url"));
	}
}
