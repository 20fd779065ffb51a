/*
 * Holds one record of eleven string fields copied from and to a JSONObject under the same key
 * names. createFromJson makes an empty instance and fills it through fromJson. toJson builds a new
 * object from the current field values, so parsing and then writing keeps every listed key.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyXinYong {
	public String nickName;
	public String realName;
	public String img;
	public String id;
	public String agent;
	public String transaction;
	public String type;
	public String comment;
	public String createTime;
	public String phone;
	public String name;

	/**
	 * optString returns an empty string instead of null for a missing key, and turns other values
	 * into text, so 42 becomes "42". After this call no field is null.
	 */
	public void fromJson(JSONObject json) {
		nickName = json.optString("nickName");
		realName = json.optString("realName");
		img = json.optString("img");
		id = json.optString("id");
		agent = json.optString("agent");
		transaction = json.optString("transaction");
		type = json.optString("type");
		comment = json.optString("comment");
		createTime = json.optString("createTime");
		phone = json.optString("phone");
		name = json.optString("name");

	}

	/**
	 * A field that was never set is still null here, and putting a null value stores nothing for
	 * that key, so such keys are left out of the result.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("nickName", nickName);
			json.put("realName", realName);
			json.put("img", img);
			json.put("id", id);
			json.put("agent", agent);
			json.put("transaction", transaction);
			json.put("createTime", createTime);
			json.put("type", type);
			json.put("comment", comment);
			json.put("phone", phone);
			json.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Needs a non-null JSONObject, because fromJson calls methods on it without checking.
	 */
	public static MyXinYong createFromJson(JSONObject json) {
		MyXinYong foodStore = new MyXinYong();
		foodStore.fromJson(json);
		return foodStore;
	}

}
