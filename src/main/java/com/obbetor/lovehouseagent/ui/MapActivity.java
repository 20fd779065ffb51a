/*
 * Shows the current city's listings as labeled markers on a Baidu map, with a search box that
 * narrows them by name. onCreate sets the zoom and starts an HTTP request for the city's listings
 * and a geocode request for the city's center. It then wires the search panels and the marker
 * click handler. Both request paths refill the shared list ApplicationContext.findLouPansList and
 * call initOverlay, which draws one marker per listing and stores it in maList_first at the same
 * index. A marker click finds its listing by that index and opens an info window with the
 * listing's name, price, address and image.
 */
package com.obbetor.lovehouseagent.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.SalingHouseAdapter;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MapActivity extends Activity implements OnGetGeoCoderResultListener{
    //定位相关
	MapView mMapView;
	BaiduMap mBaiduMap;
	boolean isFirstLoc = true;// 是否首次定位
	private ArrayList<BitmapDescriptor> giflist;
    public LocationClient locationClient = null;
    GeoCoder mSearch = null;
    private ImageView header_leftImg;
    LayoutInflater factory ;
    private LinearLayout ll_saling_search,ll_saling_search_visible;
    private ImageView iv_saling_search_btn_start,iv_saling_search_btn;
    private EditText et_saling_search_text_start,et_saling_search_text;
    private FinalBitmap fb;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_activity);
        mMapView = (MapView) findViewById(R.id.id_bmapView);
        mBaiduMap = mMapView.getMap();
        // Zoom level 11 is set before any data arrives; the geocode result later changes only the
        // center, so this zoom stays.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11.0f);
        mBaiduMap.setMapStatus(msu);
        getLouPanList();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // ApplicationContext.myLocation names the city for this geocode and for every listing
        // request and name search.
        String city=ApplicationContext.myLocation;
        // The current city is geocoded, with its name used as both city and address, only to
        // center the map; the result arrives in onGetGeoCodeResult. This request and the listing
        // request from getLouPanList are both asynchronous, so either may finish first.
        mSearch.geocode(new GeoCodeOption().city(city).address(city));
        //-----------搜索框---------
        ll_saling_search = (LinearLayout) findViewById(R.id.ll_saling_search);
        ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
        iv_saling_search_btn_start = (ImageView) findViewById(R.id.iv_saling_search_btn_start);
        iv_saling_search_btn = (ImageView) findViewById(R.id.iv_saling_search_btn);
        et_saling_search_text_start = (EditText) findViewById(R.id.et_saling_search_text_start);
        et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
        //-----------删除放大---------
		int childCount = mMapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		int count = mMapView.getChildCount();
	    View view = null;
	    for (int i = 0; i < count; i++) {
	        View child = mMapView.getChildAt(i);
	        if (child instanceof ZoomControls) {
	            view = child;
	            break;
	        }
	    }
	    // The scale bar is turned off as well, leaving the map without its default controls.
	    mMapView.showScaleControl(false);
	    view.setVisibility(View.GONE);
	 // 去掉logo
		mMapView.removeViewAt(1);
		//搜索框
		ll_saling_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
			}
		});
		ll_saling_search_visible.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_saling_search_visible.setVisibility(View.GONE);
				ll_saling_search.setVisibility(View.VISIBLE);
			}
		});
		iv_saling_search_btn_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
			}
		});
		iv_saling_search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_saling_search_visible.setVisibility(View.GONE);
				ll_saling_search.setVisibility(View.VISIBLE);
			}
		});
		et_saling_search_text_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
			}
		});
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		// The back arrow closes this screen.
		header_leftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				 // Each edit sends a request. Cleared text reloads the city's listings; any other
				 // text searches by name within the city. A reply for text no longer typed is dropped.
				 if(s.length() == 0) {
					 getLouPanList();
		            } else {
		            	loupanSearch(ApplicationContext.myLocation, et_saling_search_text.getText().toString());
		            }
			}
		});
		initMarkerClickEvent();
   }
  // 楼盘搜索
  		private void loupanSearch(String city,final String name) {
  			// Posts the JSON body {"city": city, "name": name} as text/plain to the same endpoint
  			// getLouPanList uses without a name. On success it replaces the shared list with the
  			// parsed "list" entries and redraws the markers. On network failure it only shows a
  			// toast, so the map keeps its markers. name is final because the callback compares it
  			// with the current text.
  			FinalHttp fh = new FinalHttp();
  			JSONObject object = new JSONObject();
  			try {
  				object.put("city", city);
  				object.put("name",name);
  			} catch (JSONException e1) {
  				e1.printStackTrace();
  			}
  			System.out.println(object + "============修改密码object");
  			StringEntity stringEntity = null;
  			try {
  				// The body is encoded as UTF-8, so non-ASCII city and listing names are sent
  				// intact.
  				stringEntity = new StringEntity(object.toString(), "utf-8");
  			} catch (UnsupportedEncodingException e1) {
  				e1.printStackTrace();
  			}
  			fh.post("https://www.houses.example/index.php/project/find",
  					stringEntity, "text/plain", new AjaxCallBack<Object>() {
  						@Override
  						public void onFailure(Throwable t, int errorNo,
  								String strMsg) {
  							super.onFailure(t, errorNo, strMsg);
  							ToastUtils.showMessage(MapActivity.this, "网络异常");
  						}

  						@Override
  						public void onSuccess(Object t) {
  							super.onSuccess(t);
  							if (!name.equals(et_saling_search_text.getText().toString())) {
  								return; // 已有更新的搜索，这个回复过时了
  							}
  							// The list is emptied before parsing, so listings from an earlier
  							// reply never mix with the new ones.
  							if (ApplicationContext.findLouPansList.size()!= 0
  									&& ApplicationContext.findLouPansList!= null) {
  								ApplicationContext.findLouPansList.clear();
  							}
  							try {
  								JSONObject jsonObject = new JSONObject(t.toString());
  								// If the reply is not JSON or lacks "list", the list has already
  								// been cleared; the catch draws the map again from what it holds.
  								JSONArray myGroupLists = jsonObject.getJSONArray("list");
  								
  								for (int i = 0; i < myGroupLists.length(); i++) {
  									// Array order becomes marker order in initOverlay, and so the
  									// index that a marker click uses.
  									FindLouPan myGroupList = FindLouPan.createFromJson(myGroupLists.getJSONObject(i));
  									ApplicationContext.findLouPansList.add(myGroupList);
  								}
  								initOverlay();
  							} catch (JSONException e) {
  								e.printStackTrace();
  								initOverlay();
  							}
  						}
  					});
  		}
    /**
     * 给百度地图设置Marker点击事件，用来弹出撒点对应的布局
     */
    private void initMarkerClickEvent() {
        // 对Marker的点击
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {// maList_first存储百度地图的撒点
                for (int j = 0; j < ApplicationContext.findLouPansList.size(); j++) {// 与之前存储的Marker对比，找出相同的Marker
                    // Index j means the same listing in maList_first and findLouPansList, because
                    // initOverlay fills both lists in one pass and in the same order. The fields
                    // below are read by showMarkerInfo, so they must be set before it is called.
                    if (maList_first.get(j).equals(marker)) {// findLouPansList是请求数据存储在本地后的List
                    	nameString = ApplicationContext.findLouPansList.get(j).name;
                    	imgUrlString = ApplicationContext.findLouPansList.get(j).imgUrl;
                   	    priceString = ApplicationContext.findLouPansList.get(j).prize;
                   	    bijiaoString = ApplicationContext.findLouPansList.get(j).address;
                    	showMarkerInfo(marker);
                    }
                }
                // Returning true tells the map the click has been handled.
                return true;
            }
        });
    }

    /**
     * These fields carry the clicked listing from the marker click to showMarkerInfo; bijiaoString
     * holds the listing's address and fills popu_bijiao.
     */
    private String nameString="";
    private String priceString="";
    private String bijiaoString="";
    private String imgUrlString ="";
    private SalingHouseAdapter salingHouseAdapter =null;
    
    /**
     * 通过Marker的click事件弹出百度地图标注上的位于地图上的布局
     * @param marker
     */
    @SuppressWarnings("deprecation")
	protected void showMarkerInfo(Marker marker) {
        InfoWindow mInfoWindow;
        // 得到点击的ItemSycBeans在百度地图上对应的item（InfoWindow）的点击事件
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                // A click anywhere on the shown window only hides it.
                mBaiduMap.hideInfoWindow();// 隐藏InfoWindow
            }
        };
        // The popup is inflated from poup_layout and filled from the fields the click set. It is
        // then turned into a bitmap by fromView for the info window.
        final View view = LayoutInflater.from(this).inflate(R.layout.poup_layout, null);
        ImageView popu_layout_img = (ImageView) view.findViewById(R.id.popu_layout_img);
        TextView popu_name = (TextView) view.findViewById(R.id.popu_name);
        TextView popu_price = (TextView) view.findViewById(R.id.popu_price);
        TextView popu_bijiao = (TextView) view.findViewById(R.id.popu_bijiao);
        popu_name.setText(nameString);
        // The price gets a per-square-meter unit, so "12000" shows as 12000元/平米.
        popu_price.setText(priceString+"元/平米");
        popu_bijiao.setText(bijiaoString);
	    fb = FinalBitmap.create(MapActivity.this);
	    // imgUrl may list several URLs separated by commas, and only the first is loaded;
	    // "a.jpg,b.jpg" loads a.jpg.
	    fb.display(popu_layout_img, imgUrlString.split(",")[0]);
        LatLng ll = marker.getPosition();
        // The marker position is projected to screen pixels, moved 47 pixels up, then projected
        // back, so the window sits above the marker icon. A marker at screen point (300, 500)
        // anchors the window at (300, 453). The InfoWindow then adds its own y offset of 10. The
        // shift is computed at click time because the projection depends on the current zoom and
        // center.
        Point p = mBaiduMap.getProjection().toScreenLocation(ll);
        p.y -= 47;
        LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), llInfo, 10, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);// 显示InfoWindow
    }
    
  // 获取楼盘列表
    private void getLouPanList(){
   		// Requests every listing of the current city with the body {"city": myLocation} to the
   		// same endpoint as loupanSearch, then replaces the shared list and redraws. It runs at
   		// startup and each time the search text is cleared.
   		FinalHttp fh = new FinalHttp();
   		JSONObject object =new JSONObject();
   		try {
   			object.put("city", ApplicationContext.myLocation);
   		} catch (JSONException e1) {
   			e1.printStackTrace();
   		}
   		StringEntity stringEntity=null;
   		try {
   			stringEntity = new StringEntity(object.toString(), "utf-8");
   		} catch (UnsupportedEncodingException e1) {
   			e1.printStackTrace();
   		}
   		fh.post("https://www.houses.example/index.php/project/find",stringEntity, "text/plain",new AjaxCallBack<Object>() {
   			@Override
   			public void onFailure(Throwable t, int errorNo, String strMsg) {
   				super.onFailure(t, errorNo, strMsg);
   				Toast.makeText(MapActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
   			}
   			@Override
   			public void onSuccess(Object t) {
   				if (et_saling_search_text.length() != 0) {
   					return; // 已在按名称搜索，城市列表的回复过时了
   				}
   				ApplicationContext.findLouPansList.clear();
   				try {
   					JSONObject jsonObject = new JSONObject(t.toString());
   					// A reply without a "list" array throws here, and the catch redraws from the
   					// emptied list, which removes all markers. If an entry fails partway, the
   					// entries already added are drawn.
   					JSONArray myGroupLists = jsonObject.getJSONArray("list");
   					for (int i = 0; i < myGroupLists.length(); i++) {
   						FindLouPan myGroupList = FindLouPan.createFromJson(myGroupLists.getJSONObject(i));
   						ApplicationContext.findLouPansList.add(myGroupList);
   					}
   					initOverlay();
   				} catch (JSONException e) {
   					e.printStackTrace();
   					initOverlay();
   				}
   				super.onSuccess(t);
   			}
   		});
   		
   	}
    
    /**
     * bdA is loaded once per activity and recycled in onDestroy. initOverlay adds it to giflist
     * once per listing, while the markers use per-listing icons.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.maker);
    /**
     * maList_first.get(i) is the marker of findLouPansList.get(i). initOverlay keeps this true by
     * rebuilding the list from findLouPansList in order.
     */
    List<Marker> maList_first = new ArrayList<Marker>();
    //初始化Marker覆盖物
    public void initOverlay() {
        //	定义Maker坐标点
        //  一组图标
        giflist = new ArrayList<BitmapDescriptor>();
        //  删除百度地图物体
        mBaiduMap.clear();
        // 旧的Marker已被清除，索引需与findLouPansList保持一致
        maList_first.clear();
      // The map and marker list are emptied first, so redraws never stack old markers under new
      // ones.
      for (int i = 0; i < ApplicationContext.findLouPansList.size(); i++) {
      // Each coordinate must hold two comma-separated numbers, longitude first. "116.40,39.90"
      // becomes LatLng(39.90, 116.40); any other form makes the parse throw.
      String []  arrStrings=ApplicationContext.findLouPansList.get(i).coordinate.split(",");
      LatLng llA = new LatLng(Double.parseDouble(arrStrings[1]),Double.parseDouble(arrStrings[0]));
      // The marker icon is a map_hotel view showing the listing's name, drawn to a bitmap, so each
      // name appears on the map without a click.
      View view = LayoutInflater.from(this).inflate(R.layout.map_hotel,null);
      TextView name = (TextView) view.findViewById(R.id.name);
      name.setText(ApplicationContext.findLouPansList.get(i).name);
      BitmapDescriptor msIconMaker = BitmapDescriptorFactory.fromView(view);
      OverlayOptions ooA = new MarkerOptions().position(llA).icon(msIconMaker).zIndex(9).draggable(true);
      // addOverlay returns the general overlay type; the cast holds because the options are
      // MarkerOptions.
      Marker mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
      giflist.add(bdA);
      maList_first.add(mMarker);
      }
    }
    
 	@Override
 	protected void onPause() {
 		// The map view must get the activity's pause and resume calls to stop and restart its
 		// rendering.
 		mMapView.onPause();
 		super.onPause();
 	}

 	@Override
 	protected void onResume() {
 		mMapView.onResume();
 		super.onResume();
 	}

 	@Override
 	protected void onDestroy() {
 		// The geocoder and map view are released before the superclass finishes, and the shared
 		// marker bitmap last.
 		mSearch.destroy();
 		mMapView.onDestroy();
 		super.onDestroy();
 		bdA.recycle();
 	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// With no result or an error, the map keeps its default center at zoom 11.
		if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // initOverlay clears the map and draws the markers of the listings already loaded again.
        initOverlay();
        // Only the center moves, to the geocoded point of the city.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// A reverse geocode result clears every overlay and recenters on its location without
		// redrawing the listings.
		mBaiduMap.clear();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}
}
