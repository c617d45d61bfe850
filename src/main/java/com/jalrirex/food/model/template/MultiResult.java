/*
 * A Result whose payload sits one level down. ListData is the inner holder, and both data and its
 * list may be null.
 */
package com.jalrirex.food.model.template;

import java.util.List;

/**
 * 列表的返回结果，列表在 data.list 中
 */
public class MultiResult<T> extends Result {
	private ListData<T> data;
	public ListData<T> getData() {
		return data;
	}
	public void setData(ListData<T> data) {
		this.data = data;
	}

	public static class ListData<T> {
		private List<T> list;
		public List<T> getList() {
			return list;
		}
		public void setList(List<T> list) {
			this.list = list;
		}
	}
}
