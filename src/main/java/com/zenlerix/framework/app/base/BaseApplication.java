package com.zenlerix.framework.app.base;

import android.app.Application;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The settings the framework reads; the game's application class fills them in at startup.
 * Positions everywhere are in base units of BASE_WIDTH x BASE_HEIGHT.
 */
public class BaseApplication extends Application {
	public static int VERSION;
	public static int PLATFORM;
	public static String appPackageName;
	public static boolean DEBUG_INFO = false;

	public static int BASE_WIDTH = 480;
	public static int BASE_HEIGHT = 800;
	public static float SCREEN_WIDTH;
	public static float SCREEN_HEIGHT;
	/** Set when a banner loads; AdSpritePositionManager moves the registered nodes by it. */
	public static int AD_HEIGHT;
	/** Whether the current screen shows the banner. */
	public static boolean IS_SHOW_ADS;

	/** Decoration categories: list images, their chosen images and their names share indexes. */
	public static String[] listItems;
	public static String[] lvChooseItem;
	public static String[] currentCategory;
	/** Each category's grid icons, loaded by the home layer from ICON_PATH + "icon_" + name. */
	public static HashMap<String, ArrayList<Texture2D>> type_icons = new HashMap<String, ArrayList<Texture2D>>();
	public static String ICON_PATH = "images/icons/";

	public static boolean isSetContent;
	public static boolean isLoadingPage;
	public static String BG;
	public static String bgPath;
	public static String tapPath;
}
