/*
 * Shows TigerRank entries as a ranked list in tigerrank_item rows. The first row gets the guanjun
 * image and later rows a number, followed by picture, name, address, price and maximum payment.
 * getView reuses the GridItemView holder stored as the row's tag. It sets every view, visibility
 * included, on each call, so recycled rows carry nothing over.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.TigerRank;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 虎力排行Adapter
 * 
 * 
 */
public class TigerRankdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<TigerRank> list = null;

	private Activity activity = null;

	private FinalBitmap fb;

	public TigerRankdapter(Activity activity, List<TigerRank> list) {
		this.list = list;
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		fb = FinalBitmap.create(activity);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		GridItemView gridItemView = null;
		if (convertView == null) {

			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.tigerrank_item, null);

			gridItemView.biaohao = (TextView) convertView
					.findViewById(R.id.biaohao);
			gridItemView.guanjun = (ImageView) convertView
					.findViewById(R.id.guanjun);
			gridItemView.touxiang = (ImageView) convertView
					.findViewById(R.id.touxiang);
			gridItemView.name = (TextView) convertView.findViewById(R.id.name);
			gridItemView.diqu = (TextView) convertView.findViewById(R.id.diqu);
			gridItemView.price = (TextView) convertView
					.findViewById(R.id.price);
			gridItemView.jine = (TextView) convertView.findViewById(R.id.jine);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// Position 0 shows guanjun and hides the number; position 2 shows "3", the one-based rank.
		if (position == 0) {
			gridItemView.biaohao.setVisibility(View.GONE);
			gridItemView.guanjun.setVisibility(View.VISIBLE);
		} else {
			gridItemView.biaohao.setVisibility(View.VISIBLE);
			gridItemView.guanjun.setVisibility(View.GONE);
			gridItemView.biaohao.setText((position + 1) + "");
		}
		// Unlike the other adapters, the whole imgUrl is passed to FinalBitmap without splitting
		// on commas.
		fb.display(gridItemView.touxiang, list.get(position).imgUrl);
		gridItemView.name.setText(list.get(position).name);
		gridItemView.diqu.setText("地址："+list.get(position).address);
		// For a prize of "9000" the text is "9000元/平米", and jine reads "最高可达" plus maxPayment plus
		// "元".
		gridItemView.price.setText(list.get(position).prize + "元/平米");
		gridItemView.jine.setText("最高可达" + list.get(position).maxPayment
				+ "元");

		return convertView;
	}

	class GridItemView {
		public TextView biaohao;
		public TextView name, diqu, price, jine;
		public ImageView guanjun;
		public ImageView touxiang;
	}

}
