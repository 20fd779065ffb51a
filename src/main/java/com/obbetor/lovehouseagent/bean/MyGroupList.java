package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupList {

	/**
	id : number	主键id
	house_id : string	楼盘id
	uid : string	用户id
	type : number	佣金类型1固定2比例
	money : string	个人约
	time : string	加入时间
	houseName : string	楼盘名称
	city : string	所属城市
	imgUrl : string	图片
	status : number	状态
	ownerName : string	业主名称
	serviceBegin : string	委托开始日
	serviceEnd : string	委托终止日
	deadline : string	截止时间
	prize : string	佣金
	commissioner : string	专员
	supporter : string	助理
	createTime : string	创建时间
	coordinate : string	地址坐标
	address : string	地址
	realName : string	客户名称
	phone : string	联系电话
	 */
	public int id;
	public String address;
	public String city;
	public String commissioner;
	public String coordinate;
	public String createTime;
	public String deadline;
	public String houseName;
	public String house_id;
	public String imgUrl;
	public String money;
	public String ownerName;
	public String phone;
	public String prize;
	public String realName;
	public String serviceBegin;
	public String serviceEnd;
	public String status;
	public String supporter;
	public String time;
	/**
	 * Commission kind as text: "1" fixed amount, "2" ratio.
	 */
	public String type;
	public String uid;
	/**
	 * Every string field missing from jsonObject becomes "", never null.
	 */
	public void fromJson(JSONObject jsonObject) {
		// id is the only non-string field. optInt gives 0 for a missing or non-numeric id, so 0
		// cannot be told apart from an absent id. A text value such as "12" still reads as 12.
		id = jsonObject.optInt("id"); 
		address = jsonObject.optString("address");
		house_id = jsonObject.optString("house_id");
		uid  = jsonObject.optString("uid"); 
		type = jsonObject.optString("type"); 
		money  = jsonObject.optString("money"); 
		time  = jsonObject.optString("time"); 
		houseName = jsonObject.optString("houseName"); 
		city = jsonObject.optString("city"); 
		imgUrl = jsonObject.optString("imgUrl");
		status = jsonObject.optString("status"); 
		ownerName = jsonObject.optString("ownerName"); 
		serviceBegin = jsonObject.optString("serviceBegin");
		serviceEnd = jsonObject.optString("serviceEnd"); 
		deadline = jsonObject.optString("deadline"); 
		prize = jsonObject.optString("prize");
		commissioner = jsonObject.optString("commissioner"); 
		supporter = jsonObject.optString("supporter"); 
		createTime = jsonObject.optString("createTime"); 
		coordinate = jsonObject.optString("coordinate");
		realName = jsonObject.optString("realName"); 
		phone = jsonObject.optString("phone"); 
	}
	
	/**
	 * id goes out as a JSON number, while every other field goes out as a string, even those the
	 * key doc lists as numbers, such as type and status.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("address", address);
			jsonObject.put("id", id);
			jsonObject.put("house_id", house_id);
			jsonObject.put("uid", uid);
			jsonObject.put("type", type);
			jsonObject.put("money", money);
			jsonObject.put("time", time);
			jsonObject.put("houseName", houseName);
			jsonObject.put("city", city);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("status", status);
			jsonObject.put("ownerName", ownerName);
			jsonObject.put("serviceBegin", serviceBegin);
			jsonObject.put("serviceEnd", serviceEnd);
			jsonObject.put("deadline", deadline);
			jsonObject.put("prize", prize);
			jsonObject.put("commissioner", commissioner);
			jsonObject.put("supporter", supporter);
			jsonObject.put("createTime", createTime);
			jsonObject.put("coordinate", coordinate);
			jsonObject.put("realName", realName);
			jsonObject.put("phone", phone);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * A null jsonObject throws NullPointerException.
	 */
	public static MyGroupList createFromJson(JSONObject jsonObject) {
		MyGroupList foodStore = new MyGroupList();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
