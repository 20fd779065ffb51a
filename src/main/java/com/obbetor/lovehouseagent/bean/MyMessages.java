package com.obbetor.lovehouseagent.bean;

import org.json.JSONObject;

/** 我的消息 */
public class MyMessages {
	public String id;
	public String title;
	public String content;
	public String createTime;

	public void fromJson(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		content = json.optString("content");
		createTime = json.optString("createTime");
	}

	public static MyMessages createFromJson(JSONObject json) {
		MyMessages messages = new MyMessages();
		messages.fromJson(json);
		return messages;
	}
}
