/*
 * Shows one customer's record, taken entirely from the launching Intent's string extras, and lets
 * the agent edit its intent text, phone the customer or send a text message. initView copies the
 * extras into fields and fills the name, phone and project views. It also colours a four-step
 * progress row (report, book, checkin, conclude) yellow or grey and shows shortened timestamps for
 * the steps reached. onClick handles the back image, the header button and the call and message
 * images; the header button checks the EditText and calls modifyIntent. modifyIntent posts the
 * edited text as JSON through FinalHttp and closes the screen when the reply's msg is ok.
 */
package com.obbetor.lovehouseagent.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailActivity extends Activity implements
		OnClickListener {

	private ImageView iv_dichan_back;
	private Button btn_dichan_head_titile;
	private ImageView iv_call;
	private ImageView iv_message;
	/**
	 * project, owner and agent are never displayed; they are kept from the extras only so that
	 * modifyIntent can send them back with the edited text.
	 */
	private String project;
	private String owner;
	private String name;
	private String phone;
	private String agent;
	private String book;
	private String checkin;
	private String conclude;
	/**
	 * Text extra shown and edited in tv_yixiang_content; it is a plain String and is separate from
	 * the Activity's launching Intent.
	 */
	private String intent;
	private String reportTime;
	private String projectName;
	private TextView tv_custome_name;
	private TextView tv_custome_tel;
	private TextView tv_house_name;
	private EditText tv_yixiang_content;
	private TextView tv_daikan;
	private TextView iv_two;
	private TextView iv_three;
	private TextView iv_four;
	private TextView tv_two;
	private TextView tv_three;
	private TextView tv_four;
	private TextView tv_time_one;
	private TextView tv_time_two;
	private TextView tv_time_three;
	private TextView tv_time_four;
	private String bookTime;
	private String checkinTime;
	private String concludeTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局文件
		setContentView(R.layout.customer_detail_activity);

		// 初始化视图
		initView();

	}

	private void initView() {
		project = getIntent().getStringExtra("project");
		owner = getIntent().getStringExtra("owner");
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		agent = getIntent().getStringExtra("agent");
		intent = getIntent().getStringExtra("intent");
		reportTime = getIntent().getStringExtra("reportTime");
		projectName = getIntent().getStringExtra("projectName");
		tv_custome_name=(TextView)findViewById(R.id.tv_custome_name);
		tv_custome_name.setText(name);
		tv_custome_tel=(TextView)findViewById(R.id.tv_custome_tel);
		tv_custome_tel.setText(phone);
		tv_time_one=(TextView)findViewById(R.id.tv_time_one);
		// For a timestamp of the form yyyy-MM-dd HH:mm:ss, substring(5,16) keeps MM-dd HH:mm and
		// drops the year and seconds; every stage time below is cut the same way.
		tv_time_one.setText(reportTime.substring(5,16));
		tv_house_name=(TextView)findViewById(R.id.tv_house_name);
		tv_house_name.setText(projectName);
		iv_call = (ImageView) findViewById(R.id.iv_call);
		iv_call.setOnClickListener(this);
		iv_message = (ImageView) findViewById(R.id.iv_message);
		iv_message.setOnClickListener(this);
		
		//返回键
		iv_dichan_back = (ImageView) findViewById(R.id.iv_dichan_back);
		iv_dichan_back.setOnClickListener(this);
		// Each stage flag is paired with a time extra, and the time is cut only in the branch
		// where its flag is set.
		book = getIntent().getStringExtra("book");//是否 已经带看
		bookTime = getIntent().getStringExtra("bookTime");
		checkin = getIntent().getStringExtra("checkin");//是否 已经上门
		checkinTime = getIntent().getStringExtra("checkinTime");
		conclude = getIntent().getStringExtra("conclude");//是否已经成交
		concludeTime = getIntent().getStringExtra("concludeTime");
		
		tv_daikan=(TextView)findViewById(R.id.tv_daikan);

		
		iv_two=(TextView)findViewById(R.id.iv_two);
		iv_three=(TextView)findViewById(R.id.iv_three);
		iv_four=(TextView)findViewById(R.id.iv_four);
		tv_two=(TextView)findViewById(R.id.tv_two);
		tv_three=(TextView)findViewById(R.id.tv_three);
		tv_four=(TextView)findViewById(R.id.tv_four);
		tv_time_two=(TextView)findViewById(R.id.tv_time_two);
		tv_time_three=(TextView)findViewById(R.id.tv_time_three);
		tv_time_four=(TextView)findViewById(R.id.tv_time_four);
		// A stage counts as not reached when its flag is the literal text null or empty; its dot
		// and label then turn grey and its time is cleared.
		if(book.equals("null")||book.equals(null)||book.length()==0){
			iv_two.setBackgroundResource(R.drawable.yuan_huise);
			tv_two.setTextColor(getResources().getColor(R.color.yuan_huise));
			tv_time_two.setText("");
			
		}else{
			iv_two.setBackgroundResource(R.drawable.yuan_huangse);
			tv_two.setTextColor(getResources().getColor(R.color.yuan_huangse));
			tv_time_two.setText(bookTime.substring(5,16));
			tv_time_two.setTextColor(getResources().getColor(R.color.yuan_huangse));
			// Each later stage that was reached overwrites tv_daikan, so the label names the
			// furthest one: with book and conclude both set it shows 成交, not 带看.
			tv_daikan.setText("带看");
		}
		if(checkin.equals("null")||checkin.equals(null)||checkin.length()==0){
			iv_three.setBackgroundResource(R.drawable.yuan_huise);
			tv_three.setTextColor(getResources().getColor(R.color.yuan_huise));
			tv_time_three.setText("");
		
		}else{
			iv_three.setBackgroundResource(R.drawable.yuan_huangse);
			tv_three.setTextColor(getResources().getColor(R.color.yuan_huangse));
			tv_time_three.setText(checkinTime.substring(5,16));
			tv_daikan.setText("结佣");
			tv_time_three.setTextColor(getResources().getColor(R.color.yuan_huangse));
		}
		if(conclude.equals("null")||conclude.equals(null)||conclude.length()==0){
			iv_four.setBackgroundResource(R.drawable.yuan_huise);
			tv_four.setTextColor(getResources().getColor(R.color.yuan_huise));
			tv_time_four.setText("");
	
		}else{
			iv_four.setBackgroundResource(R.drawable.yuan_huangse);
			tv_four.setTextColor(getResources().getColor(R.color.yuan_huangse));
			tv_time_four.setText(concludeTime.substring(5,16));
			tv_daikan.setText("成交");
			tv_time_four.setTextColor(getResources().getColor(R.color.yuan_huangse));
		}

		// 标题
		btn_dichan_head_titile = (Button) findViewById(R.id.btn_dichan_head_titile);
		btn_dichan_head_titile.setOnClickListener(this);
		
		tv_yixiang_content = (EditText) findViewById(R.id.tv_yixiang_content);
		// An empty intent extra is replaced by placeholder text written into the field itself, so
		// the placeholder becomes real EditText content.
		if(intent.length()==0){
	
			tv_yixiang_content.setText("购房意向(未填写)");
		}else{
			tv_yixiang_content.setText(intent);
		}
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_dichan_back:
			finish();
			break;
		case R.id.btn_dichan_head_titile:
			// The text is sent only when it is non-empty and not the literal text null; otherwise
			// a toast asks for it and nothing is posted.
			if (!tv_yixiang_content.getText().toString().equals(null)&&!tv_yixiang_content.getText().toString().equals("null")&&!(tv_yixiang_content.getText().toString().length()==0)) {// 判断数据是否正确
				modifyIntent();
			} else {
				Toast.makeText(this, "请填写购房意向", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_call:
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			Intent phonecall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));  
			startActivity(phonecall); 
			break;
		case R.id.iv_message://发短信
			// The smsto URI with an empty sms_body opens a messaging app addressed to the
			// customer, with a blank draft.
			Uri uri = Uri.parse("smsto:"+phone);    
			Intent sendIntent = new Intent(Intent.ACTION_VIEW,uri);    
			sendIntent.putExtra("sms_body", "");    
			startActivity(sendIntent); 
			break;
		default:
			break;
		}
	}

	/** 网络请求 */
	private void modifyIntent() {
		// A new FinalHttp client is created for each save; the request runs asynchronously, so its
		// callback fires after onClick has returned.
		FinalHttp finalHttp = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			// The body holds the current field text plus the owner, project and agent extras
			// received at launch, which tie the change to this record.
			object.put("intent", tv_yixiang_content.getText().toString());//意向
			object.put("owner", owner);
			object.put("project", project);
			object.put("agent", agent);
		 
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The JSON is encoded as UTF-8 so that non-ASCII intent text is kept; it is posted with
		// the content type text/plain.
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		finalHttp.post("https://www.agentapp.example/index.php/agent/upIntent",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A transport failure only shows a toast; the screen stays open and the
						// edited text is kept.
						ToastUtils.showMessage(CustomerDetailActivity.this, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						
						// msg stays empty if the reply is not JSON or has no msg key, so such
						// replies fall through with no message.
						String msg="";//修改的提示
						try {
							if(new JSONObject(t.toString()).has("msg"))
								msg=new JSONObject(t.toString()).getString("msg");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
						// Only an exact ok closes the screen; any other msg leaves it open with no
						// feedback.
						if("ok".equals(msg)){
							Toast.makeText(CustomerDetailActivity.this, "修改购房意向成功", Toast.LENGTH_SHORT).show();
							CustomerDetailActivity.this.finish();
						}
					}
				});
	}
}
