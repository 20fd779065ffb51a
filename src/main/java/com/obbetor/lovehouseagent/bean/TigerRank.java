/*
 * Maps one record of eight string fields to and from a JSONObject under the same key names.
 * createFromJson fills a new instance through fromJson, and toJson builds a new object from the
 * fields.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class TigerRank {
	public String id;
	public String name;
	public String address;
	public String project;
	public String imgUrl;
	public String maxPayment;
	public String createTime;
	public String prize;

	/**
	 * maxPayment and prize are kept as text, so 2000 in the JSON becomes "2000". Callers must
	 * parse them before doing any arithmetic.
	 */
	public void fromJson(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		address = json.optString("address");
		project = json.optString("project");
		imgUrl = json.optString("imgUrl");
		maxPayment = json.optString("maxPayment");
		createTime = json.optString("createTime");
		prize = json.optString("prize");

	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("address", address);
			json.put("project", project);
			json.put("imgUrl", imgUrl);
			json.put("maxPayment", maxPayment);
			json.put("createTime", createTime);
			json.put("prize", prize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static TigerRank createFromJson(JSONObject json) {
		TigerRank foodStore = new TigerRank();
		foodStore.fromJson(json);
		return foodStore;
	}

}
