/*
 * Holds one points rule, its name and its num, both read from JSON as text.
 */
package com.obbetor.lovehouseagent.bean;

import org.json.JSONObject;

/** 积分规则 */
public class JiFenRule {
	public String name;
	public String num;

	/**
	 * optString gives an empty string for a missing key, so neither field is null afterwards.
	 */
	public void fromJson(JSONObject json) {
		name = json.optString("name");
		num = json.optString("num");
	}

	public static JiFenRule createFromJson(JSONObject json) {
		JiFenRule rule = new JiFenRule();
		rule.fromJson(json);
		return rule;
	}
}
