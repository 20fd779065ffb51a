/*
 * Maps one JSON record holding project, user, type, name, image, prize and address values onto
 * String fields and back; createFromJson does construction and fromJson in one call.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驻守楼盘
 */
public class GarrisonHouse {

	/**
	 *	id : string	主键id
	project : string	楼盘id
	user : string	用户id
	type : string	类型
	createTime : string	创建时间
	prName : string	楼盘名称
	imgUrl : string	楼盘图片
	prize : string	佣金
	address : string	楼盘地址
	 */
	public String id;
	public String project;
	public String user;
	public String type;
	public String createTime;
	public String prName;
	public String imgUrl;
	public String prize;
	public String address;
	
	/**
	 * Every field goes through optString, so absent keys become empty strings and numeric values
	 * become their text form, for example 200 becomes "200".
	 */
	public void fromJson(JSONObject jsonObject) {
		id = jsonObject.optString("id"); 
		project = jsonObject.optString("project");
		user = jsonObject.optString("user");
		type  = jsonObject.optString("type"); 
		createTime = jsonObject.optString("createTime"); 
		prName  = jsonObject.optString("prName"); 
		imgUrl  = jsonObject.optString("imgUrl"); 
		prize = jsonObject.optString("prize"); 
		address = jsonObject.optString("address"); 
	}
	
	/**
	 * Writes all nine fields under the same keys fromJson reads, so an object built by
	 * createFromJson round-trips; errors are only printed.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("project", project);
			jsonObject.put("user", user);
			jsonObject.put("type", type);
			jsonObject.put("createTime", createTime);
			jsonObject.put("prName", prName);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("prize", prize);
			jsonObject.put("address", address);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	public static GarrisonHouse createFromJson(JSONObject jsonObject) {
		GarrisonHouse foodStore = new GarrisonHouse();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
