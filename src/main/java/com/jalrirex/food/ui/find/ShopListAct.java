/*
 * Opens with a category or a region taken from the "bundle" extra that FindActivity sends, and
 * loads pages of shops from requestShopList into one ShopListAdapter. Pages are counted in
 * pageNumber: the first load and each pull-up ask for the next page and append it, while pull-down
 * clears the list and starts again at page 1. Only replies with what 15 are handled, but every
 * reply closes the dialog and the refresh animation. The title button sends the loaded shops to
 * ShopListMapAct, and a row tap opens ShopDetailAct with that shop.
 */
package com.jalrirex.food.ui.find;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.food.R;
import com.jalrirex.food.adpter.ShopListAdapter;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.CommonController;
import com.jalrirex.food.model.RegionBean;
import com.jalrirex.food.model.ShopBean;
import com.jalrirex.food.model.ShopCategory;
import com.jalrirex.food.model.template.MultiResult;
import com.jalrirex.food.model.template.Result;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.ocean.util.ObjTool;

import java.io.Serializable;

/**
 * 商家列表
 *
 * Lists shops for one category (type 0) or one region (type 1), paged by pull-up, with a map
 * of the loaded shops.
 */
public class ShopListAct extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	private ShopListAdapter adapter;
	private PullToRefreshListView pullToRefreshListView;
	private String categoryId;
	private String regionId;
	private int pageNumber;   
	private int type =0;   //0:商家分类  1：商家区域（市，区）
	private String title;
	ShopCategory categoryBean;
	RegionBean regionBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_layout);
		// Only type 0 or 1 fills an id and a title. Any other value leaves both ids and the title
		// null, and requestShopList then receives two null ids.
		type = this.getIntent().getBundleExtra("bundle").getInt("type");
		if(type==0){
			categoryBean = (ShopCategory) this.getIntent().getBundleExtra("bundle").getSerializable("bean");
			// Only one of categoryId and regionId is set for a given type; the other stays null
			// when passed to requestShopList.
			categoryId = categoryBean.getCate_id();
			title = categoryBean.getCate_title();
		}else if(type==1){
			regionBean = (RegionBean) this.getIntent().getBundleExtra("bundle").getSerializable("bean");
			regionId = regionBean.getRegion_id();
			title = regionBean.getRegion_title();
		}
		initView();
	}
	
	private void initTitleView(){
		initTitle();
		titleTv.setText(title);
	}
	
	private void initView(){
		initTitleView();
		Drawable drawable= getResources().getDrawable(R.drawable.icon_gcoding);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
        titleRightTv.setCompoundDrawables(null, null, drawable, null);
		titleRightTv.setOnClickListener(this);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(this);
		if(adapter==null){
			adapter = new ShopListAdapter(this);
		}
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
		// The first request goes out here and asks for page 1, because pageNumber starts at 0.
		showProgreessDialog();
		getData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        String mLabel = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(mLabel);
        // Example: after pages 1 and 2 have loaded, pull-down resets the counter to 0 and clears
        // the rows, so getData asks for page 1 again into an empty adapter.
        pageNumber=0;
        if(adapter!=null)adapter.clearDatas();
        getData();
    }

	@Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
    }
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		LogUtils.e("arg2==="+arg2);
		// Positions from the refreshable ListView count its header row, so position 1 maps to
		// adapter item 0.
		ShopBean bean =(ShopBean) adapter.getItem(arg2-1);
		LogUtils.e("bean==="+bean);
		Bundle bundle =new Bundle();
		bundle.putSerializable("bean", bean);
		turnToActivity(ShopDetailAct.class, bundle,false);
	}
	
	public void getData(){
		pageNumber++;
		CommonController.getInstance().requestShopList(handler,categoryId,regionId,null,pageNumber);
	}
	
	
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			pullToRefreshListView.onRefreshComplete();
			switch (msg.what) {
			case 15:
				doMsgEnvent(msg);
				break;
			default:
				break;
			}
		};
	};

	protected void doMsgEnvent(Message msg) {
		switch (msg.arg1) {
		case 1:
			MultiResult<ShopBean> result0 =(MultiResult<ShopBean>)msg.obj;
			if(result0!=null&&ObjTool.isNotNull(result0.getData())){
				LogUtils.e("result0=="+result0.getData());
				// Results are appended to the rows already shown; clearing happens only in
				// onPullDownToRefresh.
				adapter.addDatas(result0.getData().getList());
			}
			break;
		case -3:
		case -1:
			show(R.string.tip_network_exception);
			break;
		default:
			Result result =(Result)msg.obj;
			String errorStr = result.getMessage();
			show(errorStr);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_right_tv:
			Intent intent =new Intent(ShopListAct.this,ShopListMapAct.class);
			// The map screen reads this list back under the same "list" key.
			intent.putExtra("list", (Serializable)adapter.getDatas());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
