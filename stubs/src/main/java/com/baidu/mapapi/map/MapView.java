/*
 * Stand-in for the Baidu map SDK's map view (a map renderer, not rebuilt): a plain ViewGroup that
 * draws no tiles. It holds a blank map surface, the logo and the zoom controls as its children, in
 * that order, and the BaiduMap that keeps what the app puts on the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

public class MapView extends android.view.ViewGroup {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View surface = new View(context);
		surface.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
		addView(surface);
		TextView logo = new TextView(context);
		logo.setText("Baidu");
		addView(logo);
		addView(new ZoomControls(context));
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The stand-in draws no scale control, so there is none to show or hide. */
	public void showScaleControl(boolean show) {
	}

	/**
	 * These lifecycle calls do nothing here, while the SDK pauses, resumes and frees its map
	 * rendering.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				child.layout(0, 0, r - l, b - t);
			} else if (child instanceof ZoomControls) {
				child.layout(r - l - child.getMeasuredWidth(), b - t - child.getMeasuredHeight(), r - l, b - t);
			} else {
				child.layout(0, b - t - child.getMeasuredHeight(), child.getMeasuredWidth(), b - t);
			}
		}
	}
}
