package com.common.android;

/** One purchase as the store reports it. */
public class PurchaseBean {
	private final String sku;

	public PurchaseBean(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
