/*
 * Stand-in for the AVOSCloud SDK's SMS service (a sign-in service, not rebuilt): requestSMSCode
 * makes a random six-digit code for the phone and logs it (tag "AVOSCloud") as the SMS it would
 * send; verifySMSCodeInBackground checks a code against it.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AVOSCloud {

	private static final Map<String, String> CODES = new HashMap<String, String>();
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Does nothing here, while the real SDK records the application id and key for its requests.
	 */
	public static void initialize(Context context, String applicationId, String clientKey) {
	}

	public static void setDebugLogEnabled(boolean enabled) {
	}

	public static void requestSMSCode(String phone, String name, String op, int ttl) throws AVException {
		if (phone == null || !phone.matches("1\\d{10}")) {
			throw new AVException(127, "手机号码无效");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		synchronized (CODES) {
			CODES.put(phone, code);
		}
		Log.i("AVOSCloud", "SMS to " + phone + ": 您正在" + name + "进行" + op + "，验证码 " + code + "，" + ttl
				+ "分钟内有效");
	}

	public static void verifySMSCodeInBackground(final String code, final String phone,
			final AVMobilePhoneVerifyCallback callback) {
		final boolean ok;
		synchronized (CODES) {
			ok = code != null && code.equals(CODES.get(phone));
			if (ok) {
				CODES.remove(phone);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.done(ok ? null : new AVException(603, "验证码错误"));
			}
		});
	}
}
