/*
 * Maps a record of two string fields, id and credit, to and from a JSONObject. A missing key reads
 * as "", and a field never set is left out of toJson's output.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class XinYong {
	public String id;
	public String credit;

	public void fromJson(JSONObject json) {
		id = json.optString("id");
		credit = json.optString("credit");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("credit", credit);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static XinYong createFromJson(JSONObject json) {
		XinYong foodStore = new XinYong();
		foodStore.fromJson(json);
		return foodStore;
	}
}
