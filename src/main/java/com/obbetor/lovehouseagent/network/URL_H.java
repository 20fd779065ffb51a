/*
 * Central table of server endpoint URLs, each built as BasePath plus a controller/action suffix,
 * plus one content-type value. Interface fields are implicitly public static final, and these are
 * built only from literals, so each is a compile-time constant inlined into the classes that use
 * it. Changing a value therefore needs those classes recompiled. Several constants resolve to the
 * same URL, and each copy has to be edited on its own.
 */
package com.obbetor.lovehouseagent.network;

public interface URL_H {
	/**
	 * The root ends in a slash, so every suffix below starts without one; for example LoginPath
	 * becomes this root followed by "user/login".
	 */
	String BasePath = "https://www.homeapp.example/index.php/";

	/**
	 * A second root under upload/; no constant in this interface is built from it.
	 */
	String BasePath2 = "https://www.homeapp.example/upload/";

	String LoginPath = BasePath+"user/login";

	String ChangePasswordPath = BasePath+"user/setPwd";

	
	String ChangePhonePath=BasePath+"user/setPhone";
	
	String NickPath=BasePath+"user/setRealName";
	
	String ChangeServicePath=BasePath+"user/setDeclare";
	
	String ChangeUserSexPath=BasePath+"user/setSex";
	
	String ChangeUserImgPath=BasePath+"user/setImg";
	
	String RegisterPath = BasePath+"user/register";
	String RegisterJudagePath = BasePath+"user/exist";

	String forgetPassword=BasePath+"user/resetPwd";
	
	String SellingHousePath =BasePath + "project/find";

	String SellingHousePricePath = BasePath + "client/search";
	
	/**
	 * Same URL as selectgroupbuyFind below, both client/groupbuyFind.
	 */
	String SellingTeamBuyPath = BasePath + "client/groupbuyFind";

	String SelectHousePath = BasePath + "news/getNewsList";
	
	String SelectNewXq = BasePath + "news/getNews";
	
	
	String SelectHouseStatusPath = BasePath + "news/getNewsTwo";
	
	String SelectHouseTypePath = BasePath + "project/house";

	
	String SelectHouseSCPath = BasePath + "project/starList";

	
	String AddHouseSCPath = BasePath + "project/star";

	
	String ReHouseSCPath = BasePath + "project/unstar";

	/**
	 * Same URL as selectwallet below.
	 */
	String SelectMoneyStatusPath = BasePath + "client/wallet";

	/**
	 * Same URL as auctionFind below.
	 */
	String SelectAuctionPath = BasePath + "client/auctionFind";

	String SelectTeamPath = BasePath + "client/groupbuyList";

	/**
	 * SelectIntentPath, MyIntentPath and selectputorder all resolve to client/orderList, but they
	 * are separate constants, so editing one leaves the others unchanged.
	 */
	String SelectIntentPath = BasePath + "client/orderList";

	String MyIntentPath = BasePath + "client/orderList";

	String SelectMessagePath = BasePath + "msg/find";

	String MarkMessagePath = BasePath + "msg/mark";

	String SelectCityAreaPath = BasePath + "util/areas";

	String SelectCityPath = BasePath + "util/cities";
	
	/**
	 * GoCrowdPath and crowdfundingJoin share one URL, as do GOTeamPath and makegroupbuyJoin.
	 */
	String GoCrowdPath = BasePath + "client/crowdfundingJoin";
	
	String GOTeamPath = BasePath + "client/groupbuyJoin";
	String MyCrowdPath = BasePath + "crowdfundingList";
	
	/**
	 * Same URL as putorder below.
	 */
	String putPersonIntentPath = BasePath+"client/order";

	String AppraisePath = BasePath + "client/judge";
	String crowdfundingList = BasePath + "client/crowdfundingList";
	String selectgroupbuyFind = BasePath + "client/groupbuyFind";
	String selectgroupbuyList = BasePath + "client/groupbuyList";

	String makegroupbuyJoin = BasePath + "client/groupbuyJoin";
	String selcetcrowdfundingFind = BasePath + "client/crowdfundingFind";
	String crowdfundingJoin = BasePath + "client/crowdfundingJoin";
	String auctionList = BasePath + "client/auctionList";
	String auctionFind = BasePath + "client/auctionFind";
	String auctionJoin = BasePath + "client/auctionJoin";
	String selectwallet = BasePath + "client/wallet";
	String putorder = BasePath + "client/order";
	String selectputorder = BasePath + "client/orderList";
	
	
	/**
	 * Not an endpoint but a MIME type string, and the only constant here not built from a root.
	 */
	String ContentType="text/plain";
	
	String putoutUser = BasePath + "user/logout";
	
	/**
	 * putNewsLove and addPraise give the same URL, as do getaddComment and addComment.
	 */
	String putNewsLove = BasePath + "news/addPraise";
	String getaddComment = BasePath + "news/addComment";
	
	
	String getwatchList = BasePath + "agent/watchList";
	String getlistStores = BasePath + "agent/listStores";
	
	String getwatch = BasePath + "agent/watch";
	String getattach = BasePath + "agent/attach";
	String getlhSalesRank = BasePath + "agent/lhSalesRank";
	String getunwatch = BasePath + "agent/unwatch";
	String getwholeService = BasePath + "agent/wholeService";
	/**
	 * dashang resolves to this same agent/judgeServercomm URL, and getlistStores, getHouse and
	 * listStores all resolve to agent/listStores.
	 */
	String judgeServercomm = BasePath + "agent/judgeServercomm";
	String listServercomm = BasePath + "agent/listServercomm";
	
	String getGrade = BasePath +"agent/grade";
	
	String findOrder = BasePath +"agent/findOrder";
	
	String getBangDing = BasePath +"agent/submit";
	
	String getJiFen = BasePath +"agent/point";
	
	String getReward = BasePath +"agent/reward";
	
	String feedback = BasePath +"agent/feedback";
	
	String dashang = BasePath + "agent/judgeServercomm";
	
	String getHouse = BasePath + "agent/listStores";
	
	String modifyIntent = BasePath + "agent/upIntent";
	
    String listPointSpec = BasePath + "agent/listPointSpec";
    
	/**
	 * duihuan below resolves to the same agent/scoreExchange URL.
	 */
	String scoreExchange = BasePath + "agent/scoreExchange";
	

	String duihuan = BasePath + "agent/scoreExchange";
			
	String paymentList = BasePath + "agent/paymentList";
	
	String reportList = BasePath + "agent/reportList";
	
	/**
	 * Path segments are sent verbatim, so spellings such as houesprice and houestrend must match
	 * the server's routes exactly.
	 */
	String gethouesprice = BasePath + "project/houesprice";
	
	String listHousCharts = BasePath + "project/listHousCharts";
	
	String listHpriceCity = BasePath + "project/listHpriceCity";
	
	String gethouestrend = BasePath + "project/houestrend";
	
	String houspricelist = BasePath + "project/houspricelist";
	
	String listStores = BasePath + "agent/listStores";
	
	String addPraise = BasePath + "news/addPraise";
	
	String addComment =  BasePath + "news/addComment";
	
}
