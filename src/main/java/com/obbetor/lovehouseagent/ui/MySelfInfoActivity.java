/*
 * Shows the signed-in agent's profile from the static ApplicationContext fields and lets the user
 * edit it. Row taps open editor screens with request codes 15 to 17, and onActivityResult writes
 * their answers back into the labels. The avatar passes through a chain of steps: a popup picks
 * gallery or camera, the system crop returns a 150 by 150 bitmap, setPicToView saves and shows it,
 * uploadAvatar posts the file, getImgURL takes the URL from the reply and hands it through the
 * Handler to saveAvatar, which binds it to the user. Leaving by back calls HttpNetWork.userLogin
 * with the stored phone and password, and logging out nulls the shared user fields.
 */
package com.obbetor.lovehouseagent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ImageUtil;
import com.obbetor.lovehouseagent.util.ToastUtils;
import com.obbetor.lovehouseagent.view.SelectPicPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 头像的编辑 需要传入文件流
 */
public class MySelfInfoActivity extends FindBaseActivity implements
		OnClickListener {
	/**
	 * Loads the current avatar from the URL in ApplicationContext.userimg into the head image.
	 */
	private FinalBitmap bitmapLoader;
	/**
	 * Kept as a field so the popup's item clicks can dismiss it.
	 */
	private SelectPicPopup spp;
	private ImageView backImageView = null;
	private ImageView touxiang = null;
	private LinearLayout changeName = null;
	private LinearLayout changeSex = null;
	private LinearLayout fuwuxuanLayout = null;
	private LinearLayout bangdingLayout = null;
	private LinearLayout mendianLayout = null;
	private LinearLayout changePassword = null;
	private LinearLayout guanyu = null;
	private TextView personname = null;
	private TextView personsex = null;
	private TextView personmodifytel = null;
	private TextView personmodifyshop = null;
	private Button exit = null;
	/**
	 * Base directory for the saved avatar; setPicToView and uploadAvatar both append head.jpg to
	 * this exact string, so the write, the decode and the upload must change together.
	 */
	private static String path = "/sdcard/lovehouse/agent";
	private Bitmap head;// 头像Bitmap
	/**
	 * Built once when the activity object is created, so each instance has one timestamped camera
	 * target; the camera writes here for request 2 and cropPhoto then reads the same file.
	 */
	File tempFile = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName());
	/**
	 * Set by setPicToView to the full path it writes the avatar to.
	 */
	String fileName;
	/**
	 * Replaced with a new instance on every upload.
	 */
	AjaxParams params;
	FinalHttp httpClient;

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so the name is IMG, an underscore, eight date digits, an
		// underscore, six time digits and then .jpg.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_info);
		// Must exist before initView, because initView already uses it to display the avatar.
		bitmapLoader = FinalBitmap.create(this);
		initView();
	}

	protected void onResume() {
		super.onResume();
		// The picker, camera and crop screens all return here, so resetting alpha to 1 undoes the
		// half dimming that getImage applies while the popup is open.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	private void initView() {
		personname = (TextView) findViewById(R.id.personname);
		personsex = (TextView) findViewById(R.id.personsex);
		personmodifytel = (TextView) findViewById(R.id.personmodifytel);
		personmodifyshop = (TextView) findViewById(R.id.personmodifyshop);
		exit = (Button) findViewById(R.id.user_out);
		exit.setOnClickListener(this);
		// 返回
		backImageView = (ImageView) findViewById(R.id.header_leftImg);
		backImageView.setOnClickListener(this);
		// 头像
		touxiang = (ImageView) findViewById(R.id.touxiang);
		touxiang.setOnClickListener(this);
		bitmapLoader.display(touxiang, ApplicationContext.userimg);
		// 昵称
		changeName = (LinearLayout) findViewById(R.id.person_name);
		changeName.setOnClickListener(this);
		// 性别
		changeSex = (LinearLayout) findViewById(R.id.person_sex);
		changeSex.setOnClickListener(this);
		// 服务宣言
		fuwuxuanLayout = (LinearLayout) findViewById(R.id.person_service);
		fuwuxuanLayout.setOnClickListener(this);
		// 手机绑定
		bangdingLayout = (LinearLayout) findViewById(R.id.person_modifytel);
		bangdingLayout.setOnClickListener(this);
		// 选择门店
		mendianLayout = (LinearLayout) findViewById(R.id.person_modifyshop);
		mendianLayout.setOnClickListener(this);
		// 修改密码
		changePassword = (LinearLayout) findViewById(R.id.person_midfypassword);
		changePassword.setOnClickListener(this);
		// 关于
		guanyu = (LinearLayout) findViewById(R.id.guanyu);
		guanyu.setOnClickListener(this);

		personname.setText(ApplicationContext.userrealName);
		// Only the exact values female and male map to a label; any other value leaves the sex
		// text empty.
		if (ApplicationContext.usersex.equals("female")) { // 女
			personsex.setText("女");
		} else if (ApplicationContext.usersex.equals("male")) {
			personsex.setText("男");
		} else {
			personsex.setText("");
		}
		personmodifytel.setText(ApplicationContext.userPhoneId);
	}

	private void getImage() {
		// The popup is anchored to the bottom centre of the person_page view.
		View locationButton = findViewById(R.id.person_page);
		spp = new SelectPicPopup(MySelfInfoActivity.this, itemsOnClick);
		spp.showAtLocation(locationButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Dims the window to half opacity behind the popup; full opacity comes back on a
		// pop_layout tap, in onResume, or after a successful avatar save.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// Gallery pick: the result arrives as request 1 with the chosen image's content URI in
			// the returned intent.
			case R.id.btn_pick_photo:
				Intent intent1 = new Intent(Intent.ACTION_PICK, null);
				intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent1, 1);
				spp.dismiss();
				break;

			// The camera writes the full image to tempFile instead of returning it, which is why
			// request 2 crops from the file.
			case R.id.btn_take_photo:
				Intent intent2 = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				startActivityForResult(intent2, 2);
				spp.dismiss();
				break;

			// A tap on the popup's own layout, outside its buttons, closes it and restores full
			// opacity.
			case R.id.pop_layout:
				WindowManager.LayoutParams lp3 = getWindow().getAttributes();
				lp3.alpha = 1f;
				getWindow().setAttributes(lp3);
				spp.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public void cropPhoto(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Only data is checked: a cancelled pick returns no intent, which skips the crop.
			if (data != null) {
				cropPhoto(data.getData());
			}
			break;
		case 2:
			// With EXTRA_OUTPUT set the camera's result may carry no usable intent, so RESULT_OK
			// is the sign that tempFile was written.
			if (resultCode != RESULT_OK) break;
			cropPhoto(Uri.fromFile(tempFile));
			break;
		case 3:
			if (data != null) {
				Bundle extras = data.getExtras();
				// The cropped bitmap placed under data because cropPhoto asked for return-data.
				head = extras.getParcelable("data");
				if (head != null) {
					System.out.println(head);
					try {
						// 上传服务器代码
						setPicToView(head);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 15:
			// The name editor answers with RESULT_OK and the extra result; the sex and phone
			// editors use result code 11 with the extras sex and phone.
			if (data != null && resultCode == RESULT_OK) {
				String realnamestr = data.getStringExtra("result");
				personname.setText(realnamestr);
			}
			break;
		case 16:
			if (data != null && resultCode == 11) {
				String recy = data.getStringExtra("sex");
				personsex.setText(recy);
			}
			break;
		case 17:
			if (data != null && resultCode == 11) {
				String recy = data.getStringExtra("phone");
				personmodifytel.setText(recy);
			}
			break;
		}

		// The base class sees every result after the codes above are handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 修改头像
	 */
	private void setPicToView(Bitmap mBitmap) throws UnsupportedEncodingException, JSONException {
		// Without mounted external storage this returns quietly: no file, no preview and no
		// upload.
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		Bitmap bitmap = null;
		FileOutputStream b = null;
		File file = new File(path);
		// mkdirs does nothing harmful when the directory already exists.
		file.mkdirs();// 创建文件夹
		fileName = path + "head.jpg";

		System.out.println("-----图片名字" + fileName);
		try {
			b = new FileOutputStream(fileName);
			// JPEG at quality 100 writes the crop to disk; it is then decoded back from the same
			// path, so the view shows what is about to be uploaded.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
			System.out.println("调用saveAvatar方法");
			bitmap = BitmapFactory.decodeFile(path + "head.jpg");
			// Rounded corners are applied to the displayed copy only; the file on disk keeps the
			// square crop.
			Bitmap bitmap2 = ImageUtil.getRoundedCornerBitmap(bitmap);
			touxiang.setImageBitmap(bitmap2);
			// The upload starts after the preview is set; a FileNotFoundException while opening
			// the stream skips both and shows 上传失败.
			uploadAvatar();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtils.showMessage(getApplicationContext(), "上传失败");
		} finally {
			// The finally block flushes and closes the stream on every path, including when the
			// upload step throws.
			try {
				// 关闭流
				if (b != null) {
					b.flush();
					b.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
		private void uploadAvatar() throws JSONException, UnsupportedEncodingException {
	
			// Fresh params for each upload, so a file from an earlier attempt is not sent again.
			params = new AjaxParams();
			// ==================================上传头像====================================
			String urlPath = "https://www.house-agent.example/upload/";
			try {
				// 上传图片
				 params.put("files",new File(path+"head.jpg"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			httpClient = new FinalHttp();
			// The post is asynchronous; on failure only a toast with the library's message is
			// shown and no retry follows.
			httpClient.post(urlPath, params, new AjaxCallBack() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					Toast.makeText(getApplicationContext(),
							  "onFailure:"+strMsg, 100).show();
				}
	
				@Override
				public void onSuccess(Object t) {
					// The raw reply goes to getImgURL for parsing; binding the URL to the user
					// happens in a later request.
					getImgURL(t);
					System.out.println("后台返回==="+t.toString());
				}
	
			});
		}

		protected void getImgURL(Object t) {
			try {
				// Expects a reply shaped like {"files":[{"url":"..."}]} and uses only the first
				// entry's url; a missing key, an empty array or a parse error all show 上传失败.
				JSONObject jsonObject =new JSONObject(t.toString());
				if(jsonObject.has("files")){
					JSONArray jsonArray = jsonObject.getJSONArray("files");
					// isNull(0) is true both for an empty array and for a null first entry, so
					// both count as failure.
					if(!jsonArray.isNull(0)){
						JSONObject jsonObject2 = jsonArray.getJSONObject(0);
						String url = jsonObject2.getString("url");
						// The URL travels in a message with what 0x111 instead of a direct call,
						// so saveAvatar runs in handleMessage on the handler's looper.
						Message msg=new Message();
						msg.obj=url;
						msg.what=0x111;
						handler.sendMessage(msg);
					}else{
						ToastUtils.showMessage(getApplicationContext(), "上传失败");
					}
				}else {
					ToastUtils.showMessage(getApplicationContext(), "上传失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showMessage(getApplicationContext(), "上传失败");
			}
		}
		/**
		 * Created with the other field initialisers, so it is bound to the looper of the thread
		 * that constructs the activity; messages other than 0x111 are ignored.
		 */
		Handler handler=new Handler(){
			public void handleMessage(final Message msg) {
				switch (msg.what) {
				case 0x111:// 获取图片成功
					String imgURL = (String)msg.obj;
					try {
						saveAvatar(imgURL);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		
		/**
		 * Sends {"user": userId, "img": URL} as a text/plain body to setImg; the reply is judged
		 * by its msg key.
		 */
		private void saveAvatar(String imgURL) throws JSONException, UnsupportedEncodingException {
			JSONObject jsonObject = new JSONObject();
				jsonObject.put("user", ApplicationContext.userId);
				jsonObject.put("img", imgURL);
				System.out.println(jsonObject+"==============object头像");
				httpClient = new FinalHttp();
				StringEntity entity =new StringEntity(jsonObject.toString());
				String urlPath = "https://www.house-agent.example/index.php/user/setImg";
				httpClient.post(urlPath, entity, "text/plain",
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(getApplicationContext(), "网络异常");
								System.out.println("failure==========================");
							}
	
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								System.out.println(t+"=============t修改头像");
								try {
									// Only msg equal to ok counts as success; any other msg shows
									// 修改头像失败, and a reply without msg shows nothing.
									if(new JSONObject(t.toString()).has("msg")){
										String stringmsg = new JSONObject(t.toString()).getString("msg");
										if("ok".equals(stringmsg)){
											
											// On success this restores the opacity getImage
											// lowered, shows a toast and runs userLogin again with
											// the stored phone and password.
											WindowManager.LayoutParams lp3 = getWindow().getAttributes();
											lp3.alpha = 1f;
											getWindow().setAttributes(lp3);
											ToastUtils.showMessage(getApplicationContext(), "修改头像成功");
											// 重新登录
											HttpNetWork.userLogin(MySelfInfoActivity.this,
													ApplicationContext.userPhoneId,
													ApplicationContext.userPassword);
										}else{
											ToastUtils.showMessage(getApplicationContext(), "修改头像失败");
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
		}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			// The back arrow calls userLogin with the stored phone and password before closing,
			// the same as the hardware back key in onKeyDown.
			HttpNetWork.userLogin(MySelfInfoActivity.this,
					ApplicationContext.userPhoneId,
					ApplicationContext.userPassword);
			finish();
			break;
		case R.id.touxiang:
			getImage();
			break;
		case R.id.person_name:
			Intent intent = new Intent(MySelfInfoActivity.this,
					ChangeNameActivity.class);
			// Request 15; its answer is applied to personname in onActivityResult.
			startActivityForResult(intent, 15);
			break;
		case R.id.person_sex:
			Intent intent1 = new Intent(MySelfInfoActivity.this,
					ChangeSexActivity.class);
			startActivityForResult(intent1, 16);
			break;
		case R.id.person_service:
			Intent intent2 = new Intent(MySelfInfoActivity.this,
					ServiceSayActivity.class);
			// The service, store, password and about screens open without a result, so nothing on
			// this screen is updated when they close.
			startActivity(intent2);
			break;
		case R.id.person_modifytel:
			Intent intent3 = new Intent(MySelfInfoActivity.this,
					ChangePhoneActivity.class);
			startActivityForResult(intent3, 17);

			break;
		case R.id.person_modifyshop:
			Intent intent4 = new Intent(MySelfInfoActivity.this,
					BindStoreActivity.class);
			startActivity(intent4);
			break;
		case R.id.person_midfypassword:
			Intent intent5 = new Intent(MySelfInfoActivity.this,
					ChangePassWordActivity.class);
			startActivity(intent5);
			break;
		case R.id.guanyu:
			Intent intent6 = new Intent(MySelfInfoActivity.this,
					AboutUsActivity.class);
			startActivity(intent6);
			break;
		case R.id.user_out:
			// 注销账户
			ApplicationContext.userId = null;
			ApplicationContext.usercount = null;
			ApplicationContext.userphone = null;
			ApplicationContext.useremail = null;
			ApplicationContext.userNickName = null;
			ApplicationContext.userrealName = null;
			ApplicationContext.usercreateTime = null;
			ApplicationContext.usersex = null;
			ApplicationContext.userimg = null;
			ApplicationContext.userdeclare = null;
			ApplicationContext.userstore = null;
			ApplicationContext.usercommpity = null;
			Intent intent7 = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent7);
			finish();
			break;
		}

	}

	/*
	 * 再次捕获键盘的返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key makes the same userLogin call and finish as the back arrow; the event is
		// still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 重新登录
			HttpNetWork.userLogin(MySelfInfoActivity.this,
					ApplicationContext.userPhoneId,
					ApplicationContext.userPassword);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
