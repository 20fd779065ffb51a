package com.obbetor.lovehouseagent.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驻守团购
 */
public class MyTuanGou {

	/**
	address : string	地址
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
	realName : string	客户名称
	phone : string	联系电话
	*/
	public String address;
	/**
	 * Unlike MyGroupList, id is read as text, so a numeric 12 becomes "12" and a missing id
	 * becomes "" rather than 0.
	 */
	public String id;
	public String house_id;
	public String uid;
	/**
	 * Commission kind as text: "1" fixed, "2" ratio.
	 */
	public String type;
	public String money;
	public String time;
	public String houseName;
	public String city;
	public String imgUrl;
	/**
	 * A number on the wire, compared as text.
	 */
	public String status;
	public String ownerName; //业主名称
	public String serviceBegin;
	public String serviceEnd;
	public String deadline;
	public String prize; //佣金
	public String commissioner; //专员
	public String supporter;
	public String createTime;
	public String coordinate;
	public String realName; //客户名称
	public String phone; //联系电话
	
	/**
	 * Every field is read as a string; missing keys give "", never null.
	 */
	public void fromJson(JSONObject jsonObject) {
		address = jsonObject.optString("address"); 
		id = jsonObject.optString("id");
		house_id = jsonObject.optString("house_id");
		uid = jsonObject.optString("uid");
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
	 * Writes the same keys fromJson reads, so a round trip keeps every value but turns numbers
	 * such as id, type and status into strings. Null fields are omitted.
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
	public static MyTuanGou createFromJson(JSONObject jsonObject) {
		MyTuanGou foodStore = new MyTuanGou();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
