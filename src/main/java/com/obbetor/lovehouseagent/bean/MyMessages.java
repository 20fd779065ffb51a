/*
 * Holds one message read from a JSON object; every field, status and time included, stays a
 * string.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONObject;

/** 我的消息 */
public class MyMessages {
	public String id;
	public String title;
	public String content;
	public String createTime;
	/** "0" once the message is marked (msg/mark). */
	public String status;

	/**
	 * A missing key becomes an empty string through optString, never null.
	 */
	public void fromJson(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		content = json.optString("content");
		createTime = json.optString("createTime");
		status = json.optString("status");
	}

	public static MyMessages createFromJson(JSONObject json) {
		MyMessages messages = new MyMessages();
		messages.fromJson(json);
		return messages;
	}
}
