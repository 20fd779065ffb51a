/*
 * Builds every page up front. The constructor inflates one view per URL, starts loading its image
 * through FinalBitmap and sets the caption from names. The pager then only attaches and detaches
 * these ready views, and each view serves as its own page key.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import com.obbetor.lovehouseagent.R;

/**
 * 图片页: one huxing_view page per picture, its image and its caption, if names are given (户型图,
 * 楼盘图片).
 */
public class PicturePagerAdapter extends PagerAdapter {

	private List<View> views = new ArrayList<View>();

	public PicturePagerAdapter(Activity activity, List<String> urls, List<String> names) {
		FinalBitmap fb = FinalBitmap.create(activity);
		// When names is given it is read at the same index as urls, so it must be at least as
		// long.
		for (int i = 0; i < urls.size(); i++) {
			View view = LayoutInflater.from(activity).inflate(R.layout.huxing_view, null);
			if (names != null) {
				((TextView) view.findViewById(R.id.name)).setText(names.get(i));
			}
			fb.display((ImageView) view.findViewById(R.id.img_iv), urls.get(i));
			views.add(view);
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Returns the attached view as the page key, which isViewFromObject then compares by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	/**
	 * The view is detached but stays in views, so the same page can be attached again when the
	 * pager comes back to it. A view can have only one parent, so it must leave the pager before
	 * it is re-added.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
}
