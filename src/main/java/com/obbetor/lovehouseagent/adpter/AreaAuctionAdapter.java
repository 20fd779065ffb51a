/*
 * Binds a list of FindLouPan auction entries to rows built from house_auction_item, keeping each
 * row's child views in a GridItemView holder stored in the row's tag. Each getView call loads the
 * first image URL through FinalBitmap and fills the price, address and time texts. It also labels
 * the row with an auction state taken from WriteUser.getTime on serviceEnd and serviceBegin. The
 * row's button repeats the same state test when tapped: only an in-progress auction opens
 * BiddingDetailActivity, with the entry's fields and the whole entry as extras, and any other
 * state shows a toast.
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
import android.widget.Toast;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.ui.BiddingDetailActivity;
import com.obbetor.lovehouseagent.util.WriteUser;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AreaAuctionAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * The caller's list itself is kept, not a copy, so getCount, getItem and getView all read its
	 * current contents.
	 */
	private List<FindLouPan> list = null;
	private Activity activity;
	private FinalBitmap fb;
	
	public AreaAuctionAdapter(Activity activity, List<FindLouPan> list) {
		this.list = list;
		this.activity=activity;
		mInflater = LayoutInflater.from(activity);
		// One FinalBitmap per adapter, used by getView to load each row's cover image into img_im.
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
		// The id is just the position, so ids follow the list order rather than the entries
		// themselves.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		// Only a fresh row is inflated and searched with findViewById; a recycled row brings its
		// holder back through getTag, so every field below must be set on each call or it keeps
		// the previous entry's value.
		if(convertView==null){
			gridItemView=new GridItemView();
			convertView=mInflater.inflate(R.layout.house_auction_item, null);
			gridItemView.auction_area_img=(ImageView)convertView.findViewById(R.id.auction_area_img);
			gridItemView.auction_house_status_img=(TextView)convertView.findViewById(R.id.auction_house_status_img);
			gridItemView.auction_start_price_text=(TextView) convertView.findViewById(R.id.auction_start_price_text);
			gridItemView.auction_eva_price_text=(TextView) convertView.findViewById(R.id.auction_eva_price_text);
			gridItemView.auction_start_time_text=(TextView) convertView.findViewById(R.id.auction_start_time_text);
			gridItemView.auction_house_adress_text=(TextView) convertView.findViewById(R.id.auction_house_adress_text);
			gridItemView.auction_house_pre_text=(TextView) convertView.findViewById(R.id.auction_house_pre_text);
			gridItemView.auction_house_direct_text=(TextView) convertView.findViewById(R.id.auction_house_direct_text);
			gridItemView.auction_avg_price_text=(TextView) convertView.findViewById(R.id.auction_avg_price_text);		
			gridItemView.auction_btn_buy_text=(Button) convertView.findViewById(R.id.auction_btn_buy_text);
			gridItemView.img_im=(ImageView) convertView.findViewById(R.id.img_im);
			convertView.setTag(gridItemView);	
		}else {
			gridItemView=(GridItemView) convertView.getTag();
		}
		// imgUrl holds comma-separated URLs and only the first is shown; for "a.jpg,b.jpg" the row
		// loads a.jpg, and a value with no comma is used whole.
		imageUrls=list.get(position).imgUrl.split(",");
		fb.display(gridItemView.img_im,imageUrls[0]);
		gridItemView.auction_house_adress_text.setText(list.get(position).name);
		gridItemView.auction_avg_price_text.setText(list.get(position).prize+"元/平米");
		gridItemView.auction_house_pre_text.setText(list.get(position).sellingPoint);
		gridItemView.auction_house_direct_text.setText(list.get(position).customer);
		gridItemView.auction_start_price_text.setText("￥"+list.get(position).startPrice);
		gridItemView.auction_eva_price_text.setText("￥"+list.get(position).assessmentPrice);
		gridItemView.auction_start_time_text.setText(list.get(position).createTime);
		// The row reads "in progress" only when getTime(serviceEnd) > 0 and getTime(serviceBegin)
		// < 0. It reads "closed" when getTime(serviceEnd) <= 0, and "not started" otherwise.
		if(WriteUser.getTime(list.get(position).serviceEnd)>0&&WriteUser.getTime(list.get(position).serviceBegin)<0){
			gridItemView.auction_house_status_img.setText("竞拍进行中");
		}else if(WriteUser.getTime(list.get(position).serviceEnd)<=0){
			gridItemView.auction_house_status_img.setText("竞拍已截止");
		}else{
			gridItemView.auction_house_status_img.setText("竞拍未开始");
		}
		// A new listener is attached on every bind, so a recycled button acts on the position it
		// now shows, and the state is checked again at tap time rather than reusing the label
		// drawn above.
		gridItemView.auction_btn_buy_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(WriteUser.getTime(list.get(position).serviceEnd)>0&&WriteUser.getTime(list.get(position).serviceBegin)<0){
					Intent intent=new Intent(activity,BiddingDetailActivity.class);
					intent.putExtra("name", list.get(position).name);
					intent.putExtra("id", list.get(position).id);
					intent.putExtra("description", list.get(position).description);
					intent.putExtra("surrounding", list.get(position).surrounding);
					intent.putExtra("traffic", list.get(position).traffic);
					intent.putExtra("imgUrl", list.get(position).imgUrl);
					intent.putExtra("renovation", list.get(position).renovation);
					// Besides the single fields above, the whole entry travels under the key find,
					// cast to Serializable for putExtra.
					intent.putExtra("find", (Serializable)list.get(position));
					activity.startActivity(intent);
				}else{
					// Outside the in-progress window the toast uses the same split as the row
					// label: a positive getTime(serviceEnd) means not started, otherwise closed.
					Toast.makeText(activity, WriteUser.getTime(list.get(position).serviceEnd)>0 ? "竞拍未开始" : "竞拍已截止", Toast.LENGTH_SHORT).show();
				}
			
			}
		});
		return convertView;
	}
	
	/**
	 * Holder for one row's child views, stored as the row's tag.
	 */
	class GridItemView{
		public ImageView auction_area_img;
		public TextView auction_house_status_img;
		public TextView auction_start_price_text;
		public TextView auction_eva_price_text;
		public TextView auction_start_time_text;
		public TextView auction_house_adress_text;
		public TextView auction_house_pre_text;
		public TextView auction_house_direct_text;
		public TextView auction_avg_price_text;
		public Button auction_btn_buy_text;
		public ImageView img_im;
	}
	/**
	 * Scratch array shared by all getView calls; it is overwritten with the current entry's split
	 * before being read.
	 */
	private String[] imageUrls={};
}
