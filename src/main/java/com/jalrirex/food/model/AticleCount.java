/*
 * Groups seven Integer counters for articles, exposed through plain getters and setters and
 * printed together by toString.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 文章数量统计实体类
 * 
 */
public class AticleCount implements Serializable{

	/**
	 * Every counter starts at 0 rather than null, so a fresh instance reads as zero counts; a
	 * setter given null replaces that, and a caller unboxing the result to int would then throw
	 * NullPointerException.
	 */
	private Integer total_num = 0;
	private Integer prepub_num = 0;
	private Integer prepass_num = 0;
	private Integer passing_num = 0;
	private Integer passed_num = 0;
	private Integer unpass_num = 0;
	private Integer used_num = 0;
	public Integer getTotal_num() {
		return total_num;
	}
	/**
	 * total_num is its own field and is not derived from the other six; setting them leaves it
	 * unchanged, so callers keep it consistent themselves.
	 */
	public void setTotal_num(Integer total_num) {
		this.total_num = total_num;
	}
	public Integer getPrepub_num() {
		return prepub_num;
	}
	public void setPrepub_num(Integer prepub_num) {
		this.prepub_num = prepub_num;
	}
	public Integer getPrepass_num() {
		return prepass_num;
	}
	public void setPrepass_num(Integer prepass_num) {
		this.prepass_num = prepass_num;
	}
	public Integer getPassing_num() {
		return passing_num;
	}
	public void setPassing_num(Integer passing_num) {
		this.passing_num = passing_num;
	}
	public Integer getPassed_num() {
		return passed_num;
	}
	public void setPassed_num(Integer passed_num) {
		this.passed_num = passed_num;
	}
	public Integer getUnpass_num() {
		return unpass_num;
	}
	public void setUnpass_num(Integer unpass_num) {
		this.unpass_num = unpass_num;
	}
	public Integer getUsed_num() {
		return used_num;
	}
	public void setUsed_num(Integer used_num) {
		this.used_num = used_num;
	}
	@Override
	public String toString() {
		return "AticleCount [total_num=" + total_num + ", prepub_num="
				+ prepub_num + ", prepass_num=" + prepass_num
				+ ", passing_num=" + passing_num + ", passed_num="
				+ passed_num + ", unpass_num=" + unpass_num + ", used_num="
				+ used_num + "]";
	}
	
	
}
