/*
 * Maps a six-field JSON record to Strings and back; prize is held as text even when it arrives as
 * a number.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentY {

	/**
	prize : number	佣金
	projectName : string	楼盘名称
	imgUrl : string	楼盘图片部分地址
	realName : string	客源名称
	bookTime : string	报名时间
	address : string	楼盘地址
	 */
	public String prize;
	public String projectName;
	public String imgUrl;
	public String realName;
	public String bookTime;
	public String address;
	
	/**
	 * Because optString converts numbers, a prize of 1200 is stored as "1200", and any missing key
	 * becomes an empty string.
	 */
	public void fromJson(JSONObject jsonObject) {
		prize = jsonObject.optString("prize"); 
		projectName = jsonObject.optString("projectName");
		imgUrl = jsonObject.optString("imgUrl");
		realName  = jsonObject.optString("realName"); 
		bookTime = jsonObject.optString("bookTime"); 
		address = jsonObject.optString("address"); 
	}
	
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("prize", prize);
			jsonObject.put("projectName", projectName);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("realName", realName);
			jsonObject.put("bookTime", bookTime);
			jsonObject.put("address", address);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Creates an instance and fills it with fromJson; the JSONObject must not be null, since
	 * fromJson calls methods on it directly.
	 */
	public static IntentY createFromJson(JSONObject jsonObject) {
		IntentY foodStore = new IntentY();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
