/*
 * Maps one record of ten string fields to and from a JSONObject under the same key names.
 * createFromJson makes a new instance and fills it through fromJson, and toJson builds a new
 * JSONObject from the current field values. Every value is handled as text, whatever its JSON
 * type.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Store {
	public String id;
	public String company;
	public String city;
	public String area;
	public String address;
	public String name;
	public String status;
	public String leaderPhone;
	public String telephone;
	public String leaderName;

	/**
	 * optString never yields null, so after this call each field holds either the key's value as
	 * text or "".
	 */
	public void fromJson(JSONObject json) {
		id = json.optString("id");
		company = json.optString("company");
		city = json.optString("city");
		area = json.optString("area");
		address = json.optString("address");
		name = json.optString("name");
		status = json.optString("status");
		leaderPhone = json.optString("leaderPhone");
		telephone = json.optString("telephone");
		leaderName = json.optString("leaderName");
	}

	/**
	 * Keys whose field is still null are left out of the output, while "" from a missing key is
	 * written as an empty string.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("company", company);
			json.put("city", city);
			json.put("area", area);
			json.put("address", address);
			json.put("name", name);
			json.put("status", status);
			json.put("leaderPhone", leaderPhone);
			json.put("telephone", telephone);
			json.put("leaderName", leaderName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static Store createFromJson(JSONObject json) {
		Store foodStore = new Store();
		foodStore.fromJson(json);
		return foodStore;
	}
}
