/*
 * Application subclass that sets up the map SDK and the AVOSCloud backend when the process starts,
 * and holds process-wide static state. That state is integer message codes, the logged-in user's
 * profile strings, and lists of bean objects that other screens fill and read. Static helpers
 * cache one WindowManager and one set of overlay LayoutParams, and record the screen size in
 * portrait order. A further helper sends broadcasts guarded by a permission. resetScreen calls
 * getWindowManager, so a failed window-service lookup there ends in a NullPointerException.
 */
package com.obbetor.lovehouseagent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.mapapi.SDKInitializer;
import com.obbetor.lovehouseagent.bean.AdvList;
import com.obbetor.lovehouseagent.bean.Customer;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.bean.GarrisonHouse;
import com.obbetor.lovehouseagent.bean.HousePrice;
import com.obbetor.lovehouseagent.bean.HuXing;
import com.obbetor.lovehouseagent.bean.IntentY;
import com.obbetor.lovehouseagent.bean.JiFenRule;
import com.obbetor.lovehouseagent.bean.LineChart;
import com.obbetor.lovehouseagent.bean.MyCollection;
import com.obbetor.lovehouseagent.bean.MyGroupList;
import com.obbetor.lovehouseagent.bean.MyJiFen;
import com.obbetor.lovehouseagent.bean.MyMessages;
import com.obbetor.lovehouseagent.bean.MyTuanGou;
import com.obbetor.lovehouseagent.bean.MyXinYong;
import com.obbetor.lovehouseagent.bean.MyYongJin;
import com.obbetor.lovehouseagent.bean.NewList;
import com.obbetor.lovehouseagent.bean.RankList;
import com.obbetor.lovehouseagent.bean.SayCommiss;
import com.obbetor.lovehouseagent.bean.Store;
import com.obbetor.lovehouseagent.bean.TigerRank;
import com.obbetor.lovehouseagent.bean.XinYong;

import java.util.ArrayList;
import java.util.List;

public class ApplicationContext extends Application {

	/**
	 * Plain mutable static field starting at 0; it is shared by every caller in the process, and
	 * nothing here resets it.
	 */
	public static int sharedId = 0;
	/**
	 * Integer codes from here to HAIWAI; checked one by one, no two of them share a value, so a
	 * receiver can tell any two of them apart.
	 */
	public static final int HOUSEPRICE = 21;
	public static final int ZHEXIANTU = 22;
	public static final int CANJIATUANGOU = 23;
	public static final int COLLECTLOUP = 24;
	public static final int NOTCOLLECTLOUP = 25;
	public static final int PINGLUN = 20;
	public static final int NOTPINGLUN = 5171;
	public static final int DICHANZIXUN = 17;
	public static final int LOUPANDT = 18;
	public static final int LOVEDIAN = 19;
	public static final int TUANGOUHOUSE = 7;
	public static final int ZONGCHOU = 8;
	public static final int JINGPAI = 9;
	/**
	 * 0x1221 is 4641 in decimal, which keeps this code apart from the small codes around it.
	 */
	public static final int NOTUSER_LOGIN = 0x1221;//未审核
	public static final int USER_LOGIN = 1;
	public static final int AddMYJINGPAI = 38;// 添加我的竞拍
	public static final int CHANGENAME = 39;// 更改用户名
	public static final int CHANGESEX = 40;// 更改性别
	public static final int XUANYAN = 41;// 宣言
	public static final int GETAREASLIST = 6;// 获取地区列表
	public static final int SECECTHOUSE = 5;// 选择楼盘
	public static final int SECECTHOUSEJX = 21026;
	public static final int CHANGEMESS = 4;
	public static final int MESSAGECODE_SCCUSS = 2;
	public static final int MESSAGECODE_FIU = 3;

	/**
	 * Starts null, unlike the lists below, so readers must check it before indexing.
	 */
	public static String[] at;
	/**
	 * Boxed Boolean starting at false rather than null, so unboxing it is safe until someone
	 * assigns null.
	 */
	public static Boolean phoneRegistered = false;
	public static final int ADVLIST = 52;// 获取广告
	/**电商*/
	public static final int DIANSHANG = 56;
	public static final int XieZI = 57;
	/**文化*/
	public static final int WENHUA = 54;
	public static final int ZHUANYE = 55;
	public static final int CITYGTT = 53;// 城市专享
	public static final int GETMONEY = 51;// 获取现金劵
	public static final int RANKLIST = 97;// 全城排行
	public static final int RANKLIST2 = 24883;//成名排行
	public static final int RANKLIST3 = 24884;// 升级排行
	public static final int RANKLIST4 = 24885;// 佣金排行
	public static final int BAOBEI = 112;
	public static final int ZHUSHOULOUPAN = 98; // 添加助手楼盘
	public static final int UNZHUSHOULOUPAN = 100;
	public static final int MYBANGDING = 101;// 我的绑定
	public static final int TIGERRANK = 103;// 大虎排名
	public static final int MYJIFEN = 87; // 我的积分
	public static final int MYJIFENS = 104;
	public static final int MYYONGJIN = 88; // 我的佣金
	public static final int YONGJINS = 18210;
	public static final int MYXINYONG = 89; // 信誉度
	public static final int MyTUANGOU = 33; // 我的团购
	public static final int MyZONGCHOU = 34; // 我的众筹
	public static final int MyCOLLECTION = 35; // 我的收藏
	public static final int MYJINGPAI = 36; // 我的竞拍
	public static final int MYMESSAGE = 37; // 我的楼盘动态
	public static final int isExist = 85;
	public static final int isRegister = 86;
	public static final int GetZhuShou = 99;
	/**设置密码*/
	public static final int CHANGEPASSWORDS = 18757;
	public static final int CHANGEPASSWORD = 50; // 修改密码
	/**修改手机号*/
	public static final int CHANGEPHONE = 49;
	public static final int GETCITY = 105;

	public static final int BAOBEIKEHU = 102;
	public static final int XINYONGD = 71;// 信用额度
	public static final int LoveBaoDian = 70;
	public static final int BindMy = 72;
	/**户型图*/
	public static final int HUXING = 69;
	public static final int FWZYMY = 398148;// 房屋专业美言
	public static final int JIFENRULE = 73;// 积分规则
	public static final int TiJiaoYiXiang = 68;/** 提交意向*/
	public static final int YUYUE = 67;
	public static final int YIJIAN = 66;
	public static final int HAIWAI = 65;

	/**
	 * Same text as the package name.
	 */
	public static final String LOVEHOUSECLIENT_NOTIFI = "com.obbetor.lovehouseagent";
	/**
	 * Logged-in user's profile strings; all start null until something assigns them, so readers
	 * must handle null.
	 */
	public static String userId = null;
	public static String registerMsg = null;
	public static String usercount = null;
	public static String userphone = null;
	public static String useremail = null;
	public static String userNickName = null;
	public static String userrealName = null;
	public static String usercreateTime = null;
	public static String usersex = null;
	public static String userimg = null;
	public static String userdeclare = null;//用户宣言
	public static String userstore = null;// 所在门店
	public static String usercommpity = null;

	/**
	 * Starts as an empty string rather than null, as do unzhushouloupan and mybangdingloupan
	 * below.
	 */
	public static String myLocation = "";
	public static int xinyongNum = 0;
	public static String usercredit = null;// 用户信用
	public static String userpraise = null;// 用户好评
	public static String usermedium = null;// 用户中评
	public static String userbad = null;// 用户差评
	public static String userflowers = null;// 用户鲜花
	public static String useregg = null;// 用户鸡蛋
	public static String userredmoney = null;// 用户红包
	public static String userwmoney = null;// 用户微信红包
	public static String useryeggs = null;// 用户havegg
	public static String useryflowers = null;// 用户haveflowers
	public static String usercommpityaddress = null;
	public static String userPhoneId = null;
	public static String userPassword = null;
	public static String credit = null;
	public static String changepasswords = null;
	public static String myJiFen = null;
	public static String myYongJin = null;
	public static String myXinYong = null;
	public static String xinyongfen = null;

	public static String loveString = null;
	public static String addTuangou = null;
	public static String yixiang = null;
	public static String addxuanyan = null;
	public static String addJingPai = null;
	public static String setName = null;
	public static String setPhone = null;
	public static String getMoney = null;
	public static String setPassword = null;
	public static String setSex = null;
	public static String addyijian = null;
	public static String loginErr = null;
	public static String mybind = null;
	public static String zhushouloupan = null;
	/**
	 * Starts as an empty string while its neighbours start null, so an emptiness check and a null
	 * check differ here.
	 */
	public static String unzhushouloupan = "";
	public static String mybangdingloupan = "";
	public static String collectTuangou = null;
	/**
	 * Every list is created empty at class load, so code can iterate or add without a null check;
	 * the same instances are shared by all callers.
	 */
	public static List<MyGroupList> myGroupLists = new ArrayList<MyGroupList>();
	public static List<FindLouPan> findLouPansList = new ArrayList<FindLouPan>();
	public static List<FindLouPan> findLouPansJXList = new ArrayList<FindLouPan>();
	public static List<String> areasList = new ArrayList<String>();
	public static List<FindLouPan> findTuanGouList = new ArrayList<FindLouPan>();
	public static List<FindLouPan> findzongcList = new ArrayList<FindLouPan>();
	public static List<FindLouPan> jingpaiList = new ArrayList<FindLouPan>();

	public static List<MyTuanGou> myfFindLouPans = new ArrayList<MyTuanGou>();
	public static List<MyTuanGou> myzhongcList = new ArrayList<MyTuanGou>();

	public static List<MyCollection> myCollectionsList = new ArrayList<MyCollection>();
	public static List<MyGroupList> myJpaiList = new ArrayList<MyGroupList>();
	public static List<MyMessages> mysList = new ArrayList<MyMessages>();
	public static List<XinYong> xinyList = new ArrayList<XinYong>();
	public static List<IntentY> intentYs = new ArrayList<IntentY>();
	public static List<HuXing> huXingsList = new ArrayList<HuXing>();

	public static List<AdvList> loveList = new ArrayList<AdvList>();
	public static List<NewList> newLists = new ArrayList<NewList>();
	public static List<AdvList> advLists = new ArrayList<AdvList>();
	public static List<AdvList> citylList = new ArrayList<AdvList>();
	public static List<AdvList> wenList = new ArrayList<AdvList>();
	public static List<AdvList> zhuanyeList = new ArrayList<AdvList>();
	public static List<AdvList> dianshangList = new ArrayList<AdvList>();//电商
	public static List<AdvList> xieziList = new ArrayList<AdvList>();
	public static List<AdvList> haiwaiList = new ArrayList<AdvList>();

	public static List<NewList> loupandongtaiList = new ArrayList<NewList>();
	public static List<HousePrice> pricesList = new ArrayList<HousePrice>();
	public static List<LineChart> lineChartsList = new ArrayList<LineChart>();

	/**
	 * Starts at -1 rather than 0.
	 */
	public static int indexmys = -1;
	public static int loginId = 0;

	public static List<String> cityList = new ArrayList<String>();
	public static String myimg = null;
	public static String mypraise = null;
	public static String mymedium = null;
	public static String mybad = null;

	public static String mytotail = null;
	public static String mydaijie = null;
	public static String myyijie = null;
	public static String bangdingId = null;
	public static String bangdingName = null;

	public static List<Customer> customersList = new ArrayList<Customer>();
	public static List<Customer> mainCustomersList = new ArrayList<Customer>();

	public static List<GarrisonHouse> garrisonHousesList = new ArrayList<GarrisonHouse>();

	public static List<RankList> rankLists = new ArrayList<RankList>();
	public static List<RankList> rankLists2 = new ArrayList<RankList>();//成名排行
	public static List<RankList> rankLists3 = new ArrayList<RankList>();//升级排行
	public static List<RankList> rankLists4 = new ArrayList<RankList>();//佣金排行

	public static List<MyJiFen> myJiFensList = new ArrayList<MyJiFen>();
	public static List<TigerRank> tigerRanksList = new ArrayList<TigerRank>();
	public static List<SayCommiss> commissesList = new ArrayList<SayCommiss>();
	public static List<JiFenRule> jiFenRules = new ArrayList<JiFenRule>();

	public static List<MyXinYong> myXinYongsList = new ArrayList<MyXinYong>();
	public static List<MyYongJin> myYongJinsList = new ArrayList<MyYongJin>();
	public static List<Store> storeList = new ArrayList<Store>();

	// 获取系统硬件属性
	private static WindowManager mManager = null;
	/**
	 * Cached after the first getLayoutParam call, so every caller gets the same object.
	 */
	private static WindowManager.LayoutParams wmParams = null;
	/**
	 * Both stay 0 until resetScreen runs; after that iScreenWidth holds the smaller side and
	 * iScreenHeight the larger.
	 */
	public static int iScreenWidth = 0;
	public static int iScreenHeight = 0;

	// 静态获取 WindowManager
	public static WindowManager getWindowManager(Context context) {
		// Caches the system service the first time it resolves; WINDOW_SERVICE is inherited from
		// Context through Application.
		try {
			// If the lookup threw, mManager stays null, so the next call tries again instead of
			// caching a failure.
			if (mManager == null) {
				mManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
			}
		} catch (Exception ex) {
		}
		// Returns null when the lookup failed, for example when context is null, because the
		// exception is swallowed.
		return mManager;
	}

	// 静态获取 WindowManager LayoutParams
	public static WindowManager.LayoutParams getLayoutParam() {
		// The flags, format, gravity and animation are set only when the object is first built;
		// later callers share the same instance and see any changes another caller made to those
		// fields.
		if (wmParams == null) {
			wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
					WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			wmParams.windowAnimations = 0;

			wmParams.format = PixelFormat.TRANSLUCENT;
			// Assigning flags replaces the whole flag value rather than adding to it, so the
			// overlay window does not take input focus.
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

			wmParams.gravity = Gravity.TOP;
		}
		// Width and height are reset on every call, even on the cached instance, so each caller
		// starts from full width and wrap-content height.
		wmParams.width = WindowManager.LayoutParams.FILL_PARENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return wmParams;
	}

	// 获取屏幕宽高
	public static void resetScreen(Context context) {
		// Measures only while either dimension is still 0, so later rotations do not change the
		// stored values.
		if (iScreenHeight == 0 || iScreenWidth == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			// Throws NullPointerException if getWindowManager returned null, since nothing here
			// catches it.
			ApplicationContext.getWindowManager(context).getDefaultDisplay().getMetrics(dm);
			int iWidth = dm.widthPixels;
			int iHeight = dm.heightPixels;
			// Stores the sizes in portrait order whatever the current rotation; for a landscape
			// 1920x1080 reading, width becomes 1080 and height 1920.
			if (iWidth <= iHeight) {
				iScreenWidth = dm.widthPixels;
				iScreenHeight = dm.heightPixels;
			} else {
				iScreenHeight = dm.widthPixels;
				iScreenWidth = dm.heightPixels;
			}
		}
	}

	@Override
	public void onCreate() {
		// Both SDKs are set up here, at process start, so later code can use them straight away.
		super.onCreate();
		// The map SDK is given the application context rather than an Activity.
		SDKInitializer.initialize(getApplicationContext());
		AVOSCloud.initialize(this,"YOUR_AVOS_APP_ID","YOUR_AVOS_APP_KEY");
		// BuildConfig.DEBUG parses the string "true" here, so debug logging is on in this build.
		AVOSCloud.setDebugLogEnabled(BuildConfig.DEBUG);
	}

	/**
	 * Instance field, unlike the static state above, so code reaches it only through the
	 * Application object.
	 */
	public Bitmap touxiangPath;

	/** Held by this app alone (signature level): its receivers take broadcasts only from itself. */
	public static final String BROADCAST_PERMISSION = "com.obbetor.lovehouseagent.permission.BROADCAST";

	// 发送广播
	public static void sendBroadcast(String action, int state, Context context) {
		// The action string is used both as the Intent action and as the key of the int extra; a
		// receiver reads the state with getIntExtra using that same action as the key.
		try {
			Intent intent = new Intent();
			intent.setAction(action);
			// Example: sendBroadcast(a, MESSAGECODE_SCCUSS, ctx) sends an Intent with action a and
			// extra a=2.
			intent.putExtra(action, state);
			// Only receivers holding BROADCAST_PERMISSION are given the broadcast.
			context.sendBroadcast(intent, BROADCAST_PERMISSION);
		} catch (Exception e) {
		}
	}

}
