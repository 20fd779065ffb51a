/*
 * Fills commission_item rows from MyYongJin records. The first image URL goes through FinalBitmap
 * into head, and the owner name, total price, commission amount, name and payment date go into
 * text views. Total, amount and date fall back to a default when the field is empty or holds the
 * text "null", so a recycled row does not keep the previous record's value for those views.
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
import com.obbetor.lovehouseagent.bean.MyYongJin;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommissionAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<MyYongJin> list = null;
	private Activity activity = null;
	private FinalBitmap fb;

	public CommissionAdapter(Activity activity,
			List<MyYongJin> list) {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = mInflater.inflate(R.layout.commission_item, null);
			gridItemView.head=(ImageView) convertView.findViewById(R.id.head);
			gridItemView.name=(TextView) convertView.findViewById(R.id.name);
			gridItemView.totail=(TextView) convertView.findViewById(R.id.totail);
			gridItemView.namep=(TextView) convertView.findViewById(R.id.namep);
			gridItemView.price=(TextView) convertView.findViewById(R.id.price);
			gridItemView.time=(TextView) convertView.findViewById(R.id.time);
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		// imgUrl is comma-separated and only the first URL is loaded, as in "a.jpg,b.jpg" giving
		// a.jpg.
		String[] imgurl = list.get(position).imgUrl.split(",");
		fb.display(gridItemView.head,imgurl[0]);
		gridItemView.name.setText(list.get(position).ownerName);
		// The literal string "null" is treated the same as an empty value, so both show 总价：0.
		if(!list.get(position).totalPrize.equals("null") && !list.get(position).totalPrize.equals(null)&& list.get(position).totalPrize.length()!=0){
			gridItemView.totail.setText("总价："+list.get(position).totalPrize);
		}else{
			gridItemView.totail.setText("总价：0");
		}
		if(!list.get(position).money.equals("null") && !list.get(position).money.equals(null)&& list.get(position).money.length()!=0){
			gridItemView.price.setText("￥"+list.get(position).money);
		}else{
			gridItemView.price.setText("￥0");
		}
		gridItemView.namep.setText(list.get(position).name);
		if(!list.get(position).payTime.equals("null") && !list.get(position).payTime.equals(null)&&list.get(position).payTime.length()!=0){
			// Keeps the first 10 characters, the date part of a value shaped like YYYY-MM-DD
			// hh:mm:ss; a non-empty value shorter than 10 characters throws
			// StringIndexOutOfBoundsException.
			gridItemView.time.setText(list.get(position).payTime.substring(0,10));
		}else{
			// Cleared rather than left alone so a recycled row does not show another record's
			// date.
			gridItemView.time.setText("");
		}
		

		return convertView;
	}
	
	class GridItemView{
		public ImageView head;
		public TextView name;
		public TextView totail;
		public TextView namep;
		public TextView price;
		public TextView time;
	}

}
