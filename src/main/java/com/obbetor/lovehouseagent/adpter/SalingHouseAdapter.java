/*
 * Lists FindLouPan properties in salinghouse_item rows with picture, name, address, price per
 * square metre and maximum commission. Each row also gets a button that opens BaobeiKehuActivity
 * for that property. getView caches the row's views in a GridItemView tag and refills them from
 * the item at the given position. It replaces the button's click listener on each bind, so a
 * recycled row's button always targets the item it now shows.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.ui.BaobeiKehuActivity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 销售中的楼盘Adapter
 * 
 */
public class SalingHouseAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<FindLouPan> list = null;

	private Activity activity = null;
	private String[] imageUrls = new String[0];
	private FinalBitmap fb;

	public SalingHouseAdapter(Activity activity, List<FindLouPan> list) {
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
			convertView = mInflater.inflate(R.layout.salinghouse_item, null);

			gridItemView.title = (TextView) convertView
					.findViewById(R.id.title);
			gridItemView.address = (TextView) convertView
					.findViewById(R.id.address);
			gridItemView.price = (TextView) convertView
					.findViewById(R.id.price);
			gridItemView.fanyong = (TextView) convertView
					.findViewById(R.id.fanyong);
			gridItemView.headimg = (ImageView) convertView
					.findViewById(R.id.selling_img);
			gridItemView.addButton = (Button) convertView
					.findViewById(R.id.btn_team_buy_layout);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}

		// imgUrl must be non-null, and only its first comma-separated URL is displayed.
		imageUrls = list.get(position).imgUrl.split(",");
		fb.display(gridItemView.headimg, imageUrls[0]);
		gridItemView.title.setText(list.get(position).name);
		gridItemView.address.setText(list.get(position).address);
		// For a prize of "12000" the text reads "售价：12000元/平"; maxPayment is framed the same way
		// with "最高返佣：" and "元".
		gridItemView.price.setText("售价：" + list.get(position).prize + "元/平");
		gridItemView.fanyong.setText("最高返佣：" + list.get(position).maxPayment
				+ "元");
		// id and name are copied into final locals at bind time, so a tap sends the values this
		// row displayed.
		final String idString = list.get(position).id;
		final String nameString = list.get(position).name;
		gridItemView.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, BaobeiKehuActivity.class);
				intent.putExtra("id", idString);
				// BaobeiKehuActivity receives the property id and name as strings and type as the
				// int 1.
				intent.putExtra("type", 1);
				intent.putExtra("name", nameString);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class GridItemView {
		public ImageView headimg;
		public TextView title;// 楼盘名字
		public TextView address;// 地址
		public TextView price;// 售价
		public TextView fanyong;// 返佣
		public Button addButton = null;// 申请报备

	}

}
