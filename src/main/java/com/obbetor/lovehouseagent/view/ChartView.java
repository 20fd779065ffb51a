/*
 * Draws a line chart on a Canvas from text arrays: a title, two axes, y labels spaced evenly from
 * bottom to top, and one red dot per data value joined by lines. SetInfo replaces all four fields
 * together and calls invalidate, so onDraw always reads one consistent set. The first and last y
 * labels double as the numeric minimum and maximum that turn each value into a height.
 */
package com.obbetor.lovehouseagent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 折线图: the trend given through SetInfo, drawn with Canvas. The y axis runs from the first to
 * the last y label; each value is a number held as text, one per x label.
 */
public class ChartView extends View {

	/**
	 * Empty arrays rather than null let onDraw run before SetInfo: it draws the title and axes,
	 * then stops at the y-label check.
	 */
	private String[] xLabels = new String[0];
	private String[] yLabels = new String[0];
	private String[] data = new String[0];
	private String title = "";

	public ChartView(Context context) {
		super(context);
	}

	/**
	 * 设置x轴、y轴的标签，折线的值和标题
	 */
	public void SetInfo(String[] xLabels, String[] yLabels, String[] data, String title) {
		this.xLabels = xLabels;
		this.yLabels = yLabels;
		this.data = data;
		this.title = title;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(11 * density);
		paint.setColor(Color.DKGRAY);
		float left = 48 * density;
		float top = 36 * density;
		float right = getWidth() - 16 * density;
		float bottom = getHeight() - 24 * density;
		canvas.drawText(title, 0, 18 * density, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		if (yLabels.length < 2) {
			return;
		}
		float min = Float.parseFloat(yLabels[0]);
		float max = Float.parseFloat(yLabels[yLabels.length - 1]);
		for (int i = 0; i < yLabels.length; i++) {
			float y = bottom - (bottom - top) * i / (yLabels.length - 1);
			canvas.drawText(yLabels[i], 2 * density, y + 4 * density, paint);
		}
		// There is one more slot than there are x labels, so points sit at step·1 through step·n
		// and none touches either end; with 4 labels over 500 px, step is 100.
		float step = (right - left) / (xLabels.length + 1);
		float lastX = 0;
		float lastY = 0;
		for (int i = 0; i < data.length; i++) {
			float x = left + step * (i + 1);
			// Maps the value linearly onto the range from min to max: with y labels 0 to 100 and a
			// value of 25, the point sits a quarter of the way up from bottom.
			float y = bottom - (bottom - top) * (Float.parseFloat(data[i]) - min) / (max - min);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(xLabels[i], x - paint.measureText(xLabels[i]) / 2, bottom + 16 * density, paint);
			paint.setColor(Color.parseColor("#c40000"));
			canvas.drawCircle(x, y, 3 * density, paint);
			if (i > 0) {
				paint.setStrokeWidth(2 * density);
				canvas.drawLine(lastX, lastY, x, y, paint);
			}
			lastX = x;
			lastY = y;
		}
	}
}
