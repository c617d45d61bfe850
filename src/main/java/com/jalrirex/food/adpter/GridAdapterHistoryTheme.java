/*
 * Fills a grid of theme topics, each cell a square thumbnail with the topic title laid over its
 * bottom edge. Topics come from a private list that addDatas appends to and clearDatas empties,
 * each change notifying the grid. A cell is inflated from find_item_history_theme and sized only
 * when no recycled view is passed in; its views are then held in a ViewHolder tag and rebound with
 * the title and a thumbnail loaded by the shared ImageLoader.
 */
package com.jalrirex.food.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.CustomApplication;
import com.jalrirex.food.base.ImgTool;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.util.DPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridAdapterHistoryTheme extends BaseAdapter {
	private Context context;
	private List<ThemeTopicBean> dataList = new ArrayList<ThemeTopicBean>();
	 protected int type;

	LayoutInflater inflater;

	public GridAdapterHistoryTheme(Context c) {
		super();
		this.context = c;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item_history_theme, null);
			viewHolder = new ViewHolder();
			viewHolder.tvName=(TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.imgTop=(ImageView)convertView.findViewById(R.id.img_top);
			// Each cell is half of the screen width minus the dip2px(context, 35) margin: on a
			// 1080 screen with a 105 margin, width is 975 and each image side is 487, integer
			// division dropping the remainder.
			int width=CustomApplication.getScreenWidth()-DPUtil.dip2px(context, 35);
			viewHolder.imgTop.setLayoutParams(new FrameLayout.LayoutParams(width/2,width/2));
			// The title is as wide as the image but wraps its height, and BOTTOM gravity in the
			// FrameLayout pins it to the image's lower edge.
			FrameLayout.LayoutParams parms=new FrameLayout.LayoutParams(width/2, FrameLayout.LayoutParams.WRAP_CONTENT);
			parms.gravity=Gravity.BOTTOM;
			viewHolder.tvName.setLayoutParams(parms);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		  final ThemeTopicBean bean=dataList.get(position);
		  viewHolder.tvName.setText(bean.getTopic_title());
		  ImageLoader.getInstance().displayImage(bean.getTopic_thumb(),viewHolder.imgTop,ImgTool.options_home_maket);
		
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public ThemeTopicBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0, so ids do not tell cells apart; getItem(position) is the way to
		// reach a cell's bean.
		return 0;
	}
	
	
	public void addDatas(List<ThemeTopicBean> list) {
		if (list != null) {
			dataList.addAll(list);
			this.notifyDataSetChanged();
		}
	}
	public void clearDatas() {
		dataList.clear();
		this.notifyDataSetChanged();
	}
	
	class ViewHolder {
		public TextView tvName;
		public ImageView imgTop;
	}
}
