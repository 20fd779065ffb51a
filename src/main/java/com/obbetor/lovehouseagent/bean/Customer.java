package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看房中客户信息
 */
public class Customer {

	/**
	 *	id : string	主键id
	phone : string	客源电话
	username : string	客户姓名
	projectName : string	项目名称
	address : string	客源地址
	createTime : string	创建时间
	owner : string	所属中介
	project : string	所属项目
	book : string	是否预约
	bookTime : string	预约时间
	checkin : string	是否到访
	checkinTime : string	到访时间
	conclude : string	是否认购
	concludeTime : string	认购时间
	agent : string	中介编号
	reportTime : string	报备时间
	intent : string	意向编号
	 */
	public String id;
	public String phone;
	public String username;
	public String projectName;
	public String address;
	public String createTime;
	public String owner;
	public String project;
	public String book;
	public String bookTime;
	public String checkin;
	public String checkinTime;
	public String conclude;
	public String concludeTime;
	public String agent;
	public String reportTime;
	public String intent;
	
	/**
	 * A missing key yields "", so every field is non-null afterwards. A JSON true arrives as
	 * "true" and a number 1 as "1", so book, checkin and conclude must be compared as text.
	 */
	public void fromJson(JSONObject jsonObject) {
		id = jsonObject.optString("id"); 
		phone = jsonObject.optString("phone");
		username = jsonObject.optString("username");
		projectName  = jsonObject.optString("projectName"); 
		address = jsonObject.optString("address"); 
		createTime  = jsonObject.optString("createTime"); 
		owner  = jsonObject.optString("owner"); 
		project = jsonObject.optString("project"); 
		book = jsonObject.optString("book"); 
		bookTime = jsonObject.optString("bookTime");
		checkin = jsonObject.optString("checkin"); 
		checkinTime = jsonObject.optString("checkinTime"); 
		conclude = jsonObject.optString("conclude"); 
		concludeTime = jsonObject.optString("concludeTime");
		agent = jsonObject.optString("agent");
		reportTime = jsonObject.optString("reportTime"); 
		intent = jsonObject.optString("intent"); 
				
	}
	
	/**
	 * Key order here does not change the result's meaning. A null field is omitted rather than
	 * written as null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("createTime", createTime);
			jsonObject.put("id", id);
			jsonObject.put("phone", phone);
			jsonObject.put("username", username);
			jsonObject.put("projectName", projectName);
			jsonObject.put("address", address);
			jsonObject.put("owner", owner);
			jsonObject.put("project", project);
			jsonObject.put("book", book);
			jsonObject.put("bookTime", bookTime);
			jsonObject.put("checkin", checkin);
			jsonObject.put("checkinTime", checkinTime);
			jsonObject.put("conclude", conclude);
			jsonObject.put("concludeTime", concludeTime);
			jsonObject.put("agent", agent);
			jsonObject.put("reportTime", reportTime);
			jsonObject.put("intent", intent);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Throws NullPointerException when jsonObject is null.
	 */
	public static Customer createFromJson(JSONObject jsonObject) {
		Customer foodStore = new Customer();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
