/*
 * Holds one record of twenty-two String fields that is read from and written back to JSON. Among
 * them are book, checkin and conclude, each paired with a time field, along with price, commission
 * and payment values. Numeric values from the server are kept as text, so code that needs numbers
 * must parse them first. createFromJson builds and fills an instance in one call.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntent {

	/**
	 *id : number	主键id
	owner : number	
	phone : string	
	project : number	
	agent : number	
	store : number	
	company : number	
	book : number	
	bookTime : string	
	checkin : number	
	checkinTime : string	
	conclude : number	
	concludeTime : string	
	squareMeter : string	
	totalPrize : string	
	commission : string	
	payStatus : number	
	payTime : string	
	createTime : string	
	agentPhone : string	
	projectName : string	
	reportTime : string	报备时间
	 */
	public String id;
	/**
	 * owner, project, agent, store and company are stored as strings, like the other numeric
	 * columns listed in the doc comment above.
	 */
	public String owner;
	public String phone;
	public String project;
	public String agent;
	public String store;
	public String company;
	public String book;
	public String bookTime;
	public String checkin;
	public String checkinTime;
	public String conclude;
	public String concludeTime;
	public String squareMeter;
	public String totalPrize;
	public String commission;
	public String payStatus;
	public String payTime;
	public String createTime;
	public String agentPhone;
	public String projectName;
	public String reportTime;
	
	/**
	 * Every key goes through optString, so a book value of 1 becomes "1" and a totalPrize of
	 * 950000 becomes "950000"; a missing key is stored as an empty string.
	 */
	public void fromJson(JSONObject jsonObject) {
		id = jsonObject.optString("id"); 
		owner = jsonObject.optString("owner");
		phone = jsonObject.optString("phone");
		project  = jsonObject.optString("project"); 
		agent = jsonObject.optString("agent"); 
		store  = jsonObject.optString("store"); 
		company  = jsonObject.optString("company"); 
		reportTime = jsonObject.optString("reportTime");
		book = jsonObject.optString("book"); 
		bookTime  = jsonObject.optString("bookTime"); 
		checkin = jsonObject.optString("checkin");
		checkinTime = jsonObject.optString("checkinTime"); 
		conclude = jsonObject.optString("conclude"); 
		concludeTime = jsonObject.optString("concludeTime"); 
		squareMeter = jsonObject.optString("squareMeter");
		totalPrize = jsonObject.optString("totalPrize");
		commission = jsonObject.optString("commission"); 
		payStatus = jsonObject.optString("payStatus"); 
		payTime = jsonObject.optString("payTime"); 
		createTime = jsonObject.optString("createTime"); 
		agentPhone = jsonObject.optString("agentPhone"); 
		projectName  = jsonObject.optString("projectName"); 
	}
	
	/**
	 * Writes all twenty-two fields under the same keys fromJson reads, and the order of the put
	 * calls does not affect lookup by key. On a JSONException the trace is printed and whatever
	 * was added so far is returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("owner", owner);
			jsonObject.put("phone", phone);
			jsonObject.put("project", project);
			jsonObject.put("agent", agent);
			jsonObject.put("store", store);
			jsonObject.put("company", company);
			jsonObject.put("reportTime", reportTime);
			jsonObject.put("book", book);
			jsonObject.put("bookTime", bookTime);
			jsonObject.put("checkin", checkin);
			jsonObject.put("checkinTime", checkinTime);
			jsonObject.put("conclude", conclude);
			jsonObject.put("concludeTime", concludeTime);
			jsonObject.put("squareMeter", squareMeter);
			jsonObject.put("totalPrize", totalPrize);
			jsonObject.put("commission", commission);
			jsonObject.put("payStatus", payStatus);
			jsonObject.put("payTime", payTime);
			jsonObject.put("createTime", createTime);
			jsonObject.put("agentPhone", agentPhone);
			jsonObject.put("projectName", projectName);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Callers pass one parsed JSON object; a null argument fails inside fromJson.
	 */
	public static MyIntent createFromJson(JSONObject jsonObject) {
		MyIntent foodStore = new MyIntent();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
