/*
 * Declares one callback, goBack, with no arguments and no result.
 */
package com.zalranex.android_make_cottoncandykf.use_for;

/**
 * 销毁返回home页
 * 
 */
public interface GoBack {
	void goBack();
}
