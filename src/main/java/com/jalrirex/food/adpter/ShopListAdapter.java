/*
 * Presents shops in a list, each row showing the shop title, category title, region title and a
 * thumbnail loaded by the shared ImageLoader. The adapter keeps its own list, which addDatas
 * appends to and clearDatas empties, each notifying the list view, and getDatas hands out that
 * same list. Rows are inflated from shop_item only when there is no recycled view, and their
 * children are kept in a ViewHolder tag for cheap rebinding.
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
import com.jalrirex.food.base.ImgTool;
import com.jalrirex.food.model.ShopBean;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter {

	private Context context;
	private List<ShopBean> userList = new ArrayList<ShopBean>();
	 protected int type;
	public ShopListAdapter(Context context) {
		super();
		this.context = context;
	}
	@Override
	public int getCount() {
		return userList.size();
	}
	@Override
	public ShopBean getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvShopname=(TextView)convertView.findViewById(R.id.tv_shopname);
			viewHolder.tvCategory=(TextView)convertView.findViewById(R.id.tv_category);
			viewHolder.tvAdress=(TextView)convertView.findViewById(R.id.tv_adress);
			viewHolder.img=(ImageView)convertView.findViewById(R.id.img);
			viewHolder.layout=convertView.findViewById(R.id.layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		  final ShopBean bean=userList.get(position);
		  // Concatenating with an empty string turns each value into a String before setText, so a
		  // null field shows as the text null rather than a blank.
		  viewHolder.tvShopname.setText(""+bean.getShop_title());
		  viewHolder.tvCategory.setText(""+bean.getCate_title());
		  viewHolder.tvAdress.setText(""+bean.getRegion_title());
		  // The cover URL is logged at error level on every bind, while the image shown comes from
		  // the thumb field.
		  LogUtils.e("img=="+bean.getShop_cover());
		  ImageLoader.getInstance().displayImage(bean.getShop_thumb(),viewHolder.img,ImgTool.options_home_maket);
				
		return convertView;
	}
	public void addDatas(List<ShopBean> rows) {
		if (rows != null) {
			userList.addAll(rows);
			this.notifyDataSetChanged();
		}
	}
	public void clearDatas() {
		userList.clear();
		this.notifyDataSetChanged();
	}
	/**
	 * Returns the live list, not a copy; changing it directly does not call notifyDataSetChanged,
	 * so the list view is not told to redraw.
	 */
	public List<ShopBean> getDatas(){
		return userList;
	}
	
	
	
class ViewHolder {
		
		public TextView tvShopname;
		public View layout;
		public TextView tvCategory;
		public ImageView img;
		public TextView tvAdress;
		
	}
	
}
