/*
 * Stand-in for the afinal library's AjaxCallBack (not served by any registry): the callback
 * that FinalHttp calls on the main looper with the reply text or the failure.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
