/*
 * Places one project on a map. onCreate shows the name and address from the extras and sets zoom
 * 15. It then looks for the project by id and name among the three project lists held in
 * ApplicationContext, and the first match with a coordinate gives both the marker and the centre.
 * The map view is told of pause, resume and destroy in step with the activity.
 */
package com.obbetor.lovehouseagent.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.bean.FindLouPan;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘地图: the project of the extras ("name", "address", "houseId", …) as a named marker on the
 * map, centred on it, with its name and address below.
 */
public class HouseDetailMapActivity extends FindBaseActivity implements View.OnClickListener {
	private MapView mMapView;
	private BaiduMap mBaiduMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.house_detail_map_activity);
		findViewById(R.id.header_leftImg).setOnClickListener(this);
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.map_house_name_text)).setText(name);
		((TextView) findViewById(R.id.map_house_adress_text)).setText(getIntent().getStringExtra("address"));
		mMapView = (MapView) findViewById(R.id.id_bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom is set first so that it holds whether or not a match is found; with no match, the
		// map keeps its default centre and shows no marker.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));

		// The extras carry no coordinate: it is the project's own ("lng,lat"), found among the
		// projects the app has loaded, where its caller took it from.
		List<FindLouPan> loaded = new ArrayList<FindLouPan>();
		// The order decides which copy wins when a project is in more than one list, because the
		// first match ends the loop.
		loaded.addAll(ApplicationContext.findLouPansJXList);
		loaded.addAll(ApplicationContext.findLouPansList);
		loaded.addAll(ApplicationContext.jingpaiList);
		for (FindLouPan findLouPan : loaded) {
			// A coordinate without a comma is skipped, and the loop goes on to later entries.
			if (findLouPan.id.equals(getIntent().getStringExtra("houseId")) && findLouPan.name.equals(name)
					&& findLouPan.coordinate.contains(",")) {
				String[] lngLat = findLouPan.coordinate.split(",");
				// The stored order is lng,lat but LatLng takes latitude first, so "120.15,30.28"
				// gives LatLng(30.28, 120.15).
				LatLng position = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
				View view = LayoutInflater.from(this).inflate(R.layout.map_hotel, null);
				((TextView) view.findViewById(R.id.name)).setText(name);
				// The marker icon is a bitmap drawn from the inflated view that carries the name.
				mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromView(view)));
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
				break;
			}
		}
	}

	@Override
	protected void onPause() {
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
		// The map view is destroyed along with the activity, so the map releases what it holds.
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftImg:
			finish();
			break;
		default:
			break;
		}
	}
}
