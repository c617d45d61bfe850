/*
 * Base reply with status fields. result, code and message are boxed or reference types and stay
 * null when absent, while state defaults to false.
 */
package com.jalrirex.food.model.template;

/**
 * 接口返回结果：result 为 1 表示成功，code、state 和 message 为服务器给出的状态
 */
public class Result {
	private Integer result;
	private Integer code;
	private boolean state;
	private String message;
	public Integer getResult() {
		return result;
	}
	public void setResult(Integer result) {
		this.result = result;
	}
	public Integer getCode() {
		return code;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public boolean getState() {
		return state;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
