/*
 * Lists the items of one theme topic, which is read from the "bean" entry of the launching Bundle.
 * It loads page 1 on creation and one more page for each pull at the list end, always for the same
 * topic id. handler appends each successful page to the adapter. The launching Intent must carry
 * that Bundle with the bean.
 */
package com.jalrirex.food.ui.theme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrirex.food.R;
import com.jalrirex.food.adpter.ThemeItemListAdapter;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.CommonController;
import com.jalrirex.food.model.ThemeBean;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.model.template.MultiResult;

import java.util.ArrayList;

/**
 * 单个主题：主题来自 "bundle" 中的 "bean"，列出它的内容，上拉加载下一页
 */
public class ThemeSigleActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshListView;
	private ThemeItemListAdapter adapter;
	private ThemeTopicBean topic;
	private int pageNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_single);
		topic = (ThemeTopicBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
		initTitle();
		titleTv.setText(topic.getTopic_title());
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setOnRefreshListener(this);
		// Starts empty; pages are added only through addDatas.
		adapter = new ThemeItemListAdapter(this, new ArrayList<ThemeBean>());
		pullToRefreshListView.setAdapter(adapter);
		showProgreessDialog();
		getData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getData();
	}

	private void getData() {
		// pageNumber starts at 0, so the first call asks for page 1 and the second for page 2.
		pageNumber++;
		CommonController.getInstance().reqestThemeSingleContent(handler, topic.getTopic_id(), pageNumber);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			pullToRefreshListView.onRefreshComplete();
			// Only replies with what 24 are handled; the dialog and indicator close for every
			// reply.
			if (msg.what == 24 && isResultOk(msg)) {
				adapter.addDatas(((MultiResult<ThemeBean>) msg.obj).getData().getList());
			}
		};
	};
}
