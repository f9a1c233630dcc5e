package com.zenlerix.framework.app.iap;

/** A decoration category: its first items are free, all are once a package unlocking it is owned. */
public class Category {
	private final String name;

	public Category(String name) {
		this.name = name;
	}

	public boolean isFree(int position) {
		InAppBilling b = InAppBilling.getInstance();
		return position < b.getFreeCount(name) || b.isCategoryUnlocked(name);
	}
}
