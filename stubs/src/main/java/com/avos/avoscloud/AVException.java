/* Stand-in for the AVOSCloud SDK's AVException (a sign-in service, not rebuilt). */
package com.avos.avoscloud;

public class AVException extends Exception {

	public AVException(int code, String message) {
		super(code + ": " + message);
	}
}
