/*
 * Maps one record of seven string fields to and from a JSONObject under the same keys, and is also
 * Serializable, so instances can be passed in serialized form. createFromJson fills a new instance
 * through fromJson, and toJson writes the fields back.
 */
package com.obbetor.lovehouseagent.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SayCommiss implements Serializable {

	/**
	 * A fixed version number, so a serialized instance reads back as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String employee;
	public String realName;
	public String nickName;
	public String img;
	public String declare;
	public String flowers;
	public String egg;

	/**
	 * flowers and egg are kept as strings, so a count of 3 becomes "3". A missing key gives "".
	 */
	public void fromJson(JSONObject json) {
		employee = json.optString("employee");
		realName = json.optString("realName");
		nickName = json.optString("nickName");
		img = json.optString("img");
		declare = json.optString("declare");
		flowers = json.optString("flowers");
		egg = json.optString("egg");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("employee", employee);
			json.put("realName", realName);
			json.put("nickName", nickName);
			json.put("img", img);
			json.put("declare", declare);
			json.put("flowers", flowers);
			json.put("egg", egg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static SayCommiss createFromJson(JSONObject json) {
		SayCommiss foodStore = new SayCommiss();
		foodStore.fromJson(json);
		return foodStore;
	}

}
