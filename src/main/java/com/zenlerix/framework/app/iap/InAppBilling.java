/*
 * Loads the purchase setup from res/xml/iap.xml for each engine context. It reads the category
 * names with their free-item counts, and for each package the categories it unlocks and whether it
 * removes ads. Package tags are matched to the skus array by position, so the nth package tag
 * describes the nth sku. Ownership lives only in the owned set, which purchase and restore fill,
 * and every unlock and ad check is computed from it on each call. A new instance, made when the
 * context changes, owns nothing until restore runs again.
 */
package com.zenlerix.framework.app.iap;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.common.android.PurchaseBean;
import com.common.android.iap_amazon.Purchase;
import com.wiyun.engine.nodes.Director;
import com.zenlerix.framework.R;
import com.zenlerix.framework.util.Utils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * In-app purchases through the store's Purchase service. The categories, their free items and the
 * packages come from res/xml/iap.xml; a package is owned once the store reports it bought.
 */
public class InAppBilling {
	public interface IABQueryListener {
		void Query_Succeeded(List<PurchaseBean> list);

		void Query_Failed(int code);
	}

	private static InAppBilling instance;
	private final Context context;
	private final Purchase store = new Purchase();
	private final String[] skus;
	private final ArrayList<String> categories = new ArrayList<String>();
	private final HashMap<String, Integer> free = new HashMap<String, Integer>();
	/**
	 * Parallel lists with one entry per package tag, in file order; index i goes with skus[i].
	 */
	private final ArrayList<List<String>> unlocks = new ArrayList<List<String>>();
	private final ArrayList<Boolean> noAds = new ArrayList<Boolean>();
	private final HashSet<String> owned = new HashSet<String>();
	private IABQueryListener mQueryListener;

	private InAppBilling(Context context) {
		this.context = context;
		skus = context.getResources().getStringArray(R.array.showPacakgeNames);
		XmlResourceParser xml = context.getResources().getXml(R.xml.iap);
		try {
			// Walks the whole document; other tags and all end tags are ignored.
			for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
				if (e == XmlPullParser.START_TAG && "category".equals(xml.getName())) {
					String name = xml.getAttributeValue(null, "name");
					categories.add(name);
					// A category without a free attribute gets 0 free items.
					free.put(name, xml.getAttributeIntValue(null, "free", 0));
				} else if (e == XmlPullParser.START_TAG && "package".equals(xml.getName())) {
					// Names are split on commas exactly as written, with no trimming, so a space
					// after a comma becomes part of a name.
					unlocks.add(Arrays.asList(xml.getAttributeValue(null, "categories").split(",")));
					noAds.add(xml.getAttributeBooleanValue(null, "noads", false));
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalStateException("bad res/xml/iap.xml", e);
		} finally {
			xml.close();
		}
	}

	public static synchronized InAppBilling getInstance() {
		Context c = Director.getInstance().getContext();
		if (instance == null || instance.context != c) {
			instance = new InAppBilling(c);
		}
		return instance;
	}

	public static String[] getCategoryNamesFromXML() {
		return getInstance().categories.toArray(new String[0]);
	}

	/** False once a package that removes the ads is owned. */
	public static boolean isShowADs() {
		InAppBilling b = getInstance();
		for (int i = 0; i < b.skus.length; i++) {
			// Example: with skus {a, b} and only b marked noads, owning a keeps ads on, and owning
			// b returns false.
			if (b.noAds.get(i) && b.owned.contains(b.skus[i])) {
				return false;
			}
		}
		return true;
	}

	public boolean isCategoryUnlocked(String category) {
		for (int i = 0; i < skus.length; i++) {
			if (owned.contains(skus[i]) && unlocks.get(i).contains(category)) {
				return true;
			}
		}
		return false;
	}

	public int getFreeCount(String category) {
		Integer n = free.get(category);
		return n == null ? 0 : n;
	}

	/** Whether buying the package would still give something not yet owned. */
	public boolean isPackageAvailable(int index) {
		// A noads package is still available while ads show, even if all its categories are
		// already unlocked.
		if (noAds.get(index) && isShowADs()) {
			return true;
		}
		for (String c : unlocks.get(index)) {
			// Names with no category tag don't count, so a package that lists only such names is
			// never available for them.
			if (categories.contains(c) && !isCategoryUnlocked(c)) {
				return true;
			}
		}
		return false;
	}

	public void setmQueryListener(IABQueryListener listener) {
		mQueryListener = listener;
	}

	/** Buys the package; true when the store reports it paid, and then it is owned. */
	public boolean purchase(String sku) {
		if (!store.purchase(sku)) {
			return false;
		}
		owned.add(sku);
		return true;
	}

	/** Asks the store for the packages bought before; they become owned. Needs the network. */
	public void restore(boolean debug) {
		// Without a network the listener gets -1, and owned stays as it was.
		if (!Utils.checkNetwork(context)) {
			if (mQueryListener != null) {
				mQueryListener.Query_Failed(-1);
			}
			return;
		}
		List<PurchaseBean> list = store.restore();
		for (PurchaseBean p : list) {
			owned.add(p.getSku());
		}
		if (debug) {
			Log.d("InAppBilling", "restored " + list.size());
		}
		if (mQueryListener != null) {
			mQueryListener.Query_Succeeded(list);
		}
	}
}
