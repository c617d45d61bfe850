/*
 * Feeds a list view with article rows, each showing a title, a description and a cover image
 * loaded by the shared ImageLoader with ImgTool.options_home_maket. Rows come from an internal
 * list that starts empty, grows through addDatas and empties through clearDatas, and both calls
 * notify the view so it asks for rows again. getView inflates author_aticle_item only when no
 * recycled view is passed in, keeps its children in a ViewHolder stored as the view tag, and later
 * binds only rebind text and image.
 */
package com.jalrirex.food.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.CustomApplication;
import com.jalrirex.food.base.ImgTool;
import com.jalrirex.food.model.AticleBean;
import com.jalrirex.food.util.DPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CookAutohorListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter; outside code reaches it only through addDatas, clearDatas and getItem.
	 */
	private List<AticleBean> userList = new ArrayList<AticleBean>();
	 protected int type;
	public CookAutohorListAdapter(Context context) {
		super();
		this.context = context;
	}
	@Override
	public int getCount() {
		return userList.size();
	}
	@Override
	public AticleBean getItem(int position) {
		return userList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.author_aticle_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle=(TextView)convertView.findViewById(R.id.tv_title);
			viewHolder.tvDesc=(TextView)convertView.findViewById(R.id.tv_desc);
			viewHolder.img=(ImageView)convertView.findViewById(R.id.img);
			viewHolder.layout=convertView.findViewById(R.id.layout);
			// Row height follows the width at 283/750: with a 1080 screen and a dip2px result of
			// 30, the row is 1050 by 396 (297150/750, truncated).
			int width=CustomApplication.getScreenWidth()-DPUtil.dip2px(context, 10);
			viewHolder.layout.setLayoutParams(new AbsListView.LayoutParams(width,width*283/750));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		  final AticleBean bean=userList.get(position);
		  viewHolder.tvTitle.setText(bean.getArticle_title());
		  viewHolder.tvDesc.setText(bean.getArticle_description());
		  ImageLoader.getInstance().displayImage(bean.getArticle_cover(),viewHolder.img,ImgTool.options_home_maket);
				
		return convertView;
	}
	/**
	 * A null argument is ignored without notifying; new rows go after those already held, so
	 * successive pages accumulate.
	 */
	public void addDatas(List<AticleBean> rows) {
		if (rows != null) {
			userList.addAll(rows);
			this.notifyDataSetChanged();
		}
	}
	public void clearDatas() {
		userList.clear();
		this.notifyDataSetChanged();
	}
	
	
	
class ViewHolder {
		
		public TextView tvTitle;
		public View layout;
		public TextView tvDesc;
		public ImageView img;
		
	}
	
}
