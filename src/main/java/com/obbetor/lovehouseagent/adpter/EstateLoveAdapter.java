/*
 * Lays out AdvList items with the same two-style row layout used for NewList items: positions 0
 * and 1 show a head block with title, HTML content and picture, and later positions show a compact
 * title and content block. getView toggles both blocks and both divider lines on each bind, since
 * any recycled row may have last shown the other style.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.AdvList;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 楼盘资询
 * 
 */

public class EstateLoveAdapter extends BaseAdapter {
	private List<AdvList> list;
	private FinalBitmap finalBitMap;
	private Activity context;
	/**
	 * No inflater is cached; getView obtains one from the activity only when it must inflate a new
	 * row.
	 */
	public EstateLoveAdapter(Activity context, List<AdvList> estatelist) {
		this.list = estatelist;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemView gridItemView;
		if (convertView == null) {
			gridItemView = new GridItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.estate_listview_item, null);
			gridItemView.estate_title_text = (TextView) convertView.findViewById(R.id.estate_title_text);
			gridItemView.estate_content_text = (TextView) convertView.findViewById(R.id.estate_content_text);
			
			gridItemView.ll_zixun_next = (LinearLayout) convertView.findViewById(R.id.ll_zixun_next);
			gridItemView.ll_zixun_head = (LinearLayout) convertView.findViewById(R.id.ll_zixun_head);
			gridItemView.iv_setate_pic = (ImageView) convertView.findViewById(R.id.iv_setate_pic);
			gridItemView.estate_title_text_head = (TextView)  convertView.findViewById(R.id.estate_title_text_head);
			gridItemView.estate_content_text_head = (TextView) convertView.findViewById(R.id.estate_content_text_head);
			gridItemView.view_line = convertView.findViewById(R.id.view_line);
			gridItemView.view_line_next = convertView.findViewById(R.id.view_line_next);
			
			convertView.setTag(gridItemView);
		} else {
			gridItemView = (GridItemView) convertView.getTag();
		}
		
		// The style is chosen by position alone, e.g. position 1 gets the head block and position
		// 2 the compact one, whatever the item holds.
		if(position<2){
			gridItemView.ll_zixun_head.setVisibility(View.VISIBLE);
			gridItemView.ll_zixun_next.setVisibility(View.GONE);
			gridItemView.estate_title_text_head.setText(list.get(position).name);
			gridItemView.estate_content_text_head.setText(Html.fromHtml(list.get(position).content));
			// Unlike the NewList version, imgUrl is handed to FinalBitmap whole, so it must hold a
			// single image address; a new FinalBitmap is created on each head bind.
			finalBitMap = FinalBitmap.create(context);
			finalBitMap.display(gridItemView.iv_setate_pic, list.get(position).imgUrl);
			gridItemView.view_line.setVisibility(View.VISIBLE);
			gridItemView.view_line_next.setVisibility(View.GONE);
		}else{
			// All visibilities are reset here too, because the row may have been recycled from a
			// head position.
			gridItemView.ll_zixun_next.setVisibility(View.VISIBLE);
			gridItemView.ll_zixun_head.setVisibility(View.GONE);
			gridItemView.estate_title_text.setText(list.get(position).name);
			gridItemView.estate_content_text.setText(Html.fromHtml(list.get(position).content));
			gridItemView.view_line.setVisibility(View.GONE);
			gridItemView.view_line_next.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	/**
	 * Holder kept in the row's tag so recycled rows skip the findViewById lookups.
	 */
	class GridItemView {
		public TextView estate_title_text;
		public TextView estate_content_text;
		
		private LinearLayout ll_zixun_head;
		private LinearLayout ll_zixun_next;
		private View view_line;
		private View view_line_next;
		
		public TextView estate_title_text_head;
		public TextView estate_content_text_head;
		
		public ImageView iv_setate_pic;
	}

}
