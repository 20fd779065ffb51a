/*
 * Maps one record of ten string fields to and from a JSONObject, keeping the key names unchanged.
 * createFromJson creates the instance and hands the object to fromJson. toJson builds a new
 * JSONObject from whatever the fields hold at that moment. Every value, numeric ones included, is
 * kept as text.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyYongJin {
	public String agent;
	public String commission;
	public String payStatus;
	public String payTime;
	public String totalPrize;
	public String name;
	public String imgUrl;
	public String ownerName;
	public String money;
	public String notcommission;

	/**
	 * Numbers come back as text, so a commission of 12.5 in the JSON becomes "12.5". A missing key
	 * becomes "", never null.
	 */
	public void fromJson(JSONObject json) {
		agent = json.optString("agent");
		commission = json.optString("commission");
		payStatus = json.optString("payStatus");
		payTime = json.optString("payTime");
		totalPrize = json.optString("totalPrize");
		name = json.optString("name");
		imgUrl = json.optString("imgUrl");
		ownerName = json.optString("ownerName");
		money = json.optString("money");
		notcommission = json.optString("notcommission");

	}

	/**
	 * Returns a new object on each call. Fields still null because fromJson never ran are left
	 * out, not written as empty strings.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("agent", agent);
			json.put("commission", commission);
			json.put("payStatus", payStatus);
			json.put("payTime", payTime);
			json.put("totalPrize", totalPrize);
			json.put("name", name);
			json.put("imgUrl", imgUrl);
			json.put("ownerName", ownerName);
			json.put("money", money);
			json.put("notcommission", notcommission);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static MyYongJin createFromJson(JSONObject json) {
		MyYongJin foodStore = new MyYongJin();
		foodStore.fromJson(json);
		return foodStore;
	}

}
