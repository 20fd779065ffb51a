/*
 * Lists FindLouPan properties in index_listview_item rows for team reporting: first picture,
 * selling point, name, price, customer text and a commission line. Each row also has a button that
 * opens BaobeiKehuActivity. The list is private and set only in the constructor. getView keeps the
 * row's seven views in a GridItemView tag, refills them on each call and attaches a new click
 * listener. That listener captures the item's id at bind time but reads its name from the list
 * when tapped.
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
 *团队报备
 * 
 */
public class TeamAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;

	private List<FindLouPan> list;

	private Activity activity;
	private String[] imageUrls = new String[0];
	private FinalBitmap fb;

	/**
	 * Holds one row's views and is created once per inflated row. text_house_adv is wired to the
	 * xuqiu view id, not to a view of the same name.
	 */
	class GridItemView {
		public ImageView img_team;
		public TextView text_house_name;// 楼盘名字
		public TextView text_house_adv;// 特点
		public TextView text_house_buy_pos;// 客户
		public TextView text_house_price;// 价格
		public TextView text_house_yongjin;// 佣金
		public Button btn_team_buy_layout = null;// 我要推荐
	}

	public TeamAdapter(Activity activity, List<FindLouPan> houselist_team) {
		this.list = houselist_team;
		this.activity = activity;
		fb = FinalBitmap.create(activity);
		mInflater = LayoutInflater.from(activity);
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
			convertView = mInflater.inflate(R.layout.index_listview_item, null);
			gridItemView.img_team = (ImageView) convertView
					.findViewById(R.id.img_team);
			gridItemView.text_house_name = (TextView) convertView
					.findViewById(R.id.text_house_name);
			gridItemView.text_house_adv = (TextView) convertView
					.findViewById(R.id.xuqiu);
			gridItemView.text_house_buy_pos = (TextView) convertView
					.findViewById(R.id.text_house_buy_pos);
			gridItemView.text_house_price = (TextView) convertView
					.findViewById(R.id.text_house_price);
			gridItemView.btn_team_buy_layout = (Button) convertView
					.findViewById(R.id.btn_team_buy_layout);
			gridItemView.text_house_yongjin = (TextView) convertView
					.findViewById(R.id.text_house_yongjin);

			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// imgUrl must be non-null. The split result is kept in the shared field, and only its
		// first URL is loaded.
		imageUrls = list.get(position).imgUrl.split(",");

		fb.display(gridItemView.img_team, imageUrls[0]);
		gridItemView.text_house_adv.setText(list.get(position).sellingPoint);
		gridItemView.text_house_name.setText(list.get(position).name);
		// For a prize of "9800" the text reads "9800元/平米".
		gridItemView.text_house_price.setText(list.get(position).prize + "元/平米");
		gridItemView.text_house_buy_pos.setText(list.get(position).customer);
		// For a maxPayment of "5000" the line reads "(商铺:奖金高达5000元)".
		gridItemView.text_house_yongjin.setText("(商铺:奖金高达" + list.get(position).maxPayment + "元)");
		final String idString = list.get(position).id;
		// 团队报备
		gridItemView.btn_team_buy_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,
								BaobeiKehuActivity.class);
						intent.putExtra("id", idString);
						intent.putExtra("type", 1);
						// The name is looked up at tap time through the position captured at bind
						// time, so it reflects the list as it is when the button is pressed.
						intent.putExtra("name", list.get(position).name);
						activity.startActivity(intent);
					}
				});

		return convertView;
	}
}
