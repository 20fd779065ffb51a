/*
 * Maps one ranking row of six string fields to and from a JSONObject under the same key names.
 * createFromJson builds the instance through fromJson, and toJson rebuilds the object from the
 * fields.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class RankList {
	public String uid;
	public String realName;
	public String zongshu;
	public String mendian;
	public String cid;
	public String img;

	/**
	 * Every field is stored as text, so a numeric zongshu such as 7 becomes "7". An absent key
	 * gives "".
	 */
	public void fromJson(JSONObject json) {
		uid = json.optString("uid");
		realName = json.optString("realName");
		zongshu = json.optString("zongshu");
		mendian = json.optString("mendian");
		cid = json.optString("cid");
		img = json.optString("img");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("realName", realName);
			json.put("zongshu", zongshu);
			json.put("mendian", mendian);
			json.put("cid", cid);
			json.put("img", img);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static RankList createFromJson(JSONObject json) {
		RankList foodStore = new RankList();
		foodStore.fromJson(json);
		return foodStore;
	}
}
