package com.zenlerix.framework.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.zenlerix.framework.R;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.scene.GameScene;

/**
 * Shows the engine view, runs the home scene with the background music, and hands Back to the top
 * layer. Scenes change through changeScene and popScene, which pause, resume and remove their layers;
 * the top layer also pauses and resumes with the activity.
 */
public abstract class BaseActivity extends Activity {
	public static Music bgMusic;
	/** 1 on, 0 off; kept in prefs "voice". */
	public static float musicVoice = 1f;
	public static float soundVoice = 1f;
	protected static GameScene homeScene;

	protected boolean isInitLock, isLock, restoreFinish;
	protected Class<?> stringArrayClass;
	protected String[] showPackageNames;
	protected int platformCode;
	protected String publicKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);
		Director.getInstance().attachInView(view, BaseApplication.BASE_WIDTH, BaseApplication.BASE_HEIGHT);

		SharedPreferences sp = getSharedPreferences("voice", Context.MODE_PRIVATE);
		musicVoice = sp.getFloat("musicVoice", 1f);
		soundVoice = sp.getFloat("soundVoice", 1f);

		initNecessaryInfo();
		createHomeScene();
		Director.getInstance().runWithScene(homeScene);

		bgMusic = AndroidAudio.getInstance(this).newMusic(BaseApplication.BG);
		playMusic(bgMusic, true, musicVoice);
		doRestore();
		init_RateUs();
	}

	@Override
	protected void onStart() {
		super.onStart();
		onStartSession();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bgMusic.play();
		((GameScene) Director.getInstance().getRunningScene()).resume(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bgMusic.pause();
		((GameScene) Director.getInstance().getRunningScene()).pause();
	}

	@Override
	public void onBackPressed() {
		GameScene scene = (GameScene) Director.getInstance().getRunningScene();
		if (!scene.getTopLayer().onBack()) {
			super.onBackPressed();
		}
	}

	public static void playSound(Sound sound, float volume) {
		if (sound != null && soundVoice > 0) {
			sound.play(volume * soundVoice);
		}
	}

	public static void playMusic(Music music, boolean loop, float volume) {
		if (music != null) {
			music.setLooping(loop);
			music.setVolume(volume);
			music.play();
		}
	}

	/** Shows a scene over the current one, which pauses under it. */
	public static void changeScene(GameScene scene) {
		((GameScene) Director.getInstance().getRunningScene()).pause();
		Director.getInstance().pushScene(scene);
		scene.resume(false);
	}

	/** Removes the current scene; the one under it comes back. */
	public static void popScene() {
		((GameScene) Director.getInstance().getRunningScene()).removeLayers();
		Director.getInstance().popScene();
		((GameScene) Director.getInstance().getRunningScene()).resume(false);
	}

	/** Removes the scenes over the home scene. */
	public static void goHome() {
		while (Director.getInstance().getRunningScene() != homeScene) {
			popScene();
		}
	}

	/** Watches the screen lock, for the systems that resume a locked activity. */
	protected void initLockScreenReceiver() {
		isInitLock = true;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				isLock = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
			}
		}, filter);
	}

	/** Stand-in: the maker's news blast service can't be had here, so there is no news to show. */
	protected void initNewsBlast() {
	}

	/** Stand-in: see initNewsBlast. */
	protected void againDoNewBlast() {
	}

	protected void setPlatformCode(int code) {
		platformCode = code;
	}

	/** The store's key; the store stand-in checks no signature with it. */
	protected void setPublicKey(String key) {
		publicKey = key;
	}

	/** Stand-in: the analytics and event services can't be had here, so the session start is only logged. */
	protected void onStartSession() {
		if (enableAnalytics()) {
			Log.i("Session", "session started, platform " + getPlatformCode() + ", events " + enableEvent()
					+ ", debug " + getDebugMode());
		}
	}

	/** Hook for a game that asks for a rating at start. */
	protected void init_RateUs() {
	}

	public void showRateUsDialog() {
		new AlertDialog.Builder(this).setMessage(R.string.rate_us)
				.setPositiveButton(R.string.alert_dialog_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	public abstract void doRestore();

	public abstract void initNecessaryInfo();

	public abstract void createHomeScene();

	public abstract int getPlatformCode();

	public abstract boolean getDebugMode();

	public abstract boolean enableEvent();

	public abstract boolean enableAnalytics();
}
