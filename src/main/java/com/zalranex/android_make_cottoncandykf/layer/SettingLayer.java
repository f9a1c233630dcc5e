/*
 * Shows a settings panel over a semi-transparent black backdrop, with a close button and on/off
 * toggles for music and sound. The toggle images start from HomeActivity.musicVoice and
 * soundVoice, where 1 means on and 0 off. Each click flips the static value, swaps the image and
 * stores the new value in the private "voice" preferences. Closing removes the layer from its
 * parent and then notifies the GoBack owner, so the owner can restore its own UI.
 */
package com.zalranex.android_make_cottoncandykf.layer;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.use_for.GoBack;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

import java.util.ArrayList;

public class SettingLayer extends BaseLayer {
	private String path = "images/homeUI/";
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

	private MKSprite bannerSprite;
	private Button closeBtn, musicBtn, soundBtn;

	private GoBack goBack;

	public SettingLayer(GoBack goback) {
		// Alpha 125 of 255 leaves the screen behind the panel about half visible.
		super(new WYColor4B(0, 0, 0, 125));
		this.goBack = goback;
		initLayer();
	}

	private void initLayer() {
		bannerSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "ui02_setting_bg.png", cacheList));
		// The banner is centred on the base resolution. The buttons are its children, so their
		// positions are relative to the banner, not the screen.
		bannerSprite.setPosition(BaseApplication.BASE_WIDTH / 2.0F, BaseApplication.BASE_HEIGHT / 2.0F);
		addChild(bannerSprite, 1);

		// The target method is looked up by its name string, so renaming closeClick, musicClick or
		// soundClick stops these buttons from working.
		closeBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(path + "ui02_btn_close.png", cacheList)), null, null, null,
				this, "closeClick");
		closeBtn.setPosition(344, 191);
		bannerSprite.addChild(closeBtn, 2);

		String musicString = "";
		if (HomeActivity.musicVoice == 1) {
			musicString = path + "ui02_setting_on.png";
		} else if (HomeActivity.musicVoice == 0) {
			musicString = path + "ui02_setting_off.png";
		}
		musicBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(musicString, cacheList)), null, null, null, this, "musicClick");
		musicBtn.setPosition(240, 103);
		bannerSprite.addChild(musicBtn, 2);

		String soundString = "";
		if (HomeActivity.soundVoice == 1) {
			soundString = path + "ui02_setting_on.png";
		} else if (HomeActivity.soundVoice == 0) {
			soundString = path + "ui02_setting_off.png";
		}
		soundBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(soundString, cacheList)), null, null, null, this, "soundClick");
		soundBtn.setPosition(240, 42);
		bannerSprite.addChild(soundBtn, 2);
	}

	public void closeClick() {
		// The layer is detached before the callback runs, so the panel is already gone when the
		// owner re-enables its UI.
		getParent().removeChild(this, true);
		goBack.goBack();
	}

	public void musicClick() {
		SharedPreferences preferences = context.getSharedPreferences("voice", Context.MODE_PRIVATE);
		if (HomeActivity.musicVoice == 1) {
			musicBtn.setTexture(mTextureManagerUtil.createTexture(path + "ui02_setting_off.png", cacheList), null, null, null);
			// commit writes synchronously, so the preference is stored before the static field is
			// changed.
			preferences.edit().putFloat("musicVoice", 0f).commit();
			HomeActivity.musicVoice = 0f;
		} else if (HomeActivity.musicVoice == 0) {
			musicBtn.setTexture(mTextureManagerUtil.createTexture(path + "ui02_setting_on.png", cacheList), null, null, null);
			preferences.edit().putFloat("musicVoice", 1f).commit();
			HomeActivity.musicVoice = 1f;
		}
		// Applies the new volume, 0 or 1, to the background music right away.
		HomeActivity.bgMusic.setVolume(HomeActivity.musicVoice);
	}

	@Override
	public boolean onBack() {
		// Back closes the panel the same way the close button does and always reports the press as
		// handled.
		closeClick();
		return true;
	}

	public void soundClick() {
		SharedPreferences preferences = context.getSharedPreferences("voice", Context.MODE_PRIVATE);
		if (HomeActivity.soundVoice == 1) {
			soundBtn.setTexture(mTextureManagerUtil.createTexture(path + "ui02_setting_off.png", cacheList), null, null, null);
			preferences.edit().putFloat("soundVoice", 0f).commit();
			// Unlike musicClick, no volume is applied here; only the flag, the image and the
			// preference change.
			HomeActivity.soundVoice = 0f;
		} else if (HomeActivity.soundVoice == 0) {
			soundBtn.setTexture(mTextureManagerUtil.createTexture(path + "ui02_setting_on.png", cacheList), null, null, null);
			preferences.edit().putFloat("soundVoice", 1f).commit();
			HomeActivity.soundVoice = 1f;
		}
	}
}
