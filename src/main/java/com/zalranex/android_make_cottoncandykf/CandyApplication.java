/*
 * Sets up the shared application settings for the cotton-candy game: onCreate fills in fields
 * inherited from BaseApplication (version, platform code, package name, category images,
 * background music and images) and styles the shared MKDialogFactory dialogs. It also holds the
 * metadata keys HomeActivity reads to fetch ad unit ids, the isShowAds flag that HomeActivity and
 * MoPubViewFull share to pace full-screen ads, and the isTablet check both ad classes use to pick
 * phone or tablet ids.
 */
package com.zalranex.android_make_cottoncandykf;

import android.app.Activity;
import android.content.res.Configuration;

import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.types.WYColor3B;

public class CandyApplication extends BaseApplication {
	public static String SOUND_PATH = "sounds/"; //音效路径
	public static String MOPUB_TABLET_BANNER = "MoPub_tablet_banner";
	public static String MOPUB_PHONE_BANNER = "MoPub_phone_banner";
	public static String MOPUB_TABLET_FULL = "MoPub_tablet_fullscreen";
	public static String MOPUB_PHONE_FULL = "MoPub_phone_fullscreen";
	/***just tabel and phone***/	
	public static String TABLET_CROSSPROMO_FULL = "MoPub_tablet_crosspromo";
	public static String PHONE_CROSSPROMO_FULL = "MoPub_phone_crosspromo";
	public static boolean isShowAds = false;
	// 音效
	public interface Sounds {
		String MACHINE = SOUND_PATH + "machine.mp3";
		String PREVIOUS = SOUND_PATH + "previous.mp3";
		String EAT = SOUND_PATH + "eat.mp3";
		String NEXT = SOUND_PATH + "next.mp3";
		String RESET = SOUND_PATH + "reset.mp3";
		String SELECT = SOUND_PATH + "select.mp3";
		String START = SOUND_PATH + "start.mp3";// 开始
	}
	@Override
	public void onCreate() {
		VERSION = 9;
		super.onCreate();

		// 设置平台
		PLATFORM = 32;
		appPackageName = getPackageName();


		// listItems, lvChooseItem and currentCategory are parallel three-entry arrays in the order
		// icings, sweets, toys; lvChooseItem holds the "_h" image for the same index.
		listItems = new String[] { "images/ui/ui02_btn_icings.png",
				"images/ui/ui02_btn_sweets.png",
				"images/ui/ui02_btn_toys.png", };
		lvChooseItem = new String[] { "images/ui/ui02_btn_icings_h.png",
				"images/ui/ui02_btn_sweets_h.png",
				"images/ui/ui02_btn_toys_h.png", };
		isSetContent = true;// 是否启用新流程内容选择界面
		isLoadingPage = true;// 选择内容后是否添加过渡页
		BG = SOUND_PATH + "bg_mlabs023.mp3";
		bgPath = "images/ui/ui02_background play 480.png";
		tapPath = "images/homeUI/ui02_tte.png";

		currentCategory = new String[] { "icings", "sweets", "toys" };
		// Styles the shared dialog factory once for the whole app: frame and button images, white
		// text 400 wide at size 30 in the bundled font, and a 380x240 label area.
		MKDialogFactory.getInstance().setBgPath("images/homeUI/frame.png");
		MKDialogFactory.getInstance().setBtnPath("images/homeUI/btn_yes.png");
		MKDialogFactory.getInstance().setBtnCancelPath(
				"images/homeUI/btn_no.png");
		MKDialogFactory.getInstance().setOkPath("images/homeUI/btn_ok.png");
		MKDialogFactory.getInstance().setDialog_text_color(
				new WYColor3B(255, 255, 255));
		MKDialogFactory.getInstance().setDialog_text_width(400);
		MKDialogFactory.getInstance()
				.setDialog_text_style("SWZ721KR.TTF");
		MKDialogFactory.getInstance().setLabelContentSize(380, 240);
		MKDialogFactory.getInstance().setDialog_text_size(30);
	}
	
	/* 当前设备是否为平板 */
	public static boolean isTablet(Activity act) {
		// Masking screenLayout keeps only the size bits, so large and xlarge screens count as
		// tablets while small and normal screens do not.
		return (act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	
}
