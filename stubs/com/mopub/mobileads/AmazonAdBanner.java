package com.mopub.mobileads;

/** Stand-in for the MoPub Amazon banner adapter (not rebuilt here): the local-extras key for the banner size. */
public class AmazonAdBanner {
	public static final String STR_ADSIZE = "amazonAdSize";
}
