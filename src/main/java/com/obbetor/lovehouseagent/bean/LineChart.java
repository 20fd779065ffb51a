/*
 * Represents one point of a price series as six String fields, parsed from and written to JSON
 * with identical keys.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LineChart {

	/**
	 *tid	
	 hous_city	楼盘名称
	 month	月份
	 trend	走势，0涨，1跌
	 tprice	价格
	 hous_type	楼盘类型：1新房，2二手房
	 */
	public String tid;
	public String hous_city;
	public String month;
	public String trend;
	public String tprice;
	public String hous_type;
	
	/**
	 * trend and hous_type keep their coded values as text, so a trend of 1 is stored as the string
	 * "1", and missing keys become empty strings.
	 */
	public void fromJson(JSONObject jsonObject) {
		tid = jsonObject.optString("tid"); 
		hous_city = jsonObject.optString("hous_city");
		month = jsonObject.optString("month");
		trend  = jsonObject.optString("trend"); 
		tprice = jsonObject.optString("tprice"); 
		hous_type = jsonObject.optString("hous_type"); 
	}
	
	/**
	 * Emits a new JSONObject with the same six keys; exceptions are only printed.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", tid);
			jsonObject.put("hous_city", hous_city);
			jsonObject.put("month", month);
			jsonObject.put("trend", trend);
			jsonObject.put("tprice", tprice);
			jsonObject.put("hous_type", hous_type);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	public static LineChart createFromJson(JSONObject jsonObject) {
		LineChart foodStore = new LineChart();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
