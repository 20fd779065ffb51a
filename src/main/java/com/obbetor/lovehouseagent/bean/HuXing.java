/*
 * Holds one JSON record of five String fields and converts it both ways, with createFromJson as
 * the shortcut from a parsed object to a filled instance.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HuXing {

	/**
	 *	id : string	主键id
	name : string	户型名称
	projectName : string	所属楼盘
	imgUrl : string	图片地址
	city : string	所属城市
	 */
	public String id;
	public String name;
	public String projectName;
	public String imgUrl;
	public String city;

	/**
	 * Absent keys yield empty strings through optString, so no field is null after this call.
	 */
	public void fromJson(JSONObject jsonObject) {
		id = jsonObject.optString("id"); 
		name = jsonObject.optString("name");
		projectName = jsonObject.optString("projectName");
		imgUrl  = jsonObject.optString("imgUrl"); 
		city  = jsonObject.optString("city"); 
	}
	
	/**
	 * Each call returns a new JSONObject; a JSONException is printed, not thrown.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("name", name);
			jsonObject.put("projectName", projectName);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("city", city);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	public static HuXing createFromJson(JSONObject jsonObject) {
		HuXing foodStore = new HuXing();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
