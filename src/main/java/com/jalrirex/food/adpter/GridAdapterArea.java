/*
 * Drives a grid of region names that can collapse to its first eight cells. getCount and
 * isMoreItem both read the isExpand flag and the list size, so the grid shows every item when
 * expanded or when there are eight or fewer, and otherwise eight cells whose last one shows dots.
 * setExpand changes the flag and notifies the grid so it counts again, and addDatas and clearDatas
 * change the data the same way.
 */
package com.jalrirex.food.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.model.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class GridAdapterArea extends BaseAdapter {
	private List<RegionBean> dataList = new ArrayList<RegionBean>();
	protected int type;
	private boolean isExpand=false;
	LayoutInflater inflater;
	private Context context;

	public GridAdapterArea(Context c) {
		super();
		this.context = c;
		inflater = LayoutInflater.from(context);
	}

	// BaseAdapter---------------------------------------
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the name text is bound here; the top image view is looked up and cached but never
		// set.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item_area, null);
			viewHolder = new ViewHolder();
			viewHolder.tvName=(TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.imgTop=(ImageView)convertView.findViewById(R.id.img_top);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		  final RegionBean bean=dataList.get(position);
		  viewHolder.tvName.setText(bean.getRegion_title());
		  // The real name is set first and then overwritten for the eighth cell: with 12 regions
		  // collapsed, cells 0 to 6 show names and cell 7 shows dots, and after setExpand(true)
		  // all 12 names appear.
		  if(isMoreItem(position)){
			  viewHolder.tvName.setText("····");
		  }
				
		return convertView;
	}

	// collapsed: shows at most 8 items, the last one acting as a "more" item
	@Override
	public int getCount() {
		if (isExpand || dataList.size()<=8) {
			return dataList.size();
		} else
			return 8;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	public void addDatas(List<RegionBean> list) {
		if (list != null) {
			dataList.addAll(list);
			this.notifyDataSetChanged();
		}
	}
	public void clearDatas() {
		dataList.clear();
		this.notifyDataSetChanged();
	}
	public void setExpand(boolean b){
		isExpand=b;
		notifyDataSetChanged();
	}

	/**
	 * With exactly 8 regions this is false for every position, so no name is hidden.
	 */
	public boolean isMoreItem(int position) {
		return position == 7&&dataList.size()>8 && !isExpand;
	}

	class ViewHolder {
		public TextView tvName;
		public ImageView imgTop;
	}
	
}
