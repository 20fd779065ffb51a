/*
 * Holds one points record of five String fields and converts it to and from JSON with the same
 * keys.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJiFen {

	/**
	 *	id : number
	agent : string
	points : number
	comment : string
	createTime : string
	 */
	public String id;
	public String agent;
	public String points;
	public String comment;
	public String createTime;
	
	/**
	 * points is read with optString, so a value of 20 is held as "20" and must be parsed before
	 * summing; absent keys give empty strings.
	 */
	public void fromJson(JSONObject jsonObject) {
		id = jsonObject.optString("id"); 
		agent = jsonObject.optString("agent");
		points = jsonObject.optString("points");
		comment  = jsonObject.optString("comment"); 
		createTime = jsonObject.optString("createTime"); 
	}
	
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("agent", agent);
			jsonObject.put("points", points);
			jsonObject.put("comment", comment);
			jsonObject.put("createTime", createTime);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Builds and fills an instance in one call.
	 */
	public static MyJiFen createFromJson(JSONObject jsonObject) {
		MyJiFen foodStore = new MyJiFen();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
