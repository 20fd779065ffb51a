/*
 * Holds one text label, empty by default.
 */
package com.obbetor.lovehouseagent.util;

/**
 * One row of a spinner popup. toString gives the label, which the screens show and compare.
 */
public class CustemObject {

	public String data = "";

	@Override
	public String toString() {
		return data;
	}
}
