/*
 * Reads a string from the app manifest's application meta-data, or gives null when there is no
 * meta-data bundle, no such key, or the package lookup fails.
 */
package com.common.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
	/** The manifest's application meta-data value under the key, or null. */
	public static String getMetaData(Context context, String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A value under the key that is not a string also gives null.
			return data == null ? null : data.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
