/*
 * Backs a grid with a growing list of shop categories, each cell showing one category's title.
 * Callers feed it through addDatas and clearDatas, and both tell the bound grid to redraw. getView
 * reuses a recycled cell when one is handed in and inflates the item layout only when none is.
 */
package com.jalrirex.food.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.model.ShopCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of shop category names.
 */
public class GridAdapterCategory extends BaseAdapter {
	/**
	 * Owned by the adapter; addDatas appends to it rather than replacing it, so successive batches
	 * accumulate until clearDatas.
	 */
	private List<ShopCategory> dataList = new ArrayList<ShopCategory>();
	private Context context;

	public GridAdapterCategory(Context c) {
		super();
		this.context = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item_category, null);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(dataList.get(position).getCate_title());
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only holds until the list is cleared or
		// changed.
		return position;
	}

	/**
	 * A null list is ignored and triggers no redraw; an empty list still triggers one.
	 */
	public void addDatas(List<ShopCategory> list) {
		if (list != null) {
			dataList.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void clearDatas() {
		dataList.clear();
		this.notifyDataSetChanged();
	}
}
