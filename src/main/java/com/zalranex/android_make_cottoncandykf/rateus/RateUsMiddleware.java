/*
 * Holds one shared instance that forwards rate-us requests to the HomeActivity passed in on the
 * first getSingleton(home) call.
 */
package com.zalranex.android_make_cottoncandykf.rateus;

import com.zalranex.android_make_cottoncandykf.HomeActivity;

public class RateUsMiddleware {

	private HomeActivity home;

	private static RateUsMiddleware rateus;

	private RateUsMiddleware(HomeActivity home) {
		this.home = home;
	}

	/**
	 * Later calls return that first instance and ignore their argument.
	 */
	public synchronized static RateUsMiddleware getSingleton(HomeActivity home) {
		if (rateus == null) {
			rateus = new RateUsMiddleware(home);
		}
		return rateus;
	}
	
	public synchronized static RateUsMiddleware getSingleton() {
		return rateus;
	}

	public void showRateUs() {
		if (home != null) {
			home.showRateUsDialog();
		}
	}

}
