/*
 * Simple XML bean for one news entry: a date and text, both optional string attributes, with the
 * date kept as a string and not parsed.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "news")
public class News implements Serializable {

	@Attribute(name = "date", required = false)
	private String date;

	/**
	 * The XML attribute is named "text" even though the field is textNews.
	 */
	@Attribute(name = "text", required = false)
	private String textNews;
	
	/**
	 * Leaves both fields null until they are set.
	 */
	public News(){}
	
	public News(String date, String textNews){
		this.date = date;
		this.textNews = textNews;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTextNews() {
		return textNews;
	}

	public void setTextNews(String textNews) {
		this.textNews = textNews;
	}

}
