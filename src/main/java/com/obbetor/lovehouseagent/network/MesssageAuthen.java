/*
 * Requests an SMS verification code for a phone number through AVOSCloud off the UI thread, then
 * back on the UI thread shows a toast and broadcasts either MESSAGECODE_SCCUSS or MESSAGECODE_FIU
 * through ApplicationContext.
 */
package com.obbetor.lovehouseagent.network;

import android.app.Activity;
import android.os.AsyncTask;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.util.ToastUtils;

public class MesssageAuthen {

	public static void sendMessage(final Activity activity,final String phone){
		new AsyncTask<Void, Void, Void>() {
			// Written in doInBackground and read in onPostExecute; AsyncTask runs these in that
			// order. Any exception, not only AVException, leaves it false and takes the failure
			// branch.
			boolean res;
			@Override
			protected Void doInBackground(Void... params) {
				try {
					AVOSCloud.requestSMSCode(phone, "示例经纪人端", "验证", 10);
					res=true;
				} catch (AVException e) {
					e.printStackTrace();
					res=false;
				}catch(Exception e){
					res=false;
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (res) {
					ToastUtils.showMessage(activity, "发送成功");
					ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent", ApplicationContext.MESSAGECODE_SCCUSS, activity);
				}else {
					ToastUtils.showMessage(activity, "发送失败");
					ApplicationContext.sendBroadcast("com.obbetor.lovehouseagent", ApplicationContext.MESSAGECODE_FIU, activity);
				}
			}
		}.execute();
		
	}
}
