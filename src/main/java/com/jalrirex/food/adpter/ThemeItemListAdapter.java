/*
 * Lists theme entries as banner rows and turns a tap on a row into navigation chosen by the
 * entry's content type. The list passed to the constructor becomes the adapter's data, and
 * addDatas and clearDatas then change that same list and notify the view. getView inflates
 * author_aticle_item only for new views, sizes it to the full screen width, caches its children in
 * a ViewHolder, and on every bind sets the title, long title, cover image and a new click
 * listener.
 */
package com.jalrirex.food.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalrirex.food.model.ThemeBean;
import com.jalrirex.food.ui.WebViewAct;
import com.jalrirex.food.ui.find.ShopDetailAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ThemeItemListAdapter extends BaseAdapter {

	private Context context;
	private List<ThemeBean> userList = new ArrayList<ThemeBean>();
	 
	/**
	 * Keeps the caller's list by reference, so changes made by the caller or by addDatas and
	 * clearDatas are seen on both sides; a null list gives a count of zero.
	 */
	public ThemeItemListAdapter(Context context,List<ThemeBean> list) {
		super();
		this.context = context;
		userList=list;
	}
	@Override
	public int getCount() {
		return userList==null?0:userList.size();
	}
	@Override
	public ThemeBean getItem(int position) {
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
			int width=CustomApplication.getScreenWidth();
			// The row is sized from the full screen width: 1080 gives 1080 by 407 (305640/750,
			// truncated).
			viewHolder.layout.setLayoutParams(new AbsListView.LayoutParams(width,width*283/750));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		  final ThemeBean bean=userList.get(position);
		  viewHolder.tvTitle.setText(bean.getTitle());
		  viewHolder.tvDesc.setText(bean.getLong_title());
		  ImageLoader.getInstance().displayImage(bean.getCover(),viewHolder.img,ImgTool.options_home_maket);
		  // content type: 1 = shop, 2 = article, 3 = web link
		  viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is replaced on every bind and captures this position's bean, so a
				// recycled row opens the entry it now shows. Comparing with "1".equals means a
				// null type matches nothing, and any other type makes the tap do nothing.
				if("1".equals(bean.getContent_type())){
					Intent intent=new Intent(context,ShopDetailAct.class);
					intent.putExtra("type", 1);
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("id", bean.getContent_data().getShop_id());
					context.startActivity(intent);
				}else if("2".equals(bean.getContent_type())){
					// Like type 1, this opens ShopDetailAct with type 1 and the title, but the id
					// comes from article_id instead of shop_id.
					Intent intent=new Intent(context,ShopDetailAct.class);
					intent.putExtra("type", 1);
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("id", bean.getContent_data().getArticle_id());
					context.startActivity(intent);
				}else if("3".equals(bean.getContent_type())){
					// The link title and URL travel inside a Bundle under the extra "bundle", next
					// to a top-level type of 1.
					Bundle bundle=new Bundle();
					bundle.putString("title", bean.getContent_data().getLink_title());
					bundle.putString("url", bean.getContent_data().getLink_href());
					Intent jumpIntent=new Intent(context,WebViewAct.class);
					jumpIntent.putExtra("type", 1);
					jumpIntent.putExtra("bundle", bundle);
					context.startActivity(jumpIntent);
				}
			}
		});
				
		return convertView;
	}
	public void addDatas(List<ThemeBean> rows) {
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
