/*
 * Carries one price row of three String fields, read from and written to JSON under the same
 * snake_case keys.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HousePrice {

	/**
	 *hous_city	楼盘名称
	hous_montprice	本月价格
	hous_zhang	较上月增长
	 */
	public String hous_city;
	public String hous_montprice;
	public String hous_zhang;
	
	/**
	 * optString turns a missing key into an empty string and a numeric price such as 8500 into
	 * "8500".
	 */
	public void fromJson(JSONObject jsonObject) {
		hous_city = jsonObject.optString("hous_city"); 
		hous_montprice = jsonObject.optString("hous_montprice");
		hous_zhang = jsonObject.optString("hous_zhang");
	}
	
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("hous_city", hous_city);
			jsonObject.put("hous_montprice", hous_montprice);
			jsonObject.put("hous_zhang", hous_zhang);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Returns a new instance already filled by fromJson.
	 */
	public static HousePrice createFromJson(JSONObject jsonObject) {
		HousePrice foodStore = new HousePrice();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
