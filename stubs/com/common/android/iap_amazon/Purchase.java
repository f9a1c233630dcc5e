package com.common.android.iap_amazon;

import android.util.Log;

import com.common.android.PurchaseBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the app store's purchasing service, which can't be had here. It answers unpaid: a
 * purchase fails and a restore finds nothing, unless a test has marked an item as bought.
 */
public class Purchase {
	private static final HashSet<String> BOUGHT = new HashSet<String>();

	/** For tests only: from now on the store reports the item as bought, or not. */
	public static void setBoughtForTest(String sku, boolean bought) {
		if (bought) {
			BOUGHT.add(sku);
		} else {
			BOUGHT.remove(sku);
		}
	}

	/** Asks the store to sell the item; true when the store reports it paid. */
	public boolean purchase(String sku) {
		boolean paid = BOUGHT.contains(sku);
		Log.i("Store", "purchase " + sku + (paid ? ": paid" : ": not paid"));
		return paid;
	}

	/** The items the store reports as bought. */
	public List<PurchaseBean> restore() {
		List<PurchaseBean> list = new ArrayList<PurchaseBean>();
		for (String sku : BOUGHT) {
			list.add(new PurchaseBean(sku));
		}
		Log.i("Store", "restore: " + list.size() + " bought");
		return list;
	}
}
