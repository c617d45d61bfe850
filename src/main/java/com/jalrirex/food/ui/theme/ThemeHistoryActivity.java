/*
 * Lists past theme topics in a grid. It loads page 1 as soon as it opens and the next page each
 * time the user pulls at the grid end. Each reply on handler closes the dialog and the pull
 * indicator, and a successful one appends that page's topics to the adapter. Tapping a topic opens
 * ThemeSigleActivity with the topic under "bean" and type 1.
 */
package com.jalrirex.food.ui.theme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalrirex.food.R;
import com.jalrirex.food.adpter.GridAdapterHistoryTheme;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.CommonController;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.model.template.MultiResult;

/**
 * 往期回顾：全部往期主题，上拉加载下一页
 */
public class ThemeHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<GridView> {

	private PullToRefreshGridView gridView;
	private GridAdapterHistoryTheme adapter;
	/**
	 * Last page requested; it starts at 0, so the first getData asks for page 1 and each pull asks
	 * for the next one.
	 */
	private int pageNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_history_layout);
		initTitle();
		titleTv.setText("往期回顾");
		gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.setOnRefreshListener(this);
		adapter = new GridAdapterHistoryTheme(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		showProgreessDialog();
		getData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		getData();
	}

	private void getData() {
		pageNumber++;
		CommonController.getInstance().requestThemeHistory(handler, pageNumber);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		// Here position is used as the adapter index with no offset, unlike the search list.
		bundle.putSerializable("bean", adapter.getItem(position));
		turnToActivity(ThemeSigleActivity.class, bundle, false);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			gridView.onRefreshComplete();
			// Only replies with what 26 are handled; the dialog and indicator close for every
			// reply.
			if (msg.what == 26 && isResultOk(msg)) {
				adapter.addDatas(((MultiResult<ThemeTopicBean>) msg.obj).getData().getList());
			}
		};
	};
}
