/*
 * Stand-in for the ad service's AdRequest (stubs/): an empty request, as there is no ad server
 * here to send it to.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
