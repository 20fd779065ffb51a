package com.obbetor.lovehouseagent.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找楼盘列表
 */
public class FindLouPan implements Serializable{

	/**
	 * Kept fixed so stored instances still deserialize after fields are added. A field missing
	 * from the stored form comes back null, not "".
	 */
	private static final long serialVersionUID = 1L;

	/**
	id : string	主键id
	city : string	所属城市
	area : string	所属城市更具体的区域
	name : string	房产名称
	imgUrl : string	图片
	description : string	介绍
	buildingType : string	建筑类别」（1:塔楼2:板楼3:塔板结合4:平房5:别墅6:商铺）
	status : string	代理类型：1:委托代理，2： 独家代理
	ownerName : string	业主名称
	water : number	水费
	property : number	物业费
	electricity : number	电费
	serviceBegin : string	委托开始日
	serviceEnd : string	委托终止日
	deadline : string	认筹截止日
	log : number	经纬度
	commissioner : string	专员
	supporter : string	助理
	prize : number	认筹定金
	maxPayment : number	最高可返金额度
	privateFunds : number	内部资金
	updateTime : string	编辑时间
	createTime : string	创建时间
	coordinate : string	地址坐标
	address : string	地址
	selected : number	精选
	explain : string	认筹说明
	surrounding : string	配套说明
	traffic : string	交通说明
	renovation : string	装修说明
	range : string	可选户型
	commissionerName : string	专员姓名
	commissionerPhone : string	专员电话
	supporterName : string	助理姓名
	housePhone : string	楼盘电话
	 */
	public String id;
	public String city;
	public String area;
	public String name;
	public String imgUrl;
	public String description;
	/**
	 * Agency kind as text: "1" entrusted, "2" exclusive.
	 */
	public String status;
	public String ownerName; //业主名称
	public String serviceBegin;
	public String serviceEnd;
	public String deadline;
	public String commissioner;
	public String supporter;
	/**
	 * prize, maxPayment and selected are numbers on the wire but are kept as text. For example,
	 * 5000 becomes "5000", and toJson writes "5000" back as a string.
	 */
	public String prize;
	public String maxPayment;
	public String updateTime;
	public String createTime;
	public String coordinate;
	public String address;
	public String selected;
	public String explain;
	public String surrounding;
	public String traffic;
	public String renovation;
	public String range;
	public String commissionerName; 
	public String commissionerPhone;
	public String supporterName;
	public String housePhone;
	

	public String type; //类型
	
	public String assessmentPrice; //评估价
	public String startPrice; //起始价
	public String guaranteePrice; //保证金
	public String raiseStatus; //认筹状态
	public String profit; //收益规则
	public String sellingPoint; //销售亮点
	public String customer; //适合客户
	public String buy; //购买流程
	public String retain; //最长保留时间
	public String delayCycle; //延时周期
	public String cycle; //开盘周期

	
	/**
	 * Only keys with a matching field are kept; any other key in jsonObject is dropped and toJson
	 * will not emit it. Missing keys yield "", so no field is null afterwards.
	 */
	public void fromJson(JSONObject jsonObject) {

		id = jsonObject.optString("id"); 
		city = jsonObject.optString("city");
		area = jsonObject.optString("area");
		name  = jsonObject.optString("name"); 
		imgUrl = jsonObject.optString("imgUrl"); 
		description  = jsonObject.optString("description"); 
		status  = jsonObject.optString("status"); 
		ownerName = jsonObject.optString("ownerName"); 
		serviceBegin = jsonObject.optString("serviceBegin");
		serviceEnd = jsonObject.optString("serviceEnd"); 
		deadline  = jsonObject.optString("deadline"); 
		commissioner  = jsonObject.optString("commissioner"); 
		supporter = jsonObject.optString("supporter"); 
		prize = jsonObject.optString("prize");
		maxPayment = jsonObject.optString("maxPayment"); 
		updateTime = jsonObject.optString("updateTime"); 
		createTime = jsonObject.optString("createTime"); 
		coordinate = jsonObject.optString("coordinate");
		address = jsonObject.optString("address");
		selected = jsonObject.optString("selected"); 
		explain = jsonObject.optString("explain"); 
		surrounding = jsonObject.optString("surrounding");
		traffic = jsonObject.optString("traffic"); 
		renovation = jsonObject.optString("renovation"); 
		range = jsonObject.optString("range"); 
		commissionerName = jsonObject.optString("commissionerName"); 
		commissionerPhone = jsonObject.optString("commissionerPhone");
		supporterName = jsonObject.optString("supporterName"); 
		housePhone = jsonObject.optString("housePhone"); 
		
		// These keys are not in the key doc above. If absent from a response, they become "" like
		// the rest.
		retain = jsonObject.optString("retain"); 
		delayCycle = jsonObject.optString("delayCycle"); 
		cycle = jsonObject.optString("cycle"); 
		sellingPoint = jsonObject.optString("sellingPoint"); 
		customer = jsonObject.optString("customer");
		buy = jsonObject.optString("buy"); 
		type = jsonObject.optString("type"); 
		startPrice = jsonObject.optString("startPrice");
		assessmentPrice = jsonObject.optString("assessmentPrice"); 
		guaranteePrice = jsonObject.optString("guaranteePrice"); 
		raiseStatus = jsonObject.optString("raiseStatus"); 
		profit = jsonObject.optString("profit");
		
	}
	
	/**
	 * Writes every field that fromJson reads, so createFromJson(x.toJson()) reproduces x's values,
	 * with numbers coming back as strings. A null field is omitted.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			
			jsonObject.put("retain", retain);
			jsonObject.put("delayCycle", delayCycle);
			jsonObject.put("guaranteePrice", guaranteePrice);
			jsonObject.put("cycle", cycle);
			jsonObject.put("assessmentPrice", assessmentPrice);
			jsonObject.put("startPrice", startPrice);
			jsonObject.put("sellingPoint", sellingPoint);
		
			jsonObject.put("customer", customer);
			jsonObject.put("buy", buy);
			jsonObject.put("type", type);
			jsonObject.put("raiseStatus", raiseStatus);
			jsonObject.put("profit", profit);
			
			jsonObject.put("id", id);
			jsonObject.put("city", city);
			jsonObject.put("area", area);
			jsonObject.put("name", name);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("description", description);
			jsonObject.put("status", status);
			jsonObject.put("ownerName", ownerName);
			jsonObject.put("serviceBegin", serviceBegin);
			jsonObject.put("serviceEnd", serviceEnd);
			jsonObject.put("deadline", deadline);
			jsonObject.put("commissioner", commissioner);
			jsonObject.put("supporter", supporter);
			jsonObject.put("prize", prize);
			jsonObject.put("maxPayment", maxPayment);
			jsonObject.put("updateTime", updateTime);
			jsonObject.put("createTime", createTime);
			jsonObject.put("coordinate", coordinate);
			jsonObject.put("address", address);
			jsonObject.put("selected", selected);
			jsonObject.put("explain", explain);
			jsonObject.put("surrounding", surrounding);
			jsonObject.put("traffic", traffic);
			jsonObject.put("renovation", renovation);
			jsonObject.put("range", range);
			jsonObject.put("commissionerName", commissionerName);
			jsonObject.put("commissionerPhone", commissionerPhone);
			jsonObject.put("supporterName", supporterName);
			jsonObject.put("housePhone", housePhone);
			
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Throws NullPointerException when jsonObject is null.
	 */
	public static FindLouPan createFromJson(JSONObject jsonObject) {
		FindLouPan foodStore = new FindLouPan();
		foodStore.fromJson(jsonObject);
		return foodStore;
	}

}
