/*
 * Searches shops by keyword, one page at a time. Pressing search trims the input, rejects it when
 * ObjTool.isNotNull fails, resets the page counter and the list, then requests page 1. Pulling at
 * the list end requests the next page for the same keyword. Replies reach handler, which appends
 * each page's shops to the adapter, and tapping a row opens that shop's detail screen.
 */
package com.jalrirex.food.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrirex.food.R;
import com.jalrirex.food.adpter.ShopListAdapter;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.CommonController;
import com.jalrirex.food.model.ShopBean;
import com.jalrirex.food.model.template.MultiResult;
import com.jalrirex.food.ui.find.ShopDetailAct;
import com.ocean.util.ObjTool;

/**
 * 搜索商家：按关键字分页，上拉加载下一页
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private EditText mEtContent;
	private PullToRefreshListView pullToRefreshListView;
	private ShopListAdapter adapter;
	private String keyword;
	/**
	 * Number of the last page requested; getData increments it before sending.
	 */
	private int pageNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		mEtContent = (EditText) findViewById(R.id.search_content);
		findViewById(R.id.tv_search).setOnClickListener(this);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setOnRefreshListener(this);
		adapter = new ShopListAdapter(this);
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_search) {
			String text = mEtContent.getText().toString().trim();
			if (!ObjTool.isNotNull(text)) {
				show("请输入搜索关键字");
				return;
			}
			keyword = text;
			// Reset together with the list, e.g. a new search sends page 1 and the next pull sends
			// page 2.
			pageNumber = 0;
			adapter.clearDatas();
			showProgreessDialog();
			getData();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getData();
	}

	private void getData() {
		pageNumber++;
		CommonController.getInstance().requestShopList(handler, null, null, keyword, pageNumber);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's loading header takes row 0.
		Bundle bundle = new Bundle();
		// E.g. tapping the first shop gives position 1, which is adapter index 0.
		bundle.putSerializable("bean", adapter.getItem(position - 1));
		turnToActivity(ShopDetailAct.class, bundle, false);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			// Called for every reply so that the pull indicator stops even when the page fails.
			pullToRefreshListView.onRefreshComplete();
			// Only replies with what 15 are handled; any other message still closes the dialog and
			// the refresh.
			if (msg.what == 15 && isResultOk(msg)) {
				adapter.addDatas(((MultiResult<ShopBean>) msg.obj).getData().getList());
			}
		};
	};
}
