/*
 * A Result carrying one typed payload in data, which is null until set.
 */
package com.jalrirex.food.model.template;

/**
 * 单个对象的返回结果
 */
public class SingleResult<T> extends Result {
	private T data;
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
}
