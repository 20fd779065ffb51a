/*
 * Builds a two-button AlertDialog without showing it, and the caller shows it.
 */
package com.obbetor.lovehouseagent.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class DialogTool {

	// 普通对话框: 一句提示, 确认和取消两个按钮
	public static AlertDialog createNormalDialog(Context context, String message, String positiveText,
			String negativeText, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		// A button given a null listener simply closes the dialog when tapped.
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener).create();
	}
}
