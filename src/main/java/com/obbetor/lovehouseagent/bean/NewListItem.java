/*
 * Maps one praise entry, an integer id and five string fields, to and from a JSONObject. NewList
 * builds these through createFromJson when it reads its "praise" array.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class NewListItem {
	public int id;
	public String uid;
	public String news_id;
	public String time;
	public String realName;
	public String newsName;

	public void fromJson(JSONObject json) {
		// optInt gives 0 when the key is missing or the value cannot be read as a number. A
		// numeric string still parses, so "12" gives 12.
		id = json.optInt("id");
		uid = json.optString("uid");
		news_id = json.optString("news_id");
		time = json.optString("time");
		realName = json.optString("realName");
		newsName = json.optString("newsName");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("uid", uid);
			json.put("news_id", news_id);
			json.put("time", time);
			json.put("realName", realName);
			json.put("newsName", newsName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static NewListItem createFromJson(JSONObject json) {
		NewListItem foodStore = new NewListItem();
		foodStore.fromJson(json);
		return foodStore;
	}
}
