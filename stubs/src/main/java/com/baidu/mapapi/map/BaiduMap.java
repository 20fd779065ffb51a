/*
 * Stand-in for the Baidu map SDK's map (see MapView): keeps the overlays, the info window, the map
 * status and the marker-click listener. performMarkerClick is the stand-in's way to tap a marker.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Projection projection = new Projection();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;

	/**
	 * Only records the new status here; nothing moves on screen, unlike the SDK's map.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/**
	 * The overlay is only kept in the list here; nothing is drawn, unlike the SDK, which renders
	 * it on the map.
	 */
	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		return overlay;
	}

	/** The markers on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	/** The info window shown, or null. */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** A tap on the marker: the listener hears of it, as when the user taps it on the map. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
