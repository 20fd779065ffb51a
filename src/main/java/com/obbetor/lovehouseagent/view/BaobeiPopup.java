/*
 * A full-width bottom menu whose four entries all go to one listener supplied by the caller, which
 * tells them apart by view id. It takes focus and has a transparent background, so an outside tap
 * or the back key closes it. The popup never lowers the host window's alpha. It only sets it back
 * to 1.0 when it closes.
 */
package com.obbetor.lovehouseagent.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obbetor.lovehouseagent.R;

/**
 * 报备客户的底部菜单: 去报备, 从通讯录添加, 直接邦定, 取消. Every item goes to the caller's listener.
 */
public class BaobeiPopup extends PopupWindow {

	public BaobeiPopup(final Activity context, View.OnClickListener itemsOnClick) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_baobei, null);
		view.findViewById(R.id.tv_baobei).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tv_add_tongxunlu).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tv_bangding).setOnClickListener(itemsOnClick);
		// None of the four items, cancel included, closes the popup by itself, so the listener
		// must call dismiss.
		view.findViewById(R.id.cancle).setOnClickListener(itemsOnClick);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A non-null background is what lets a touch outside close the popup. A transparent one
		// adds no visible backdrop.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 菜单关闭时取消背景变暗
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// The host activity parameter is final so this listener can reach its window after
				// the constructor returns.
				WindowManager.LayoutParams params = context.getWindow().getAttributes();
				params.alpha = 1.0f;
				context.getWindow().setAttributes(params);
			}
		});
	}
}
