/*
 * Wraps each server request of the agent app in a static method that turns its arguments into a
 * small JSON object, posts it as a UTF-8 text/plain body through an afinal FinalHttp client, and
 * handles the reply later in an AjaxCallBack. On success most callbacks parse the reply with
 * org.json, write the results into static fields or lists on ApplicationContext, and then call
 * ApplicationContext.sendBroadcast with a request-specific code, so a receiver for that code reads
 * data already in place. List results are cleared first and refilled from the reply's array. On
 * failure most callbacks show a network-error toast.
 */
package com.obbetor.lovehouseagent.network;

import android.app.Activity;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.bean.Customer;
import com.obbetor.lovehouseagent.bean.GarrisonHouse;
import com.obbetor.lovehouseagent.bean.JiFenRule;
import com.obbetor.lovehouseagent.bean.MyJiFen;
import com.obbetor.lovehouseagent.bean.MyXinYong;
import com.obbetor.lovehouseagent.bean.MyYongJin;
import com.obbetor.lovehouseagent.bean.RankList;
import com.obbetor.lovehouseagent.bean.SayCommiss;
import com.obbetor.lovehouseagent.bean.TigerRank;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every method is static, and the Activity argument is both the toast
 * target and the third argument to sendBroadcast.
 */
public class HttpAgentWork {
	/**
	 * Shared by every method and replaced with a new FinalHttp at the start of each call, so it
	 * refers only to the client of the latest request; reassigning the field does not touch a
	 * request already posted on an earlier instance, because post was invoked on that object.
	 */
	static FinalHttp httpClient;

	// 判断是否注册
	public static void isRegister(final Activity activity, String phone) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The phone number goes under the key id, giving a body like {"id":"<phone>"}; if
			// phone is null, org.json removes the mapping instead of storing it, and the body
			// becomes {}.
			object.put("id", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			// StringEntity encodes the JSON text as UTF-8 bytes, so Chinese characters in any
			// value reach the server unchanged; the text/plain content type is supplied separately
			// as the third argument of post.
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// post returns at once and the callback runs later, so this method returns before
		// phoneRegistered changes; callers have to wait for the isExist broadcast rather than read
		// the field right after calling.
		httpClient.post("https://api.example/index.php/user/exist", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					// super.onFailure runs first, then a toast on the given activity; errorNo and
					// strMsg are not shown to the user, and no shared field or broadcast is
					// touched on this path.
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("判断手机号是否注册了ttttttttttttt====" + t);

						// Defaults to false, so a reply without an exist key, or one that is not
						// valid JSON, counts as not registered: {"exist":true} gives true, {}
						// gives false.
						boolean exist_boolean = false;
						try {
							// The reply text is parsed once to test for the key and again to read
							// it; getBoolean also accepts the strings "true" and "false", so
							// {"exist":"true"} also gives true.
							if (new JSONObject(t.toString()).has("exist")) {
								exist_boolean = new JSONObject(t.toString())
										.getBoolean("exist");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Written before sendBroadcast so a receiver reacting to isExist sees the
						// value from this reply, not an earlier one.
						ApplicationContext.phoneRegistered = exist_boolean;
						ApplicationContext.sendBroadcast(
								"com.obbetor.lovehouseagent", ApplicationContext.isExist,
								activity);

						super.onSuccess(t);
					}
				});

	}

	// 查询门店信息
	public static void selectHouse(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Sends the user id under the key id; getlistStores posts to the same URL but names
			// the key user, so the two produce different bodies for the same id.
			object.put("id", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/listStores", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询门店信息ttttttttttttt====" + t);

						super.onSuccess(t);
					}
				});

	}

	// 注册
	public static void getRegister(final Activity activity, String phone,
			String password) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The body takes the form {"id":phone,"pwd":password}; either value being null drops
			// its key from the object.
			object.put("id", phone);
			object.put("pwd", password);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/user/register", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("注册ttttttttttttt====" + t);

						// Stays empty when the reply has no msg key or cannot be parsed, so a
						// receiver of isRegister sees an empty registerMsg in those cases rather
						// than a stale one.
						String msg = "";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								msg = new JSONObject(t.toString())
										.getString("msg");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Set before the broadcast so the receiver of isRegister can read the
						// message for this attempt.
						ApplicationContext.registerMsg = msg;
						ApplicationContext
								.sendBroadcast("com.obbetor.lovehouseagent",
										ApplicationContext.isRegister, activity);

						super.onSuccess(t);
					}
				});

	}

	// 查询我的积分
	public static void selectJiFen(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Sends the user id under the key id, the same shape selectGrade uses.
			object.put("id", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/point", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的积分ttttttttttttt====" + t);

						// Cleared before parsing, so if parsing fails the list is left empty
						// rather than holding earlier results, and no MYJIFENS broadcast follows.
						ApplicationContext.myJiFensList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());
							// The list array is read before credit; a reply missing either key
							// throws at that point, skipping the loop and the broadcast, and a
							// missing credit also leaves credit at its old value.
							JSONArray jsonArray = object_t.getJSONArray("list");

							ApplicationContext.credit = object_t
									.getString("credit");

							// Entries are appended in reply order; if getJSONObject fails part
							// way, for example when the second of three elements is a plain
							// string, the first entry stays in the list but the broadcast is
							// skipped.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								MyJiFen myGroupList = MyJiFen
										.createFromJson(jsonObject);
								ApplicationContext.myJiFensList
										.add(myGroupList);
							}

							// Sent only after every element has been converted, so receivers never
							// see a half-built list through this code.
							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.MYJIFENS, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});

	}

	// 查询我的佣金
	public static void selectReward(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The id goes under the key agent here, while selectJiFen and selectGrade send theirs
			// under id.
			object.put("agent", userId);
			System.out.println(object+"==========查询我的佣金object");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/reward", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的佣金ttttttttttttt====" + t);

						// Emptied first so a reply that fails to parse does not leave the previous
						// commission entries in view.
						ApplicationContext.myYongJinsList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							// The three totals are stored before the list is read, so a reply with
							// total, unpaid and paid but no list still updates them while the list
							// stays empty and YONGJINS is not broadcast; getString turns a number
							// such as 1200 into the text "1200".
							ApplicationContext.mytotail = object_t
									.getString("total");
							ApplicationContext.mydaijie = object_t
									.getString("unpaid");
							ApplicationContext.myyijie = object_t
									.getString("paid");

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								MyYongJin myGroupList = MyYongJin
										.createFromJson(jsonObject);
								ApplicationContext.myYongJinsList
										.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.YONGJINS, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});

	}

	// 查询我的信用
	public static void selectGrade(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Same body shape as selectJiFen, {"id":userId}.
			object.put("id", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/grade", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的信用ttttttttttttt====" + t);

						// Cleared first, as in the other list queries, so failure leaves an empty
						// list.
						ApplicationContext.myXinYongsList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							// praise, medium and bad are read before the list; getString turns a
							// numeric count such as 5 into "5", and any of the three missing stops
							// parsing before the list is filled.
							ApplicationContext.mypraise = object_t
									.getString("praise");
							ApplicationContext.mymedium = object_t
									.getString("medium");
							ApplicationContext.mybad = object_t
									.getString("bad");

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								MyXinYong myGroupList = MyXinYong
										.createFromJson(jsonObject);
								ApplicationContext.myXinYongsList
										.add(myGroupList);
							}

							// XINYONGD goes out only after the three counts and the full list are
							// stored.
							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.XINYONGD, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	// 绑定门店
	public static void getattach(final Activity activity, String userId,
			String storeid) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The body carries both ids, as {"store":storeid,"user":userId}.
			object.put("store", storeid);
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/attach", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("绑定门店ttttttttttttt====" + t);

						// msg first takes the msg value and is then overwritten by err when both
						// are present: {"msg":"ok","err":"taken"} yields "taken", {"msg":"ok"}
						// yields "ok", and a reply with neither leaves it empty.
						String msg = "";
						try {
							JSONObject object_t = new JSONObject(t.toString());
							if (object_t.has("msg")) {
								object_t = new JSONObject(t.toString());
								msg = object_t.getString("msg");
							}

							if (object_t.has("err")) {
								msg = new JSONObject(t.toString())
										.getString("err");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Stored before the BindMy broadcast so the receiver reads the result of
						// this bind request.
						ApplicationContext.mybind = msg;
						ApplicationContext
								.sendBroadcast("com.obbetor.lovehouseagent",
										ApplicationContext.BindMy, activity);

						super.onSuccess(t);
					}
				});

	}

	// 查询我驻守的楼盘
	public static void getwatchList(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The user id goes under the key user for this endpoint.
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/watchList", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我驻守的楼盘ttttttttttttt====" + t);

						// Cleared first; the garrisoned projects in the reply then replace
						// whatever was listed before.
						ApplicationContext.garrisonHousesList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							// Each element becomes a GarrisonHouse in reply order; the GetZhuShou
							// broadcast waits until all are added.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								GarrisonHouse myGroupList = GarrisonHouse
										.createFromJson(jsonObject);
								ApplicationContext.garrisonHousesList
										.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.GetZhuShou, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	// 带看排行榜
	public static void getwholeService1(final Activity activity, String typeId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Only type is sent; getwholeService1 and getwholeService2 post the same URL with the
			// same body shape, so which ranking comes back depends on the typeId the caller
			// passes, and the two methods differ only in the list they fill and the broadcast
			// code.
			object.put("type", typeId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/wholeService", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("带看排行榜ttttttttttttt====" + t);

						// Each of the four ranking methods owns a separate list and code, so
						// refreshing one ranking never clears another.
						ApplicationContext.rankLists.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								RankList myGroupList = RankList
										.createFromJson(jsonObject);
								ApplicationContext.rankLists.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.RANKLIST, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	// 报备排行榜
	public static void getwholeService2(final Activity activity, String typeId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Same body as getwholeService1, {"type":typeId}.
			object.put("type", typeId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/wholeService", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("报备ttttttttttttt====" + t);

						// Cleared independently of rankLists, so both rankings can be held at
						// once.
						ApplicationContext.rankLists2.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								RankList myGroupList = RankList
										.createFromJson(jsonObject);
								ApplicationContext.rankLists2.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.RANKLIST2, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	// 本公司报备排行榜
	public static void getwholeService3(final Activity activity, String typeId,
			String gid) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Adds the company id under the key id next to type, giving {"type":typeId,"id":gid}.
			object.put("type", typeId);
			object.put("id", gid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/wholeService", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("我公司报备ttttttttttttt====" + t);

						// Results for this query land in rankLists3 and are announced with
						// RANKLIST3.
						ApplicationContext.rankLists3.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								RankList myGroupList = RankList
										.createFromJson(jsonObject);
								ApplicationContext.rankLists3.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.RANKLIST3, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	// 按公司查询排行榜
	public static void getwholeService4(final Activity activity, String typeId,
			String gid) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Same body as getwholeService3; the results go to rankLists4 and are announced with
			// RANKLIST4 instead.
			object.put("type", typeId);
			object.put("id", gid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/wholeService", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// Cleared before parsing, as in the other ranking methods.
						ApplicationContext.rankLists4.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								RankList myGroupList = RankList
										.createFromJson(jsonObject);
								ApplicationContext.rankLists4.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.RANKLIST4, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	// 积分规格查询
	public static void listPointSpec(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		// No fields are put, so the body is the empty object {}.
		JSONObject object = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/listPointSpec", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("积分规格查询ttttttttttttt====" + t);

						// Cleared first, then filled with one JiFenRule per element of list before
						// JIFENRULE is broadcast.
						ApplicationContext.jiFenRules.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								JiFenRule myGroupList = JiFenRule
										.createFromJson(jsonObject);
								ApplicationContext.jiFenRules.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.JIFENRULE, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});

	}

	// 驻守楼盘
	public static void getwatch(final Activity activity, String houseId,
			String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Body {"project":houseId,"user":userId}; getunwatch sends the same shape to undo it.
			object.put("project", houseId);
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/watch", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("驻守楼盘ttttttttttttt====" + t);
						ApplicationContext.sendBroadcast(
								"com.obbetor.lovehouseagent", ApplicationContext.ZHUSHOULOUPAN,
								activity);

						// Stays empty unless the reply contains a msg key.
						String msg = "";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								msg = new JSONObject(t.toString())
										.getString("msg");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						ApplicationContext.zhushouloupan = msg;

						super.onSuccess(t);
					}
				});

	}

	// 取消驻守楼盘
	public static void getunwatch(final Activity activity, String houseId,
			String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Same body shape as getwatch, so the same pair of ids watched there can be passed
			// here.
			object.put("project", houseId);
			object.put("user", userId);
			System.out.println(object+"=============取消驻守楼盘请求");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/unwatch", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("取消驻守楼盘ttttttttttttt====" + t);

						// Empty unless the reply has a msg key; the value is stored before the
						// UNZHUSHOULOUPAN broadcast.
						String msg = "";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								msg = new JSONObject(t.toString())
										.getString("msg");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						ApplicationContext.unzhushouloupan = msg;
						ApplicationContext.sendBroadcast(
								"com.obbetor.lovehouseagent",
								ApplicationContext.UNZHUSHOULOUPAN, activity);

						super.onSuccess(t);
					}
				});

	}

	// 绑定楼盘
	public static void getBangDing(final Activity activity, String houseId,
			String userId, String phone, String username, String id) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// houseId goes under the plural key projects; phone, username and id are sent as
			// given, and any null among them drops its key.
			object.put("projects", houseId);
			object.put("user", userId);
			object.put("phone", phone);
			object.put("username", username);
			object.put("id", id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/submit", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {

						// When msg is absent the err value is read instead; if neither exists
						// getString throws, the catch leaves msg empty, and the MYBANGDING
						// broadcast still goes out with an empty mybangdingloupan.
						String msg = "";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								msg = new JSONObject(t.toString())
										.getString("msg");
							} else {
								msg = new JSONObject(t.toString())
										.getString("err");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Written before the broadcast, as in the other single-message replies.
						ApplicationContext.mybangdingloupan = msg;
						ApplicationContext.sendBroadcast(
								"com.obbetor.lovehouseagent",
								ApplicationContext.MYBANGDING, activity);

						super.onSuccess(t);
					}
				});

	}

	// 报备客户
	public static void reportList(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The user id goes under the key user.
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/reportList", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("报备客户ttttttttttttt====" + t);

						// mainCustomersList is separate from customersList, which findOrder fills,
						// so reloading reported customers does not disturb the per-project list.
						ApplicationContext.mainCustomersList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								Customer myGroupList = Customer
										.createFromJson(jsonObject);
								ApplicationContext.mainCustomersList
										.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.BAOBEI, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						super.onSuccess(t);
					}
				});

	}

	// 查询一个楼盘下所有预约客户
	public static void findOrder(final Activity activity, String houseId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The project id goes under the key project, giving {"project":houseId}.
			object.put("project", houseId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/findOrder", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询一个楼盘下所有预约客户====" + t);

						// Cleared first and refilled with one Customer per element of list;
						// BAOBEIKEHU is sent only after the loop ends.
						ApplicationContext.customersList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								Customer myGroupList = Customer
										.createFromJson(jsonObject);
								ApplicationContext.customersList
										.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.BAOBEIKEHU, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						super.onSuccess(t);
					}
				});

	}

	// 查询门店信息
	public static void getlistStores(final Activity activity, String userId) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Uses the key user, while selectHouse sends the same kind of id to this URL under id.
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/listStores", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("报备客户ttttttttttttt====" + t);

						super.onSuccess(t);
					}
				});

	}

	// 查询龙虎排行榜
	public static void getlhSalesRank(final Activity activity) {
		httpClient = new FinalHttp();
		// No fields are put, so the request body is {}.
		JSONObject object = new JSONObject();

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/lhSalesRank", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询龙虎排行榜ttttttttttttt====" + t);

						// Cleared before parsing; TIGERRANK is broadcast once all TigerRank
						// entries are added.
						ApplicationContext.tigerRanksList.clear();

						try {
							JSONObject object_t = new JSONObject(t.toString());

							JSONArray jsonArray = object_t.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								TigerRank myGroupList = TigerRank
										.createFromJson(jsonObject);
								ApplicationContext.tigerRanksList
										.add(myGroupList);
							}

							ApplicationContext
									.sendBroadcast("com.obbetor.lovehouseagent",
											ApplicationContext.TIGERRANK, activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});

	}
	//获取城市列表
	public static void getCityList(final Activity activity)
	{

		// An empty object, so the body is {}.
		JSONObject object = new JSONObject();
		httpClient=new FinalHttp();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/util/cities", stringEntity, "text/plain",
				new AjaxCallBack<Object>()
						{

							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
							}

							@Override
							public void onSuccess(Object t) {
								// super.onSuccess runs before parsing here, while most other
								// callbacks call it last.
								super.onSuccess(t);
								System.out.println("获取城市列表=============="+t);
								ApplicationContext.cityList.clear();

								try {
									JSONObject object_t = new JSONObject(t.toString());

									// The array is read from the key cities rather than list.
									JSONArray jsonArray = object_t.getJSONArray("cities");

									for (int i = 0; i < jsonArray.length(); i++) {
										
										// Each element is turned into text by concatenation: a
										// string stays as is, a number 12 becomes "12", and a JSON
										// null becomes "null".
										ApplicationContext.cityList.add(jsonArray.get(i)+ "");
									}
									
									// GETCITY is sent only when the whole array was copied without
									// an exception.
									ApplicationContext
											.sendBroadcast("com.obbetor.lovehouseagent",
													ApplicationContext.GETCITY, activity);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});

	}

	// 获取服务专员列表
	public static void listServercomm(final Activity activity, String cityname) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// Body {"city":cityname}; a null cityname drops the key, leaving {}.
			object.put("city", cityname);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/listServercomm", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity,"网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("服务专员列表ttttttttttttt===="+t);

						// Cleared first so a failed parse leaves no stale commissioners in the
						// list.
						ApplicationContext.commissesList.clear();

						try {
						JSONObject object_t = new JSONObject(t.toString());

					JSONArray jsonArray = object_t.getJSONArray("list");

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// Each element becomes a SayCommiss in reply order before FWZYMY is
							// broadcast.
							SayCommiss myGroupList = SayCommiss.createFromJson(jsonObject);
							ApplicationContext.commissesList.add(myGroupList);
						}

						ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",
								ApplicationContext.FWZYMY, activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
				});

	}
	//评价服务专员
	public static void judgeServercomm(final Activity activity,String agentId,String commissionerId,String transactionId,String type) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The four ids and type are sent as given, and comment is always an empty string,
			// since no argument supplies it.
			object.put("agent", agentId);
			object.put("commissioner", commissionerId);
			object.put("transaction", transactionId);
			object.put("type", type);
			object.put("comment", "");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/judgeServercomm", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity,"网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("评价服务专员ttttttttttttt===="+t);
					}
				});

	}
	//积分兑换鲜花鸡蛋
	public static void scoreExchange(final Activity activity,String agentId,String type) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("agent", agentId);
			// The body is {"agent":agentId,"type":type}; the server decides from type what the
			// points are exchanged for.
			object.put("type",type);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://api.example/index.php/agent/scoreExchange", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity,"网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("积分兑换鲜花鸡蛋ttttttttttttt===="+t);

						String msg = "";
						try {
							// Only the err key is read from the reply.
							if (new JSONObject(t.toString()).has("err")) {
								msg = new JSONObject(t.toString())
										.getString("err");
								System.out.println(msg+"================msg对话鸡蛋");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
}
