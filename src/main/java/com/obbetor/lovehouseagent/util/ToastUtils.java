/*
 * Shows the given text in a short toast.
 */
package com.obbetor.lovehouseagent.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	// 显示短提示
	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
