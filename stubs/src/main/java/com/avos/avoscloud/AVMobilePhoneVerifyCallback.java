/* Stand-in for the AVOSCloud SDK's verification callback (a sign-in service, not rebuilt). */
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {

	public abstract void done(AVException e);
}
