/*
 * Binds article beans to full-width banner rows of food_favourable_layout, each with a title, a
 * description and a cover image fetched by the shared ImageLoader. Data lives in a private list
 * filled by addDatas and emptied by clearDatas, and each change is followed by
 * notifyDataSetChanged so the list redraws. A row is inflated and sized only when convertView is
 * null; its child views are then kept in a ViewHolder tag for later binds.
 */
package com.jalrirex.food.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.CustomApplication;
import com.jalrirex.food.base.ImgTool;
import com.jalrirex.food.model.AticleBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FoodFaverateAdapter extends BaseAdapter {
	private Context context;
	private List<AticleBean> dataList = new ArrayList<AticleBean>();
	 protected int type;

	LayoutInflater inflater;

	public FoodFaverateAdapter(Context c) {
		super();
		this.context = c;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.food_favourable_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle=(TextView)convertView.findViewById(R.id.tv_title);
			viewHolder.tvDesc=(TextView)convertView.findViewById(R.id.tv_desc);
			viewHolder.img=(ImageView)convertView.findViewById(R.id.img);
			viewHolder.layout=convertView.findViewById(R.id.layout);
			// Image and row sizes are fixed once per inflated view. On a 1080 px screen both
			// are 1080x407 (1080*283/750, truncated).
			int width=CustomApplication.getScreenWidth();
			viewHolder.img.setLayoutParams(new RelativeLayout.LayoutParams(width,width*283/750));
			viewHolder.layout.setLayoutParams(new AbsListView.LayoutParams(width,width*283/750));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		  // The bean is read again on every call, so a recycled row shows the data for its current
		  // position; position must be below getCount or the list throws.
		  final AticleBean bean=dataList.get(position);
		  viewHolder.tvTitle.setText(bean.getArticle_title());
		  viewHolder.tvDesc.setText(bean.getArticle_description());
		  ImageLoader.getInstance().displayImage(bean.getArticle_cover(),viewHolder.img,ImgTool.options_home_maket);
		
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AticleBean getItem(int position) {
		// Looks the bean up by index with no bounds check; a position outside 0 to getCount()-1
		// throws IndexOutOfBoundsException.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id, so a row's id changes after addDatas or clearDatas.
		return position;
	}
	
	
	public void addDatas(List<AticleBean> rows) {
		if (rows != null) {
			dataList.addAll(rows);
			this.notifyDataSetChanged();
		}
	}
	/**
	 * Empties the list and notifies even when it was already empty; calling this before addDatas
	 * replaces the rows instead of appending to them.
	 */
	public void clearDatas() {
		dataList.clear();
		this.notifyDataSetChanged();
	}
	
	class ViewHolder {
		public TextView tvTitle;
		public View layout;
		public TextView tvDesc;
		public ImageView img;
		
	}
}
