/*
 * A Runnable that closes the loading dialog it was given, if that dialog is still showing.
 */
package com.obbetor.lovehouseagent.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

/**
 * 加载超时: 运行时关闭仍在显示的加载对话框
 */
public class WaitLoading implements Runnable {

	private AlertDialog dialog;

	public WaitLoading(Context context, Handler handler, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Does nothing for a null dialog or one already closed, so running it late is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
