/*
 * Parses one list entry made of scalar string fields plus two nested arrays, "praise" and
 * "comment", each turned into item objects through that item type's createFromJson. Unlike the
 * flat beans, parsing can throw JSONException, because array elements are read with getJSONObject.
 * toJson writes only the scalar fields, so the two lists are not part of its output.
 */
package com.obbetor.lovehouseagent.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewList {
	public String id;
	public String city;
	public String project;
	public String name;
	public String imgUrl;
	public String content;
	public String createTime;
	public String projectName;
	public String type;
	/**
	 * Each instance starts with its own empty lists. fromJson only appends to them, so calling it
	 * twice on one instance repeats the entries.
	 */
	public List<NewListItem> praiseList = new ArrayList<NewListItem>();
	public List<NewListItemPL> commentList = new ArrayList<NewListItemPL>();

	public void fromJson(JSONObject json) throws JSONException {
		id = json.optString("id");
		city = json.optString("city");
		project = json.optString("project");
		name = json.optString("name");
		imgUrl = json.optString("imgUrl");
		content = json.optString("content");
		createTime = json.optString("createTime");
		projectName = json.optString("projectName");
		type = json.optString("type");

		// An absent "praise" key skips this block, and the comment parsing below still runs.
		if (json.has("praise")) {
			JSONArray jsonArray = new JSONArray();
			jsonArray = json.optJSONArray("praise");
			// If "praise" exists but is not an array, the method returns here, so "comment" is not
			// read either and commentList stays empty.
			if (jsonArray == null)
				return;
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws if an element is not an object, such as a bare string. That
				// error reaches the caller, and entries added before it stay in the list.
				JSONObject praiseObject = jsonArray.getJSONObject(i);
				NewListItem praise = NewListItem.createFromJson(praiseObject);
				praiseList.add(praise);

			}
		}

		if (json.has("comment")) {
			JSONArray jsonArray = new JSONArray();
			jsonArray = json.optJSONArray("comment");
			if (jsonArray == null)
				return;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject commentObject = jsonArray.getJSONObject(i);
				NewListItemPL comment = NewListItemPL
						.createFromJson(commentObject);
				commentList.add(comment);

			}

		}

	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("city", city);
			json.put("project", project);
			json.put("name", name);
			json.put("imgUrl", imgUrl);
			json.put("content", content);
			json.put("createTime", createTime);
			json.put("projectName", projectName);
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Passes on any JSONException from fromJson, so a bad nested element fails the whole record.
	 */
	public static NewList createFromJson(JSONObject json) throws JSONException {
		NewList foodStore = new NewList();
		foodStore.fromJson(json);
		return foodStore;
	}

}
