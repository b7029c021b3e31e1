/*
 * A serializable latitude and longitude pair kept in public fields.
 */
package com.rennolin.dsatmobile.gps;

import java.io.Serializable;

/**
 * A position fix in degrees; 0/0 means no fix.
 */
public class LatLngEnter implements Serializable {

	private static final long serialVersionUID = 1L;

	public double latitude;
	public double longitude;

	public LatLngEnter() {
	}

	public LatLngEnter(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * A point with either coordinate exactly 0, such as 0/113.5, also reads as empty.
	 */
	public boolean isNotEmpty() {
		return latitude != 0 && longitude != 0;
	}
}
