/*
 * Inflates dialog_photo into a full-screen, focusable popup with a transparent background. The two
 * pick buttons and pop_layout forward their taps to the caller's listener, which decides what
 * happens and whether to dismiss. The cancel button dismisses the popup directly.
 */
package com.obbetor.lovehouseagent.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obbetor.lovehouseagent.R;

/**
 * 选择头像来源: a bottom popup with 拍照 (btn_take_photo), 从相册选择 (btn_pick_photo) and 取消.
 * The caller's listener gets the two choices and taps on the empty area (pop_layout); 取消 just
 * closes it. However it closes, the caller's window is undimmed again.
 */
public class SelectPicPopup extends PopupWindow {

	public SelectPicPopup(final Activity context, OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
		view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.pop_layout).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Restoring the alpha here, rather than in each button, covers the cancel button, the
		// caller's own dismiss calls and the back key alike.
		setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});
	}
}
