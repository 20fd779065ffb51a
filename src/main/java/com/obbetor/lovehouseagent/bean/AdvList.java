/*
 * Holds one record parsed from a JSON object and can write it back, with every field kept as a
 * String; createFromJson is the usual way to build one from server data.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvList {
	/**
	 *	id : string	主键id
	city : string	城市
	project : string	项目id
	name : string	项目名称
	imgUrl : string	图片
	content : string	内容
	createTime : string	创建时间
	projectName : string	所属城市
	type : string	项目类型（1:新房2:二手房3:出租）
	 */
	public String id;
	public String city;
	public String project;
	public String name;
	public String imgUrl;
	public String content;
	public String createTime;
	public String projectName;
	public String type;
	
	/**
	 * Reads each key with optString, so a missing key leaves the field as an empty string instead
	 * of null, and a numeric value such as 3 is stored as the text "3".
	 */
	public void fromJson(JSONObject jsonObject) {
		id = jsonObject.optString("id"); 
		city = jsonObject.optString("city");
		project = jsonObject.optString("project");
		name  = jsonObject.optString("name"); 
		imgUrl = jsonObject.optString("imgUrl"); 
		content  = jsonObject.optString("content"); 
		content  = jsonObject.optString("content"); 
		createTime = jsonObject.optString("createTime"); 
		projectName = jsonObject.optString("projectName"); 
		type = jsonObject.optString("type"); 
	}
	
	/**
	 * Builds a new JSONObject with one key per field; on a JSONException the trace is printed and
	 * the object filled so far is returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("city", city);
			jsonObject.put("project", project);
			jsonObject.put("name", name);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("content", content);
			jsonObject.put("createTime", createTime);
			jsonObject.put("projectName", projectName);
			jsonObject.put("type", type);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	public static AdvList createFromJson(JSONObject jsonObject) {
		AdvList foodStore = new AdvList();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
