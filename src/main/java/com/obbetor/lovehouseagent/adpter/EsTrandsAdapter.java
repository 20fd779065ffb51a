/*
 * Binds a list of NewList posts to rows of a ListView, each showing the post's date, city, HTML
 * content, the names of users who praised it and a nested list of its comments. getView fills a
 * cached row holder, builds a fresh CommentAdapter for the row and re-attaches click listeners
 * that capture the row position. When ApplicationContext.userId is set, the praise and send
 * buttons pass the post id to HttpNetWork. Tapping the content opens DichanZixunActivity with
 * values read from ApplicationContext.loupandongtaiList at the same position.
 */
package com.obbetor.lovehouseagent.adpter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.NewList;
import com.obbetor.lovehouseagent.bean.NewListItem;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.ui.DichanZixunActivity;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 楼盘动态Adapter
 * 
 */

public class EsTrandsAdapter extends BaseAdapter {
	/**
	 * Held by reference, so getCount and getItem reflect changes the caller makes to it the next
	 * time the list view asks.
	 */
	private List<NewList> list;
 	/**
 	 * Replaced on every getView call, so it points at the comment adapter of the row bound most
 	 * recently, and stays null until the first row is bound.
 	 */
 	public CommentAdapter commentAdapter;
	private Activity activity;
	private FinalBitmap fb;
	public String commString ="";
	private String[] imageUrls = new String[] {};

	public EsTrandsAdapter(Activity context, List<NewList> tlist) {
		this.list = tlist;
		this.activity = context;
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Refreshes only the one comment list held in commentAdapter, and needs at least one prior
	 * getView call, since commentAdapter is null before that.
	 */
	public void notifyCommentsChanged(){
		commentAdapter.notifyDataSetChanged();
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
			// Declared final so the send listener below can read this row's EditText.
			final GridItemView  gridItemView;
				// A new row is inflated once and its views are cached in the tag; a recycled row
				// reuses that holder, so every field shown below must be overwritten on each bind.
				if (convertView == null) {
					gridItemView = new GridItemView ();
					convertView=LayoutInflater.from(activity).inflate(R.layout.estate_trands_listview, null);
					gridItemView.person_heard_img = (ImageView) convertView.findViewById(R.id.person_heard_img);
					gridItemView.person_title_text = (TextView) convertView.findViewById(R.id.person_title_text);
					gridItemView.person_identity_text = (TextView) convertView.findViewById(R.id.person_identity_text);
					gridItemView.person_date_text = (TextView) convertView.findViewById(R.id.person_date_text);
					gridItemView.person_adress_text = (TextView) convertView.findViewById(R.id.person_adress_text);
					gridItemView.person_price1_text = (TextView) convertView.findViewById(R.id.person_price1_text);
					gridItemView.person_price2_text = (TextView) convertView.findViewById(R.id.person_price2_text);
					gridItemView.person_judge_img = (ImageView) convertView.findViewById(R.id.person_judge_img);
					gridItemView.person_names_text = (TextView) convertView.findViewById(R.id.person_names_text);
					gridItemView.person_judge_type_img = (Button) convertView.findViewById(R.id.person_judge_type_img);
					gridItemView.ll_content =  (LinearLayout) convertView.findViewById(R.id.ll_content);
					gridItemView.fasong =  (Button) convertView.findViewById(R.id.fasong);
					gridItemView.list_comment = (ListView) convertView.findViewById(R.id.list_comment);
					gridItemView.list_comment.setDividerHeight(0);
					gridItemView.person_judge_content_edt = (EditText) convertView.findViewById(R.id.person_judge_content_edt);
					convertView.setTag(gridItemView);
				} else {
					gridItemView = (GridItemView) convertView.getTag();
				}
			imageUrls = list.get(position).imgUrl.split(",");

			gridItemView.person_date_text.setText(list.get(position).createTime);
			gridItemView.person_adress_text.setText(list.get(position).city);
			gridItemView.person_price1_text.setText(Html.fromHtml(list.get(position).content));
			String love = "";
			List<NewListItem>  listItems = list.get(position).praiseList;
			// Each name gets a trailing comma, e.g. praisers Li and Wang build "Li,Wang,", which
			// the else branch below trims to "Li,Wang".
			for(int i = 0;i<listItems.size();i++){
				 love +=listItems.get(i).realName+",";
			}

			// An empty praiseList leaves love as "", where substring(0, -1) would throw, so that
			// case sets the text directly.
			if(listItems.size() == 0){
				gridItemView.person_names_text.setText("");
			}else {
				gridItemView.person_names_text.setText(love.substring(0, love.length()-1));
			}
			
			//评论
			commentAdapter = new CommentAdapter(activity,list.get(position).commentList);
			gridItemView.list_comment.setAdapter(commentAdapter);
			
			//点赞
			gridItemView.person_judge_type_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null userId is taken as not logged in, and no request is sent.
					if(ApplicationContext.userId == null){
						ToastUtils.showMessage(activity, "您还没登录呢");
					}else {
						HttpNetWork.addPraise(activity,list.get(position).id, ApplicationContext.userId);
					}
				}
			});
			
			//发送事件
			gridItemView.fasong.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ApplicationContext.userId == null){
						ToastUtils.showMessage(activity, "您还没登录呢");
					}else{
						// The trimmed length rejects blank or whitespace-only input, but the text
						// sent is the untrimmed value; the field is cleared only after a send.
						if(gridItemView.person_judge_content_edt.getText().toString().trim().length()>0){
							HttpNetWork.addComment(activity, list.get(position).id, gridItemView.person_judge_content_edt.getText().toString(), ApplicationContext.userId);
							gridItemView.person_judge_content_edt.setText("");
						}else {
							ToastUtils.showMessage(activity, "您还没有填写内容哦");
						}
					}
				}
			});
			
			gridItemView.ll_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The extras come from ApplicationContext.loupandongtaiList, not from this
					// adapter's list, so both lists must hold the same posts in the same order for
					// the tap to open the matching post.
					Intent intent = new Intent(activity, DichanZixunActivity.class);
					intent.putExtra("title", "楼盘动态");
					intent.putExtra("name", ApplicationContext.loupandongtaiList.get(position).name);
					intent.putExtra("imgUrl",ApplicationContext.loupandongtaiList.get(position).imgUrl );
					intent.putExtra("content", ApplicationContext.loupandongtaiList.get(position).content);
					activity.startActivity(intent);
				}
			});

		
		return convertView;
	}

	class GridItemView {
		public ImageView person_heard_img;
		public TextView person_title_text;
		public TextView person_identity_text;
		public TextView person_date_text;
		public TextView person_adress_text;
		public TextView person_price1_text;
		public TextView person_price2_text;
		public ImageView person_judge_img;
		public TextView person_names_text;
		public Button person_judge_type_img;
		public EditText person_judge_content_edt;
		public ListView list_comment;
		public Button fasong;
		public LinearLayout ll_content;
	}

}
