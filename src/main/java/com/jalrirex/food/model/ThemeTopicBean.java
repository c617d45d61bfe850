/*
 * Holds one topic's header fields, all Strings, together with a list of ThemeBean entries, through
 * plain accessors; toString prints the header and the whole list.
 */
package com.jalrirex.food.model;

import java.io.Serializable;
import java.util.List;

/**
 * 主题实体类
 * 
 */
public class ThemeTopicBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String topic_id;
	private String topic_title;
	/**
	 * topic_intime is a raw String; no parsing or format check happens here.
	 */
	private String topic_intime;
	private String topic_long_title;
	private String topic_thumb;
	private String topic_icon;
	/**
	 * The setter stores the caller's list reference as is, so later changes to that list show
	 * through here; the list is null until set, so readers of getList get null then.
	 */
	private List<ThemeBean> list;
	public String getTopic_id() {
		return topic_id;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public String getTopic_title() {
		return topic_title;
	}
	public void setTopic_title(String topic_title) {
		this.topic_title = topic_title;
	}
	public String getTopic_intime() {
		return topic_intime;
	}
	public void setTopic_intime(String topic_intime) {
		this.topic_intime = topic_intime;
	}
	public String getTopic_long_title() {
		return topic_long_title;
	}
	public void setTopic_long_title(String topic_long_title) {
		this.topic_long_title = topic_long_title;
	}
	public String getTopic_thumb() {
		return topic_thumb;
	}
	public void setTopic_thumb(String topic_thumb) {
		this.topic_thumb = topic_thumb;
	}
	public String getTopic_icon() {
		return topic_icon;
	}
	public void setTopic_icon(String topic_icon) {
		this.topic_icon = topic_icon;
	}
	public List<ThemeBean> getList() {
		return list;
	}
	public void setList(List<ThemeBean> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		// The list part uses the list's own toString and so prints every ThemeBean, which can make
		// the text long for big topics.
		return "ThemeTopicBean [topic_id=" + topic_id + ", topic_title="
				+ topic_title + ", topic_intime=" + topic_intime
				+ ", topic_long_title=" + topic_long_title + ", topic_thumb="
				+ topic_thumb + ", topic_icon=" + topic_icon + ", list=" + list
				+ "]";
	}
	
	
	
	
}
