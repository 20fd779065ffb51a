/*
 * Converts one JSON record of nine String fields to and from JSONObject, including project and
 * user references and a numeric type kept as text.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏列表
 */
public class MyCollection {

	/**
	 *	id : string	主键id
	project : string	项目id
	user : string	用户id
	type : number	类型1收藏，2关注
	createTime : string	创建时间
	prName : string	楼盘名称
	imgUrl : string	楼盘图片
	prize : string	楼盘佣金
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
	 * optString stores a type of 1 as "1" and turns absent keys into empty strings, so no field is
	 * null afterwards.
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
	 * Puts every field under the key fromJson reads, so an instance round-trips; on a
	 * JSONException the trace is printed and the partial object is returned.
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
	/**
	 * Constructs and fills an instance in one step.
	 */
	public static MyCollection createFromJson(JSONObject jsonObject) {
		MyCollection foodStore = new MyCollection();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
