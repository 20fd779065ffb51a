/*
 * Wraps each server endpoint the app uses in a static method. Each method builds a JSON body from
 * its arguments or from ApplicationContext state and posts it as UTF-8 text through a new
 * FinalHttp client. The reply is handled in an anonymous AjaxCallBack. On success most handlers
 * either clear and refill a static list in ApplicationContext or store a message string there,
 * then call ApplicationContext.sendBroadcast with a per-endpoint constant and the caller's
 * activity; some handlers only log the reply. Most failure handlers show a network-error toast on
 * the given activity. Every method returns before the reply arrives, so callers can rely on the
 * shared ApplicationContext fields only once the matching broadcast comes, not when the method
 * returns.
 */
package com.obbetor.lovehouseagent.network;

import android.app.Activity;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.bean.AdvList;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.bean.HousePrice;
import com.obbetor.lovehouseagent.bean.HuXing;
import com.obbetor.lovehouseagent.bean.IntentY;
import com.obbetor.lovehouseagent.bean.LineChart;
import com.obbetor.lovehouseagent.bean.MyCollection;
import com.obbetor.lovehouseagent.bean.MyGroupList;
import com.obbetor.lovehouseagent.bean.MyMessages;
import com.obbetor.lovehouseagent.bean.MyTuanGou;
import com.obbetor.lovehouseagent.bean.NewList;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state and is used only through static methods. The methods are independent of
 * one another, but several read ApplicationContext.myLocation or ApplicationContext.userId, so
 * other code (userLogin in the case of userId) has to set those fields before those methods run.
 */
public class HttpNetWork {

	/**
	 * Holds only the client made by the most recent call, because every method assigns a fresh
	 * FinalHttp here before posting. Replacing the field does not affect a request already handed
	 * to an earlier client, since post has already been called on that object.
	 */
	static FinalHttp httpClient;

	/**
	 * 修改密码
	 * @param activity
	 * @param phone
	 * @param password
	 */
	public static void forgetpassword(final Activity activity, String phone,
			String password) {
		// Sends the phone and the new password to the reset endpoint. The reply's msg text, or the
		// empty string when the reply has no msg, is published through
		// ApplicationContext.changepasswords. With Android's org.json, a null phone or password
		// removes that key, so the body goes out without that field rather than carrying a JSON
		// null.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("phone", phone);
			object.put("password", password);
		} catch (JSONException e1) {
			// put only throws for a null key, and every key in this file is a literal, so handlers
			// like this one are not expected to run in this or any method below.
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			// utf-8 is a charset every Java runtime must support, so the
			// UnsupportedEncodingException branch should not run. The body is JSON text even
			// though every method posts it with the text/plain content type.
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Each method names its endpoint in a literal string, and the host is repeated in every
		// one, so changing the host means editing each URL.
		httpClient.post("https://www.house-agent.example/index.php/user/resetPwd",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// The user only sees a generic network-error toast; errorNo and strMsg are
						// passed to the base class and are not shown.
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// The raw reply is printed to standard output before parsing, as in almost
						// every handler. For the methods that do not store the reply, this print
						// is its only trace.
						System.out.println("忘记密码ttttttttttttt===="+t);
						
						String	msg="";
						try {
							
							// A reply without msg leaves msg as the empty string, which is still
							// stored and broadcast, so receivers hear back even when the server
							// sent no message. A reply that is not a JSON object throws, and both
							// the store and the broadcast are skipped.
							if (new JSONObject(t.toString()).has("msg")) {
								msg = new JSONObject(t.toString()).getString("msg");
							}
							
							// Assigned before sendBroadcast so that code handling CHANGEPASSWORDS
							// finds the new text already in place; the same store-then-broadcast
							// order is kept in every handler below that publishes a string.
							ApplicationContext.changepasswords = msg;
							
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CHANGEPASSWORDS,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						super.onSuccess(t);
					}
				});

	}
	
	/**
	 * 参加竞拍
	 * @param activity
	 * @param jpId
	 * @param userId
	 * @param price
	 */
	public static void auctionJoin(final Activity activity, String jpId,
			String userId,String price) {
		// Uses the same endpoint and keys as the int overload of auctionJoin further down, but
		// here money goes out as a JSON string. For example, price "1500" is sent as
		// "money":"1500" rather than "money":1500.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("house_id", jpId);
			object.put("uid", userId);
			object.put("money", price);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Logs the request body before sending, so the exact house_id, uid and money sent can be
		// checked against the server's reply.
		System.out.println(object+"============参加竞拍bject");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/client/auctionJoin",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("参加竞拍ttttttttttttt===="+t);
						String err="";
						JSONObject object;
						try {
							object = new JSONObject(t.toString());
							// Both keys are checked in turn, so when a reply carries both err and
							// msg the later msg wins: {"err":"a","msg":"b"} stores "b". With
							// neither key, addJingPai becomes the empty string and the
							// AddMYJINGPAI broadcast still goes out.
							if (object.has("err")) {
								object = new JSONObject(t.toString());
								err= object.getString("err");
							}
							if (object.has("msg")) {
								err = new JSONObject(t.toString()).getString("msg");
							}
							// This overwrites any previous value, so a receiver sees only the
							// result of the latest join, whichever overload sent it.
							ApplicationContext.addJingPai=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.AddMYJINGPAI,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});

	}
	
	/**
	 * 查询钱包状态
	 * 
	 * @param activity
	 * @param userId
	 */
	public static void selectMoneyStatusPath(final Activity activity,
			String userId) {
		// Posts the same id to the same wallet endpoint as selectwallet. Unlike selectwallet, it
		// keeps the raw reply text in getMoney without parsing it and leaves interpretation to
		// whoever handles GETMONEY.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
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
		httpClient.post("https://www.house-agent.example/index.php/client/wallet",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询钱包ttttttttttttt====" + t);
						// t.toString() is stored as it is, so a reply that carries an err field is
						// stored and broadcast the same way as a normal one. No JSONException can
						// occur here because nothing is parsed.
						ApplicationContext.getMoney = t.toString();
						ApplicationContext.sendBroadcast(
								"com.obbetor.lovehouseagent",
								ApplicationContext.GETMONEY, activity);
						super.onSuccess(t);
					}
				});
	}

	/**
	 * "意见反馈" *
	 * 
	 * @param activity
	 * @param userId
	 * @param content
	 */
	public static void feedback(final Activity activity, String userId,
			String content) {
		// The user id goes under the agent key, not under user or uid as in the other methods, so
		// the caller's id reaches the feedback endpoint under that name.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("content", content);
			object.put("agent", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/agent/feedback",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("意见反馈ttttttttttttt====" + t);
						String err="";
						try {
							JSONObject object=new JSONObject(t.toString());
							// err is read first and msg second, so msg overrides err when both
							// exist; for example {"err":"x","msg":"y"} stores "y". When neither
							// key exists, the empty default is stored and YIJIAN is still
							// broadcast.
							if (object.has("err")) {
								err=object.getString("err");
							}
							if (object.has("msg")) {
								err=object.getString("msg");
							}
							ApplicationContext.addyijian=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.YIJIAN,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}

	/**
	 * "查询城市" *
	 * 
	 * @param activity
	 */
	public static void selectCityPath(final Activity activity) {
		// No keys are added, so the body is the empty object "{}". The reply is only logged and
		// nothing in ApplicationContext changes.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/util/cities",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查城市ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 修改手机号码" *
	 * 
	 * @param activity
	 * @param userId
	 * @param phone
	 */
	public static void changePhone(final Activity activity, String userId,
			String phone) {
		// Sends the user id under user and the new number under phone. Only the msg text is kept:
		// a reply that carries just err stores the empty string in setPhone, and CHANGEPHONE still
		// fires.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("phone", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/user/setPhone",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("修改手机ttttttttttttt====" + t);
						String err="";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								err = new JSONObject(t.toString()).getString("msg");
							}
							ApplicationContext.setPhone=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CHANGEPHONE,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 修改用户密码" *
	 * 
	 * @param activity
	 * @param userId
	 * @param oldPwd
	 * @param newPwd
	 */
	public static void changePasswordPath(final Activity activity,
			String userId, String oldPwd, String newPwd) {
		// Sends the caller's user id, oldPwd and newPwd under the keys of the same names, with the
		// id under user. The outcome goes through ApplicationContext.setPassword and the
		// CHANGEPASSWORD broadcast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("oldPwd", oldPwd);
			object.put("newPwd", newPwd);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/user/setPwd",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("修改密码ttttttttttttt====" + t);
						String err="";
						try {
							JSONObject object=new JSONObject(t.toString());
							// The else-if gives msg priority: {"msg":"ok","err":"x"} stores "ok",
							// and err is read only when msg is absent. A reply with neither key
							// stores the empty string.
							if (object.has("msg")) {
								err = new JSONObject(t.toString()).getString("msg");
							}else if (object.has("err")) {
								err = new JSONObject(t.toString()).getString("err");
							}
							ApplicationContext.setPassword=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CHANGEPASSWORD,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 修改昵称" *
	 * 
	 * @param activity
	 * @param userId
	 * @param realName
	 */
	public static void setRealName(final Activity activity, String userId,
			String realName) {
		// Sends realName next to the user id. As in changePhone, only msg is kept, so a reply with
		// only err publishes an empty setName through CHANGENAME.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("realName", realName);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/user/setRealName",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("修改昵称ttttttttttttt====" + t);
						String err="";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								err = new JSONObject(t.toString()).getString("msg");
							}
							ApplicationContext.setName=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CHANGENAME,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 修改性别" *
	 * 
	 * @param activity
	 * @param userId
	 * @param sex
	 */
	public static void setSex(final Activity activity, String userId,
			String sex) {
		// The sex value is forwarded exactly as the caller's string, with no check of its form.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("sex", sex);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/user/setSex",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("修改性别ttttttttttttt====" + t);
						String err="";
						// Empties ApplicationContext.findzongcList, the same list
						// selectecrowdfundingFind fills, before the reply is parsed. That list
						// stays empty until the next crowdfunding query succeeds, even if this
						// reply fails to parse.
						ApplicationContext.findzongcList.clear();
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								err = new JSONObject(t.toString()).getString("msg");
							}
							// Only msg is kept; a reply with only err sets setSex to the empty
							// string before CHANGESEX fires.
							ApplicationContext.setSex=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CHANGESEX,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						super.onSuccess(t);
					}
				});
	}

	/**
	 * "我的意向" *
	 * 
	 * @param activity
	 * @param userId
	 */
	public static void myIntentPath(final Activity activity, String userId) {
		// Calls the orderList endpoint, which selectputorder also uses. This method turns each
		// element of the reply's list array into an IntentY and publishes the result under YUYUE.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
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
		httpClient.post("https://www.house-agent.example/index.php/client/orderList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("我的意向ttttttttttttt====" + t);
						// The list is cleared before parsing. If the reply lacks list or is not
						// JSON, getJSONArray or the constructor throws, intentYs stays empty and
						// no YUYUE broadcast is sent. Every list-loading handler below uses the
						// same clear-then-fill pattern and has the same outcome on failure.
						ApplicationContext.intentYs.clear();
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								// An element that is not a JSON object makes getJSONObject throw.
								// That ends the loop, keeps the entries added so far and skips the
								// broadcast.
								IntentY myGroupList=IntentY.createFromJson(list.getJSONObject(i));
								ApplicationContext.intentYs.add(myGroupList);
							}
							
							// Sent only after the loop completes, so a receiver never handles
							// YUYUE while intentYs is half filled by this reply.
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.YUYUE,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});
	}

	/**
	 * "更新服务宣言" *
	 * 
	 * @param activity
	 * @param userId
	 * @param declare
	 */
	public static void changeServicePath(final Activity activity,
			String userId, String declare) {
		// Sends the declaration text under declare. Only msg is kept in addxuanyan, and XUANYAN
		// fires with the empty string when the reply has no msg.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("declare", declare);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/user/setDeclare",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("更新服务宣言ttttttttttttt====" + t);
						String err="";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								err = new JSONObject(t.toString()).getString("msg");
							}
							ApplicationContext.addxuanyan=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.XUANYAN,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});

	}

	/**
	 * 获取所有城市,月份,月份价格，百分比,走势
	 * @param activity
	 */
	public static void houspricelist(final Activity activity) {
		// Posts an empty object and only logs the reply. Nothing is stored or broadcast, so the
		// caller gets no signal from this method apart from the failure toast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/houspricelist",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out
								.println("获取所有城市,月份,月份价格，百分比,走势ttttttttttttt===="
										+ t);
						super.onSuccess(t);
					}
				});

	}

	/**
	 * 查询房价城市
	 * @param activity
	 */
	public static void listHpriceCity(final Activity activity) {
		// Also posts an empty object. Each element of the reply's list array becomes a HousePrice
		// in pricesList before HOUSEPRICE is broadcast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/listHpriceCity",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询房价城市ttttttttttttt====" + t);
						// pricesList is emptied before parsing, so a reply without list leaves it
						// empty and sends no HOUSEPRICE.
						ApplicationContext.pricesList.clear();
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								HousePrice myGroupList=HousePrice.createFromJson(list.getJSONObject(i));
								ApplicationContext.pricesList.add(myGroupList);
							}
							
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.HOUSEPRICE,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 获取月价格
	 * @param activity
	 * @param city
	 */
	public static void listHousCharts(final Activity activity, String city) {
		// The city name goes under hous_city. The reply's list becomes LineChart entries in
		// lineChartsList, announced with ZHEXIANTU.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("hous_city", city);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient
				.post("https://www.house-agent.example/index.php/project/listHousCharts",
						stringEntity, "text/plain",
						new AjaxCallBack<Object>() {

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(activity, "网络异常");
							}

							@Override
							public void onSuccess(Object t) {
								// This handler does not print the raw reply first, unlike its
								// neighbours; it clears lineChartsList straight away, so a bad
								// reply leaves the list empty with no trace in the log.
								ApplicationContext.lineChartsList.clear();
								try {
									JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
									for (int i = 0; i < list.length(); i++) {
										LineChart myGroupList=LineChart.createFromJson(list.getJSONObject(i));
										ApplicationContext.lineChartsList.add(myGroupList);
									}
									
									ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.ZHEXIANTU,activity);
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.onSuccess(t);
							}
						});
	}

	/**
	 * Sends a fixed body that holds only the hous_name key and only logs the reply. No argument
	 * besides the activity reaches this request.
	 */
	public static void gethouesprice(final Activity activity) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("hous_name", "");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/houesprice",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询房价ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	}

	/**
	 * The city comes from ApplicationContext.myLocation at call time, not from a parameter, so
	 * that field must be set first. If it is null, org.json drops the key and the body goes out
	 * without a city. The reply is only logged.
	 */
	public static void gethouestrend(final Activity activity) {
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/houestrend",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out
								.println("根据城市查询月份走势ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	}

	/**
	 * Sends ApplicationContext.myLocation as the city. The handler reads the reply's areas array,
	 * not list, and stores the names in areasList before GETAREASLIST fires.
	 */
	public static void getCityAreas(final Activity activity) {// 查城市大区
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/util/areas",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询区域ttttttttttttt====" + t);
						ApplicationContext.areasList.clear();
						try {
							JSONArray list =new JSONObject(t.toString()).getJSONArray("areas");
							for (int i = 0; i < list.length(); i++) {
								// Each element is kept as text through toString. A number or
								// nested object is stored as its JSON text instead of causing an
								// error, so areasList always holds strings.
								String areasString=list.get(i).toString();
								ApplicationContext.areasList.add(areasString);
							}
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.GETAREASLIST,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * Posts only the current city to project/find. findLouPanJX uses the same endpoint with an
	 * extra selected key and fills a separate list, so the two results never overwrite each other.
	 */
	public static void findLouPan(final Activity activity){//查询在售楼盘
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city",ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/project/find",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// Here the list is cleared before the reply is logged, with the same
						// effect as elsewhere: a reply that fails to parse leaves findLouPansList
						// empty and sends no SECECTHOUSE broadcast.
						ApplicationContext.findLouPansList.clear();
						System.out.println("查询在售楼盘ttttttttttttt===="+t);
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								FindLouPan myGroupList=FindLouPan.createFromJson(list.getJSONObject(i));
								ApplicationContext.findLouPansList.add(myGroupList);
							}
							
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.SECECTHOUSE,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * Forwards selected exactly as given, next to myLocation. Results land in findLouPansJXList
	 * and are announced with SECECTHOUSEJX, apart from the plain findLouPan results.
	 */
	public static void findLouPanJX(final Activity activity,String selected){//查询精选楼盘
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city",ApplicationContext.myLocation);
			object.put("selected",selected);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/project/find",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.findLouPansJXList.clear();
						System.out.println("查询精选楼盘ttttttttttttt===="+t);
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								FindLouPan myGroupList=FindLouPan.createFromJson(list.getJSONObject(i));
								ApplicationContext.findLouPansJXList.add(myGroupList);
							}
							
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.SECECTHOUSEJX,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	/**
	 * Takes no activity, so neither callback can show a toast or broadcast. It sends the id under
	 * projects, only logs the reply and leaves every ApplicationContext field unchanged.
	 */
	public static void queryHouseStyle(String id){
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("projects",id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/client/getActivityFangxing",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询精选楼盘ttttttttttttt===="+t);
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * The news category is fixed in the body as the type string. The getNewsList endpoint's list
	 * array becomes NewList entries in newLists, announced with DICHANZIXUN.
	 */
	public static void getNewsListDC(final Activity activity){//地产资讯
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","地产资讯");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.newLists.clear();
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									NewList myGroupList=NewList.createFromJson(list.getJSONObject(i));
									ApplicationContext.newLists.add(myGroupList);
								}
								
								// Fires only after every entry is added. If any element fails,
								// newLists keeps the entries parsed so far and no broadcast is
								// sent.
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.DICHANZIXUN,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Unlike its getNewsTwo siblings, which read an object's list array, this handler parses the
	 * whole reply as a top-level JSON array. A reply wrapped in an object makes the JSONArray
	 * constructor throw, which leaves advLists empty and skips ADVLIST.
	 */
	public static void getAdv(final Activity activity){//广告
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","资讯广告");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// Cleared before the parse, so advLists never mixes entries from two
						// replies.
						ApplicationContext.advLists.clear();
						
						System.out.println("资讯广告ttttttttttttt===="+t);
							try {
								JSONArray objeArray=new JSONArray(t.toString());
								for (int i = 0; i < objeArray.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(objeArray.getJSONObject(i));
									ApplicationContext.advLists.add(myGroupList);
								}
								
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.ADVLIST,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	/**
	 * getCityZH, getWenhua, getZhuanYe, getDianshang, getXiez and getHai send the same request to
	 * getNewsTwo. Each uses a different fixed type string, fills a different ApplicationContext
	 * list and fires a different broadcast constant. Each expects an object whose list array holds
	 * AdvList entries.
	 */
	public static void getCityZH(final Activity activity){//城市综合体
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","城市综合体");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// A failed parse leaves citylList empty and sends no CITYGTT broadcast, as
						// with every list handler here.
						ApplicationContext.citylList.clear();
						System.out.println("城市综合体ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.citylList.add(myGroupList);
								}
								
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CITYGTT,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Same shape as getCityZH; only the type string, wenList and WENHUA differ.
	 */
	public static void getWenhua(final Activity activity){//文旅地产
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","文旅地产");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.wenList.clear();
						System.out.println("文旅地产ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.wenList.add(myGroupList);
								}
								
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.WENHUA,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Same shape as getCityZH. The server matches the type string written in the body, and the
	 * results go to zhuanyeList and ZHUANYE.
	 */
	public static void getZhuanYe(final Activity activity){//专业市场
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","专业城市");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.zhuanyeList.clear();
						System.out.println("专业市场ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.zhuanyeList.add(myGroupList);
								}
								
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.ZHUANYE,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Same shape as getCityZH, filling dianshangList and firing DIANSHANG.
	 */
	public static void getDianshang(final Activity activity){//电商产业园
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","电商产业园");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.dianshangList.clear();
						System.out.println("电商产业园ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.dianshangList.add(myGroupList);
								}
								
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.DIANSHANG,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Same shape as getCityZH, filling xieziList and firing XieZI.
	 */
	public static void getXiez(final Activity activity){//写字楼
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","写字楼");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.xieziList.clear();
						System.out.println("写字楼ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.xieziList.add(myGroupList);
								}
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.XieZI,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Same shape as getCityZH, filling haiwaiList and firing HAIWAI.
	 */
	public static void getHai(final Activity activity){//海外地产
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object .put("type","海外地产");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.haiwaiList.clear();
						System.out.println("海外地产ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.haiwaiList.add(myGroupList);
								}
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.HAIWAI,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * Calls getNewsList rather than getNewsTwo, yet parses each entry as AdvList, while
	 * getNewsListDC parses entries from the same endpoint as NewList. The results go to loveList
	 * and LoveBaoDian.
	 */
	public static void getLove(final Activity activity){//爱团宝典
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object .put("type","爱团宝典");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.loveList.clear();
						System.out.println("爱团宝典ttttttttttttt===="+t);
							try {
								JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									AdvList myGroupList=AdvList.createFromJson(list.getJSONObject(i));
									ApplicationContext.loveList.add(myGroupList);
								}
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.LoveBaoDian,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	/**
	 * Sends the same getNewsList request as getNewsListDC with a different type. Entries become
	 * NewList objects in loupandongtaiList, announced with LOUPANDT. getNewsList further down
	 * sends this type to getNewsTwo instead and only logs.
	 */
	public static void getLouPanDongTai(final Activity activity){//楼盘动态
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","楼盘动态");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/getNewsList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("楼盘动态ttttttttttttt===="+t);
						ApplicationContext.loupandongtaiList.clear();
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								NewList myGroupList=NewList.createFromJson(list.getJSONObject(i));
								ApplicationContext.loupandongtaiList.add(myGroupList);
							}
							
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.LOUPANDT,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 楼盘动态点赞
	 * @param activity
	 * @param newId
	 * @param userId
	 */
	public static void addPraise(final Activity activity, String newId,String userId) {
		// Sends uid and news_id to addPraise. The handler keeps err in preference to msg through
		// else-if, the reverse of changePasswordPath, so {"err":"x","msg":"y"} stores "x".
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
			object.put("news_id", newId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/addPraise", stringEntity,
				"text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("楼盘动态点赞ttttttttttttt===="+t);
						try {
							JSONObject object=new JSONObject(t.toString());
							if (object.has("err")) {
								ApplicationContext.loveString=new JSONObject(t.toString()).getString("err");								
							}else if (object.has("msg")) {
								ApplicationContext.loveString=new JSONObject(t.toString()).getString("msg");
							}
							// Fires even when the reply has neither key. In that case loveString
							// is not reassigned and still holds whatever an earlier call stored.
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.LOVEDIAN,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 楼盘动态评论
	 * @param activity
	 * @param newId
	 * @param comment
	 * @param userId
	 */
	public static void addComment(final Activity activity, String newId,String comment,String userId) {
		// Sends the comment text as given, with uid and news_id. The outcome is reported only by
		// which broadcast fires (PINGLUN, NOTPINGLUN or none); no string is stored.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
			object.put("news_id", newId);
			object.put("comment", comment);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/addComment", stringEntity,
				"text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("楼盘动态评论ttttttttttttt===="+t);
						JSONObject object;
						try {
							object = new JSONObject(t.toString());
							// msg wins over err. Only a msg of exactly "ok" fires PINGLUN; any
							// other msg fires nothing. NOTPINGLUN fires only for a reply with err
							// and no msg, so {"msg":"fail"} produces no broadcast at all.
							if (object.has("msg")) {
								if (new JSONObject(t.toString()).getString("msg").equals("ok")) {
									ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.PINGLUN,activity);
								}
								
							}else if (object.has("err")) {
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.NOTPINGLUN,activity);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 用户登录
	 * 
	 * @param activity
	 * @param id
	 * @param pwd
	 */
	public static void userLogin(final Activity activity, String id,
			String pwd) {
		// Sends the login id and pwd. A successful reply fills the ApplicationContext user fields
		// that later calls such as crowdfundingList read.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("id", id);
			object.put("pwd", pwd);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/user/login",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// Unlike the other handlers, the base onSuccess runs before the reply is
						// processed rather than after it.
						super.onSuccess(t);
						System.out.println("登录================" + t);
						try {
							JSONObject object = new JSONObject(t.toString());
							// err takes precedence. A reply with err stores it in loginErr and
							// fires NOTUSER_LOGIN, and no user field changes. A reply with neither
							// err nor user changes nothing and sends no broadcast.
							if (object.has("err")) {
								ApplicationContext.loginErr = object
										.getString("err");
								ApplicationContext.sendBroadcast(
										"com.obbetor.lovehouseagent", ApplicationContext.NOTUSER_LOGIN,
										activity);
							} else if (object.has("user")) {
								// getString returns the value as text whether user arrives as a
								// nested object or as a string holding JSON. That text is parsed
								// again, so both shapes give the same fields.
								String user = object.getString("user");
								JSONObject json = new JSONObject(
										user);
								// optString returns the empty string for a missing key. A partial
								// user object still completes the login, and any absent field
								// becomes "" rather than null.
								ApplicationContext.userId = json
										.optString("id");
								ApplicationContext.usercount = json
								.optString("count");
								ApplicationContext.userphone = json
										.optString("phone");
								ApplicationContext.useremail = json
										.optString("email");
								ApplicationContext.userNickName = json
										.optString("nickName");
								ApplicationContext.userrealName = json
										.optString("realName");
								ApplicationContext.usercreateTime = json
										.optString("createTime");
								ApplicationContext.usersex = json
										.optString("sex");
								ApplicationContext.userimg = json
										.optString("img");
								ApplicationContext.userdeclare = json
										.optString("declare");
								ApplicationContext.userstore = json
										.optString("store");
								ApplicationContext.usercredit = json
										.optString("credit");
								ApplicationContext.userpraise = json
										.optString("praise");
								ApplicationContext.usermedium = json
										.optString("medium");
								ApplicationContext.userbad = json
										.optString("bad");
								ApplicationContext.userflowers = json
										.optString("flowers");
								ApplicationContext.useregg = json
										.optString("egg");
								ApplicationContext.userredmoney = json
										.optString("redmoney");
								ApplicationContext.userwmoney = json
										.optString("wmoney");
								ApplicationContext.useryeggs = json
										.optString("yeggs");
								ApplicationContext.useryflowers = json
										.optString("yflowers");
								// These two fields are never in the reply and are reset to empty,
								// so nothing from an earlier login stays in them.
								ApplicationContext.usercommpity = "";
								ApplicationContext.usercommpityaddress = "";
								
								// loginErr is not cleared on success, so this prints the error
								// text from any earlier failed attempt, or its initial value.
								System.out.println(ApplicationContext.loginErr+"=========登录问题");

							// Fired only after every user field above is assigned, so a receiver
							// of USER_LOGIN sees the complete profile.
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.USER_LOGIN,activity);
							
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 修改密码
	 * 
	 * @param ac
	 * @param userId
	 * @param oldPwd
	 * @param newPwd
	 */
	public static void changePassword(final Activity ac, String userId,
			String oldPwd, String newPwd) {
		// Posts the user id under user to the same setPwd endpoint as changePasswordPath. The
		// reply is only logged: no ApplicationContext field is updated and no broadcast is sent.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("oldPwd", "<old-password>");
			object.put("newPwd", "<new-password>");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/user/setPwd",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("修改密码ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});

	}

	/**
	 * 更新用户昵称
	 * 
	 * @param ac
	 * @param userId
	 */
	public static void changeUserUName(final Activity ac, String userId) {
		// Posts the user id together with a nickName key to the setRealName endpoint, which
		// setRealName calls with a realName key instead. The reply is only logged.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("nickName", "新昵称");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============更新用户昵称object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/user/setRealName",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("更新用户昵称ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});

	}

	/**
	 * 用户退出
	 * 
	 * @param ac
	 */
	public static void putOutUser(final Activity ac) {
		// Sends an empty JSON object and only logs the reply. No ApplicationContext user field is
		// cleared here.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();

		System.out.println(object+"============用户退出object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/user/setRealName",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("用户退出ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});

	}

	/**
	 * 查询消息
	 * @param activity
	 * @param userId
	 */
	public static void selectMessage(final Activity activity, String userId) {
		// Sends the user id under user to msg/find. The parsed messages go to mysList, announced
		// with MYMESSAGE.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询消息object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/msg/find",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询消息ttttttttttttt====" + t);
						ApplicationContext.mysList.clear();
						
							try {
								JSONObject object = new JSONObject(t.toString());
								// A reply without list gets an empty array in its place, so a
								// reply with only err still clears mysList and fires MYMESSAGE.
								// For example, {"err":"x"} leaves zero messages plus the
								// broadcast, whereas a missing list stops most other handlers
								// before they broadcast.
								JSONArray list = object.has("list") ? object.getJSONArray("list") : new JSONArray();
								String err ="";
								if (object.has("err")) {
									// err is only printed, not stored, so a receiver cannot tell
									// an error reply from an empty message list.
									err = new JSONObject(t.toString()).getString("err");
									System.out.println(err+"=============查询消息tttttttt");
								}
								MyMessages myGroupList;
								for (int i = 0; i < list.length(); i++) {
									myGroupList=MyMessages.createFromJson(list.getJSONObject(i));
									ApplicationContext.mysList.add(myGroupList);
								}
								
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.MYMESSAGE,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}
				});

	}
	
	/**
	 * 标记消息
	 * @param ac
	 * @param messageId
	 */
	public static void makeMark(final Activity ac, String messageId) {
		// Sends the message id with status as the number 0. The reply is only logged, and mysList
		// is not updated, so the local list still shows the old state until selectMessage runs
		// again.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("id", messageId);
			object.put("status", 0);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询消息object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/msg/mark",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("标记消息ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	
	}
	
	/**
	 * 获取城市列表
	 * @param ac
	 */
	public static void getAreasList(final Activity ac) {
		// Sends the same request as getCityAreas, but the reply is only logged and areasList is
		// not touched.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city",ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============获取城市列表object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/util/areas",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("获取城市列表ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询楼盘户型
	 * @param ac
	 * @param loupanId
	 */
	public static void getHouse(final Activity ac, String loupanId) {
		// Sends the same request as selectHouseTypePath, but it only logs the reply and leaves
		// huXingsList as it was.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("project",loupanId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询楼盘户型object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/house",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询楼盘户型ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询收藏的楼盘
	 * @param ac
	 * @param userId
	 */
	public static void getstarList(final Activity ac,String userId) {
		// Sends the same starList request as selectHouseSCPath without storing the result or
		// broadcasting.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询收藏的楼盘object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/starList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询收藏的楼盘ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
	}
	/**
	 * 获取资讯列表楼盘动态
	 * @param ac
	 */
    public static void getNewsList(final Activity ac ) {
		// Sends the same type as getLouPanDongTai, but to getNewsTwo, and only logs the reply;
		// loupandongtaiList is not changed.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("type","楼盘动态");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============获取资讯列表楼盘动态object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/news/getNewsTwo",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("获取资讯列表楼盘动态ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
				
	}
    
    /**
     * 获取新闻资讯详情
     * @param ac
     * @param zixunId
     */
    public static void getNews(final Activity ac, String zixunId) {
		// Fetches one news item by its id and only logs the reply.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("id",zixunId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============获取新闻资讯详情object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/news/getNews",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("获取新闻资讯详情ttttttttttttt====" + t);
						super.onSuccess(t);
					}
				});
				
	}
    /**
     * 新闻资讯点赞
     * @param ac
     * @param userId
     * @param newId
     */
    public static void getNewsLove(final Activity ac, String userId, String newId) {
		// Sends the same request as addPraise, but takes its parameters in the other order (userId
		// before newId). Only an err reply is logged and nothing is stored or broadcast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
			object.put("news_id", newId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object + "============新闻资讯点赞object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/news/addPraise",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("新闻资讯点赞ttttttttttttt====" + t);
						try {
							JSONObject object = new JSONObject(t.toString());
							if(object.has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============新闻资讯点赞tttttttt");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
    
    /**
     * 发表评论
     * @param ac
     * @param userId
     * @param newsId
     */
    public static void putaddComment(final Activity ac, String userId, String newsId) {
		// Posts to addComment with a fixed comment text rather than one from the caller. Only an
		// err reply is logged.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
			object.put("news_id", newsId);
			object.put("comment","我在评论了。");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============新闻资讯评论object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/news/addComment",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("新闻资讯评论ttttttttttttt====" + t);
						try {
							if(new JSONObject(t.toString()).has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============新闻资讯评论tttttttt");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
    /**
     * 提交意向
     * @param activity
     * @param userId
     * @param loupanId
     */
    public static void putorder(final Activity activity, String userId, String loupanId) {
		// Sends the user id and the project id. err takes priority through else-if; the chosen
		// text goes to yixiang, and TiJiaoYiXiang fires even when that text is empty.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("project", loupanId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============提交意向object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/order",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("提交意向ttttttttttttt====" + t);
						try {
							String err="";
							JSONObject object=new JSONObject(t.toString());
							if(object.has("err")){
								err= new JSONObject(t.toString()).getString("err");
							}else if (object.has("msg")) {
								err= new JSONObject(t.toString()).getString("msg");
							}
							ApplicationContext.yixiang=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.TiJiaoYiXiang,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
    /**
     * 查询提交意向
     * @param ac
     * @param userId
     */
    public static void selectputorder(final Activity ac, String userId) {
		// Sends the same orderList request as myIntentPath, but it only logs an err field;
		// intentYs is not touched.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询提交意向object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/orderList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询提交意向ttttttttttttt====" + t);
						try {
							if(new JSONObject(t.toString()).has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询提交意向tttttttt");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
    
    /**
     * 查询钱包状态
     * @param ac
     * @param userId
     */
    public static void selectwallet(final Activity ac, String userId) {
		// Sends the same wallet request as selectMoneyStatusPath. Here only an err field is
		// logged, and getMoney is not updated.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("id", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询钱包状态object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/wallet",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询钱包状态ttttttttttttt====" + t);
						try {
							if(new JSONObject(t.toString()).has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询钱包状态tttttttt");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
    
    
    /**
     * 查询团购
     * @param activity
     */
    public static void selectgroupbuyFind(final Activity activity) {
		// Loads group-buy items for ApplicationContext.myLocation into findTuanGouList as
		// FindLouPan objects and announces them with TUANGOUHOUSE.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询团购活动object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/groupbuyFind",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询团购活动ttttttttttttt====" + t);
						ApplicationContext.findTuanGouList.clear();
							try {
								JSONObject object=new JSONObject(t.toString());
								// getJSONArray runs before the err check, so a reply with err but
								// no list throws first. In that case the err is never logged,
								// findTuanGouList stays cleared and no broadcast goes out. The
								// crowdfunding and auction list handlers below check in the same
								// order.
								JSONArray list=object.getJSONArray("list");
								
								if(object.has("err")){
									String err= new JSONObject(t.toString()).getString("err");
									System.out.println(err+"=============查询团购活动tttttttt");
								}
								for (int i = 0; i < list.length(); i++) {
									FindLouPan myGroupList=FindLouPan.createFromJson(list.getJSONObject(i));
									ApplicationContext.findTuanGouList.add(myGroupList);
								}

								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.TUANGOUHOUSE,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
    
    /**
     * 查询我的团购
     * @param ac
     * @param userId
     */
    public static void selectgroupbuyList(final Activity ac, String userId) {
		// Fills myGroupLists from the groupbuyList endpoint but sends no broadcast. selectTeamPath
		// calls the same endpoint and fills myfFindLouPans with MyTuanGou entries instead.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询我的团购object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/groupbuyList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的团购ttttttttttttt====" + t);
						ApplicationContext.myGroupLists.clear();
						try {
							JSONObject object=new JSONObject(t.toString());
							JSONArray list=object.getJSONArray("list");
							
							if(object.has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询我的团购tttttttt");
							}
							MyGroupList myGroupList;
							for (int i = 0; i < list.length(); i++) {
								myGroupList=MyGroupList.createFromJson(list.getJSONObject(i));
								ApplicationContext.myGroupLists.add(myGroupList);
							}

							// This second pass only prints each entry's type; it reads the list
							// just filled and changes nothing.
							for (int i = 0; i < ApplicationContext.myGroupLists.size(); i++) {
								myGroupList = ApplicationContext.myGroupLists.get(i);
								System.out.println(myGroupList.type+"================myGroupList.type");
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
    
    /**
     * 参加团购
     * @param activity
     * @param houseId
     * @param userId
     */
    public static void makegroupbuyJoin(final Activity activity, String houseId, String userId) {
		// Sends house_id and uid. err is read first and then replaced by msg when both exist, so
		// {"err":"a","msg":"b"} stores "b" in addTuangou. CANJIATUANGOU fires whenever the reply
		// parses.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("house_id", houseId);
			object.put("uid", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============参加团购object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/groupbuyJoin",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("参加团购ttttttttttttt====" + t);
						String err = "";
						JSONObject object;
						try {
							object = new JSONObject(t.toString());
							if(object.has("err")){
								err= object.getString("err");
								System.out.println(err+"=============参加团购tttttttt");
							}
							if(object.has("msg")){
								err= object.getString("msg");
								System.out.println(err+"=============参加团购tttttttt");
							}
							ApplicationContext.addTuangou=err;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.CANJIATUANGOU,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	/**
	 * 楼盘收藏
	 * 
	 * @param activity
	 * @param houseId
	 * @param userId
	 */
	public static void collectionLouPan(final Activity activity, String houseId,
			String userId) {
		// Sends the user id and the project id to project/star. On failure this method only logs
		// errorNo and strMsg and shows no toast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
			object.put("project", houseId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object + "===========收藏楼盘 object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/star",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println(errorNo+"====收藏楼盘 ======="+strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("收藏楼盘 购ttttttttttttt====" + t);
						// The COLLECTLOUP broadcast call comes before the reply is parsed and
						// before collectTuangou is assigned. It is made even when the reply is not
						// valid JSON.
						ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent", ApplicationContext.COLLECTLOUP, activity);
						String err="";
						JSONObject object;
						try {
							object = new JSONObject(t.toString());
							if(object.has("msg")){
								err= object.getString("msg");
								System.out.println(err+"=============收藏楼盘 购tttttttt");
							}	
							System.out.println("撒谎喝酒啊时间阿什顿回家");
							// Holds msg, or the empty string when the reply has none; err is never
							// read here.
							ApplicationContext.collectTuangou=err;
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询我的团购
	 * @param activity
	 * @param userId
	 */
	public static void selectTeamPath(final Activity activity, String userId) {
		// Posts the uid to groupbuyList, as selectgroupbuyList does, converts the entries to
		// MyTuanGou in myfFindLouPans and announces them with MyTUANGOU. Failures are silent, with
		// no toast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"===========查询我的团购 object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/groupbuyList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的团购ttttttttttttt====" + t);
						ApplicationContext.myfFindLouPans.clear();
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								MyTuanGou myGroupList=MyTuanGou.createFromJson(list.getJSONObject(i));
								ApplicationContext.myfFindLouPans.add(myGroupList);
							}
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.MyTUANGOU,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询我的收藏
	 * @param activity
	 * @param userId
	 */
	public static void selectHouseSCPath(final Activity activity, String userId) {
		// Sends the user id to starList. Collected projects become MyCollection entries in
		// myCollectionsList, announced with MyCOLLECTION. Failures show no toast.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("user", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"===========查询我的收藏object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/project/starList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的收藏ttttttttttttt====" + t);
						ApplicationContext.myCollectionsList.clear();
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								MyCollection myGroupList=MyCollection.createFromJson(list.getJSONObject(i));
								ApplicationContext.myCollectionsList.add(myGroupList);
							}
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.MyCOLLECTION,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	/**
	 * 查询众筹活动
	 * @param activity
	 */
	public static void selectecrowdfundingFind(final Activity activity) {
		// Loads crowdfunding projects for ApplicationContext.myLocation as FindLouPan entries in
		// findzongcList and fires ZONGCHOU. setSex also empties this same list.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询众筹活动object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/crowdfundingFind",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询众筹活动ttttttttttttt====" + t);
						ApplicationContext.findzongcList.clear();
							try {
								JSONObject object=new JSONObject(t.toString());
								JSONArray list=object.getJSONArray("list");
								
								if(object.has("err")){
									String err= new JSONObject(t.toString()).getString("err");
									System.out.println(err+"=============查询众筹活动tttttttt");
								}
								for (int i = 0; i < list.length(); i++) {
									FindLouPan myGroupList=FindLouPan.createFromJson(list.getJSONObject(i));
									ApplicationContext.findzongcList.add(myGroupList);
								}
								ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.ZONGCHOU,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}
				});
	}
	
	/**
	 * 参加众筹
	 * @param ac
	 * @param houseId
	 * @param userId
	 * @param price
	 */
	public static void crowdfundingJoin(final Activity ac, String houseId, String userId,int price) {
		// Here money goes out as a JSON number, so price 500 is sent as "money":500. Only an err
		// reply is logged; nothing is stored or broadcast, so the caller gets no result signal.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("house_id", houseId);
			object.put("uid", userId);
			object.put("money", price);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============参加众筹object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/crowdfundingJoin",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(ac, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("参加众筹ttttttttttttt====" + t);
						try {
							if(new JSONObject(t.toString()).has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询众筹活动tttttttt");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询我的众筹
	 * 
	 * @param activity
	 */
	public static void crowdfundingList(final Activity activity) {
		// Takes the uid from ApplicationContext.userId instead of a parameter, so it relies on
		// userLogin having set that field; before a login it sends whatever the field holds.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", ApplicationContext.userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object + "============查询我的众筹object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/crowdfundingList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的众筹ttttttttttttt====" + t);
						try {
							// The clear runs first inside the try, so a failed parse still leaves
							// myzhongcList empty and skips MyZONGCHOU.
							ApplicationContext.myzhongcList.clear();
							JSONObject object=new JSONObject(t.toString());
							JSONArray list=object.getJSONArray("list");
							
							if(object.has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询我的众筹tttttttt");
							}
							for (int i = 0; i < list.length(); i++) {
								// Entries are MyTuanGou objects, the same type selectTeamPath uses
								// for group buys.
								MyTuanGou myGroupList=MyTuanGou.createFromJson(list.getJSONObject(i));
								ApplicationContext.myzhongcList.add(myGroupList);
							}

							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.MyZONGCHOU,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询竞拍活动
	 * @param activity
	 */
	public static void auctionFind(final Activity activity) {
		// Auction items for ApplicationContext.myLocation become FindLouPan entries in
		// jingpaiList, announced with JINGPAI.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询竞拍活动bject");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/auctionFind",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询竞拍活动ttttttttttttt====" + t);
						ApplicationContext.jingpaiList.clear();
						try {
							JSONObject object=new JSONObject(t.toString());
							JSONArray list=object.getJSONArray("list");
							
							if(object.has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询竞拍活动tttttttt");
							}
							for (int i = 0; i < list.length(); i++) {
								FindLouPan myGroupList=FindLouPan.createFromJson(list.getJSONObject(i));
								ApplicationContext.jingpaiList.add(myGroupList);
							}

							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.JINGPAI,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询我的竞拍
	 * @param activity
	 * @param userId
	 */
	public static void auctionList(final Activity activity, String userId) {
		// Sends the uid to auctionList and fills myJpaiList with MyGroupList entries, the type
		// selectgroupbuyList uses, before MYJINGPAI fires.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("uid", userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询我的竞拍bject");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/auctionList",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询我的竞拍ttttttttttttt====" + t);
						ApplicationContext.myJpaiList.clear();
						try {
							JSONObject object=new JSONObject(t.toString());
							JSONArray list=object.getJSONArray("list");
							
							if(object.has("err")){
								String err= new JSONObject(t.toString()).getString("err");
								System.out.println(err+"=============查询竞拍活动tttttttt");
							}
							MyGroupList myGroupList;
							for (int i = 0; i < list.length(); i++) {
								myGroupList=MyGroupList.createFromJson(list.getJSONObject(i));
								ApplicationContext.myJpaiList.add(myGroupList);
							}
							
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.MYJINGPAI,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	
	/**
	 * 参加竞拍
	 * @param activity
	 * @param jpId
	 * @param userId
	 * @param price
	 */
	public static void auctionJoin(final Activity activity, String jpId, String userId,int price) {
		// Overload of the String-price auctionJoin above with the same handling; only the JSON
		// type of money differs, so price 1500 is sent as "money":1500.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("house_id", jpId);
			object.put("uid", userId);
			object.put("money", price);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============参加竞拍bject");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post(
				"https://www.house-agent.example/index.php/client/auctionJoin",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("参加竞拍ttttttttttttt====" + t);
						String err="";
						JSONObject object;
						try {
							object = new JSONObject(t.toString());
							if(object.has("err")){
								object=new JSONObject(t.toString());
								err= object.getString("err");
							}
							// msg overrides err when both exist. With neither key, addJingPai is
							// set to the empty string and AddMYJINGPAI still fires.
							if(object.has("msg")){
								err= new JSONObject(t.toString()).getString("msg");
							}
							ApplicationContext.addJingPai=err;
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.AddMYJINGPAI,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}
				});
	}
	
	
	/**
	 * 查询楼户型
	 * 
	 * @param activity
	 * @param loupId
	 */
	public static void selectHouseTypePath(final Activity activity,
			String loupId) {
		// Loads the floor plans of one project, sent under project, as HuXing entries in
		// huXingsList and fires HUXING. getHouse sends the same request without storing anything.
		httpClient = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("project", loupId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============查询楼盘户型bject");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpClient.post("https://www.house-agent.example/index.php/project/house",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询楼盘户型ttttttttttttt===="+t);
						// Cleared before parsing, so a reply without list leaves huXingsList empty
						// and sends no HUXING broadcast.
						ApplicationContext.huXingsList.clear();
						try {
							JSONArray list=new JSONObject(t.toString()).getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								HuXing myGroupList=HuXing.createFromJson(list.getJSONObject(i));
								ApplicationContext.huXingsList.add(myGroupList);
							}
							
							ApplicationContext	.sendBroadcast("com.obbetor.lovehouseagent",ApplicationContext.HUXING,activity);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}

}
