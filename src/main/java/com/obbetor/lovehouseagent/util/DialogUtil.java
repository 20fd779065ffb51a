/*
 * Shows a loading dialog with a message and schedules a timeout to close it. showLoading returns
 * the dialog already on screen. waitLoading posts the given WaitLoading runnable to the handler,
 * which runs it after TIMEOUT.
 */
package com.obbetor.lovehouseagent.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;

/**
 * 加载中对话框
 */
public class DialogUtil {

	// 加载超时(毫秒)
	private static final long TIMEOUT = 15000;

	// 显示加载中对话框
	public static AlertDialog showLoading(String message, Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
		((TextView) view.findViewById(R.id.message)).setText(message);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		dialog.show();
		return dialog;
	}

	// 超时后关闭对话框
	public static void waitLoading(WaitLoading waitLoading, Handler handler) {
		// Runs on the handler's thread after 15000 ms. If the dialog was already closed by then,
		// WaitLoading does nothing.
		handler.postDelayed(waitLoading, TIMEOUT);
	}
}
