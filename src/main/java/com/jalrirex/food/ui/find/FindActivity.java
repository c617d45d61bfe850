/*
 * Builds the discovery screen: a title bar with a search button, a category grid, a county grid, a
 * collapsible city grid and a past-themes grid, all inside a pull-to-refresh scroll view. Both
 * network requests post their replies to the one handler. The handler first closes any progress
 * dialog and refresh animation, then routes by msg.what: 9 carries a ConfigDataBean that refills
 * the category and region adapters, and 25 carries a theme list that is appended to the history
 * grid. Views and the scroll view must be bound before the first request, since the handler
 * touches them. Grid taps open ShopListAct with a type code that it reads back.
 */
package com.jalrirex.food.ui.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.adpter.GridAdapterArea;
import com.jalrirex.food.adpter.GridAdapterCategory;
import com.jalrirex.food.adpter.GridAdapterHistoryTheme;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.CommonController;
import com.jalrirex.food.model.ConfigDataBean;
import com.jalrirex.food.model.RegionBean;
import com.jalrirex.food.model.ShopCategory;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.model.template.MultiResult;
import com.jalrirex.food.model.template.Result;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.ui.search.SearchActivity;
import com.jalrirex.food.ui.theme.ThemeHistoryActivity;
import com.jalrirex.food.ui.theme.ThemeSigleActivity;
import com.jalrirex.food.view.GridViewForScorllview;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.util.LogUtils;
import com.ocean.util.ObjTool;

/**
 * 发现
 *
 * Discovery screen with a category grid, two region grids and a past-themes grid, all
 * refreshed through one handler. Two requests run at startup: find configs from initView and
 * the theme list from onCreate.
 */
public class FindActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>{

	private PullToRefreshScrollView pullToRefreshScrollView;
	private GridViewForScorllview mGridViewCategory;
	private GridViewForScorllview mGridViewArea;
	private GridViewForScorllview mGridViewAreaOther;
	private GridViewForScorllview mGridViewHistoryTheme;
	private GridAdapterCategory mAdapterCategory;
	private GridAdapterArea mAdapterArea;
	private GridAdapterArea mAdapterAreaOther;
	private GridAdapterHistoryTheme mAdapterHistoryTheme;
	private TextView mTvCategory;
	private TextView mTvArea;
	private TextView mTvAreaOther;
	private TextView mTvHistoryThemeMore;
	private View mTvWangqihuigu;  //往期回顾
	/**
	 * Reset to 0 on pull-down and raised by one in each getData call.
	 */
	private int pageNumber;   

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_layout);
		// initView binds every view and sets pullToRefreshScrollView before it starts the configs
		// request, so the handler never meets a null view. The dialog shown next is closed by
		// whichever reply arrives first.
		initView();
		showProgreessDialog();
		CommonController.getInstance().requestThemeFaxian(handler);
	}
	
	private void initTitleView(){
		initTitle();
		titleTv.setText("发现");
		// setCompoundDrawables uses the drawable's bounds as they are, so they are set to its
		// minimum size first or the icon would not show at a usable size.
		Drawable drawable= getResources().getDrawable(R.drawable.search_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
        titleRightTv.setCompoundDrawables(null, null, drawable, null);
        titleLeftImg.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(this);
        
        mGridViewCategory =(GridViewForScorllview) findViewById(R.id.gridview_category);
        mGridViewArea =(GridViewForScorllview) findViewById(R.id.gridview_area);
        mGridViewAreaOther =(GridViewForScorllview) findViewById(R.id.gridview_area_other);
        mGridViewHistoryTheme =(GridViewForScorllview) findViewById(R.id.gridview_history_theme);
        
        // Two separate GridAdapterArea instances keep the county and city lists apart; onItemClick
        // tells them apart by the id of the grid.
        mAdapterCategory =new GridAdapterCategory(this);
        mAdapterArea =new GridAdapterArea(this);
        mAdapterAreaOther =new GridAdapterArea(this);
        mAdapterHistoryTheme =new GridAdapterHistoryTheme(this);
        
        mGridViewCategory.setAdapter(mAdapterCategory);
        mGridViewArea.setAdapter(mAdapterArea);
        mGridViewAreaOther.setAdapter(mAdapterAreaOther);
        mGridViewHistoryTheme.setAdapter(mAdapterHistoryTheme);
        
        mGridViewCategory.setOnItemClickListener(this);
        mGridViewArea.setOnItemClickListener(this);
        mGridViewAreaOther.setOnItemClickListener(this);
        mGridViewHistoryTheme.setOnItemClickListener(this);
        
        mTvCategory =(TextView) findViewById(R.id.tv_category);
        mTvArea =(TextView) findViewById(R.id.tv_area);
        mTvAreaOther =(TextView) findViewById(R.id.tv_area_other);
        mTvAreaOther.setOnClickListener(this);
        mTvHistoryThemeMore =(TextView) findViewById(R.id.tv_history_more);
        mTvHistoryThemeMore.setOnClickListener(this);
        // The more link and the past-themes heading stay hidden until doMsgEnvent1 receives a
        // theme list that ObjTool.isNotNull accepts.
        mTvHistoryThemeMore.setVisibility(View.GONE);
        
        mTvWangqihuigu =findViewById(R.id.tv_history_theme);
        mTvWangqihuigu.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_area_other:
			// Each tap toggles the whole city grid: visible becomes gone, and gone or invisible
			// becomes visible.
			if(mGridViewAreaOther.getVisibility()==View.VISIBLE){
				mGridViewAreaOther.setVisibility(View.GONE);
			}else{
				mGridViewAreaOther.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_history_more:
			turnToActivity(ThemeHistoryActivity.class,false);
			break;
		case R.id.title_right_tv:
			turnToActivity(SearchActivity.class,false);
			break;
		default:
			break;
		}
	}
	
	private void initView(){
		initTitleView();
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		// BOTH enables pull-down and pull-up, and each of them leads to getData.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshScrollView.setOnRefreshListener(this);
		CommonController.getInstance().requestFindConfigs(handler);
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
            PullToRefreshBase<ScrollView> refreshView) {
        String mLabel = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(mLabel);
        // Pull-down restarts the counter at 0 so that getData raises it to 1; the grids themselves
        // are replaced in initData, not here.
        pageNumber=0;
        getData();
    }

	@Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        getData();
    }
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Dispatches on the id of the tapped grid, so one listener serves all four grids. The int
		// "type" put in each bundle is what ShopListAct reads in onCreate: 0 makes it treat "bean"
		// as a ShopCategory, and 1 as a RegionBean.
		switch (arg0.getId()) {
		case R.id.gridview_category:
			ShopCategory categoryBean =(ShopCategory) mAdapterCategory.getItem(position);
			Bundle categoryBundle =new Bundle();
			categoryBundle.putInt("type", 0);
			categoryBundle.putSerializable("bean", categoryBean);
			turnToActivity(ShopListAct.class, categoryBundle,false);
			break;
		case R.id.gridview_area:
			RegionBean regionBean =(RegionBean) mAdapterArea.getItem(position);
			Bundle regionBundle =new Bundle();
			regionBundle.putInt("type", 1);
			regionBundle.putSerializable("bean", regionBean);
			turnToActivity(ShopListAct.class, regionBundle,false);
			break;
		case R.id.gridview_area_other:
			RegionBean regionOtherBean =(RegionBean) mAdapterAreaOther.getItem(position);
			// The city adapter can report a position as its more item; tapping that item expands
			// the grid in place instead of opening a shop list.
			if(mAdapterAreaOther.isMoreItem(position)){
				mAdapterAreaOther.setExpand(true);
			}else{
				Bundle bundle =new Bundle();
				bundle.putInt("type", 1);
				bundle.putSerializable("bean", regionOtherBean);
				turnToActivity(ShopListAct.class, bundle,false);
			}
			break;
		case R.id.gridview_history_theme:
			ThemeTopicBean topicBean =(ThemeTopicBean) mAdapterHistoryTheme.getItem(position);
			Bundle bundle =new Bundle();
			bundle.putInt("type", 1);
			bundle.putSerializable("bean", topicBean);
			turnToActivity(ThemeSigleActivity.class, bundle,false);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Requests the configs again and at once posts an empty message with what -5. handleMessage
	 * then closes the dialog and ends the refresh animation before falling to its default branch,
	 * so the pull indicator closes without waiting for the reply.
	 */
	public void getData(){
		pageNumber++;
		CommonController.getInstance().requestFindConfigs(handler);
		handler.sendEmptyMessage(-5);
	}
	
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			// These two steps run for every message, including what values that no case handles.
			dismissProgressDialog();
			pullToRefreshScrollView.onRefreshComplete();
			switch (msg.what) {
			case 9:
				doMsgEnvent(msg);
				break;
			case 25:
				doMsgEnvent1(msg);
				break;
			default:
				break;
			}
		};
	};

	protected void doMsgEnvent(Message msg) {
		// arg1 is the status. 1 carries a SingleResult<ConfigDataBean>, -1 and -3 show the network
		// tip, and any other value expects msg.obj to be a Result whose message is shown.
		switch (msg.arg1) {
		case 1:
			SingleResult<ConfigDataBean> result1 =(SingleResult<ConfigDataBean>)msg.obj;
			LogUtils.e("result0=="+result1);
			if(result1!=null&&ObjTool.isNotNull(result1.getData())){
				initData(result1.getData());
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
	protected void doMsgEnvent1(Message msg) {
		switch (msg.arg1) {
		case 1:
			MultiResult<ThemeTopicBean> result1 =(MultiResult<ThemeTopicBean>)msg.obj;
			LogUtils.e("result0=="+result1);
			if(result1!=null&&ObjTool.isNotNull(result1.getData())&&
			   ObjTool.isNotNull(result1.getData().getList())){
				
				// Theme items are appended with addDatas and never cleared here, so each success
				// reply adds its items to those already in the grid.
				mTvWangqihuigu.setVisibility(View.VISIBLE);
				mAdapterHistoryTheme.addDatas(result1.getData().getList());
				// The more link appears only for four or more themes: a list of 3 hides it, and a
				// list of 4 shows it.
				if(result1.getData().getList()!=null&&result1.getData().getList().size()>=4){
					mTvHistoryThemeMore.setVisibility(View.VISIBLE);
				}else{
					mTvHistoryThemeMore.setVisibility(View.GONE);
				}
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
	
	private void initData(ConfigDataBean data) {
		if(data!=null){
			// Each section is replaced only when its list is non-null. A null list leaves that
			// grid and its header as they were, so a partial config keeps the older data for the
			// missing parts.
			if(data.getCounty()!=null){
				mAdapterArea.clearDatas();
				mAdapterArea.addDatas(data.getCounty());
				mTvArea.setVisibility(View.VISIBLE);
			}
			if(data.getCity()!=null){
				mAdapterAreaOther.clearDatas();
				mAdapterAreaOther.addDatas(data.getCity());
				// Reloading the cities collapses the grid again, undoing any expand set by tapping
				// the more item.
				mAdapterAreaOther.setExpand(false);
				mTvAreaOther.setVisibility(View.VISIBLE);
			}
			if(data.getCategory()!=null){
				mAdapterCategory.clearDatas();
				mAdapterCategory.addDatas(data.getCategory());
				mTvCategory.setVisibility(View.VISIBLE);
			}
		}
	}
}
