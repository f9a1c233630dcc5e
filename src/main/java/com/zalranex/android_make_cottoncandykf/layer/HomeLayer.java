/*
 * Runs the home screen. The constructor builds a shared icon map and queues one asynchronous task
 * per category on the UI thread. The button handlers send the player to the game, favorites,
 * more-games and restore flows. Settings open as a child SettingLayer, and isSet records that it
 * is showing; SettingLayer calls back through goBack to clear that flag and re-enable uiLayer. Ad
 * state is set on resume and again after a game starts, and back presses are consumed only while
 * settings are open.
 */
package com.zalranex.android_make_cottoncandykf.layer;

import android.app.Activity;
import android.content.Intent;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.R;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewFull;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zalranex.android_make_cottoncandykf.use_for.GoBack;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseHomeLayer;
import com.zenlerix.framework.scene.FavoriteScene;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.util.Utils;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeLayer extends BaseHomeLayer implements GoBack {
	private SettingLayer settingLayer;
	private Sound soundStart;
	private boolean isSet = false;
	private ArrayList<Texture2D> remlist = new ArrayList<Texture2D>();

	public HomeLayer() {
		// The shared map is replaced on every construction and presized to the category count.
		// endCount comes from the same length, so the loop below covers each category exactly
		// once.
		CandyApplication.type_icons = new HashMap<>(mCategoriesNames.length);
		
		endCount = mCategoriesNames.length;
		// Queue one icon-loading task per category on the UI thread
		((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int j = 0; j < endCount; ++j) {
					String type = mCategoriesNames[j];
					GetIconTexThread getIconTexThread = new GetIconTexThread(j, type);
					AsyncTaskFactory.getNewInstance().addSyncTask(getIconTexThread, getIconTexThread);
				}
			}
		});
	}

	@Override
	public void onMoreGameClicked() {
		if (!Utils.checkNetwork(context)) {
			// With no network, a dialog with a blank label is shown and the activity is not
			// launched.
			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.no_network));
			labelOk = (Label) Label.make(" ").autoRelease();
			d.addButton(btnYes, labelOk, null);
			d.show(true);
		} else {
			Intent i = new Intent(context, MoreGamesActivity.class);
			context.startActivity(i);
		}
	}

	@Override
	public void onRestoreClicked() {
		// 恢复购买的时候都要检查网络
		if (!Utils.checkNetwork(Director.getInstance().getContext())) {
			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.str_networkclose));
			Label lok = (Label) Label.make(context.getString(R.string.define), 40.0F).autoRelease();
			// The button texture is created through mTextureManagerUtil and recorded in remlist,
			// the list of textures this layer creates.
			Button bok = (Button) Button.make(Sprite.make(mTextureManagerUtil.createTexture(MKDialogFactory.getInstance().btnPath, remlist)), null, null, null).autoRelease();
			
			d.addButton(bok, lok, null);
			d.show(true);
		} else {
			super.onRestoreClicked();
		}
	}

	@Override
	public void resume(boolean is) {
		// The ads flag is cleared and the banner hidden on every resume; the full-screen ad is
		// shown only when is is false.
		BaseApplication.IS_SHOW_ADS = false;
		MoPubViewManager.getInstance().hideAd();
		if (!is) {
			MoPubViewFull.getInstance().showad(1);
		}
		
		super.resume(is);
	}
	
	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void makeHomeLayer() {
		soundStart = mAudio.newSound(CandyApplication.Sounds.START);
	}

	@Override
	public void goBack() {
		// SettingLayer calls this after removing itself, which undoes what onSettingClicked set.
		isSet = false;
		uiLayer.setEnabled(true);
	}

	@Override
	public void onStartClicked() {
		// soundStart is assigned in makeHomeLayer. The OperateLayer and GameScene refer to each
		// other, so the layer gets its scene before the scene is switched in, and the full-screen
		// ad follows the switch.
		HomeActivity.playSound(soundStart, 1.0F);
		OperateLayer operateLayer = new OperateLayer();
		GameScene gameScene = new GameScene(operateLayer);
		operateLayer.setGameScene(gameScene);
		BaseActivity.changeScene(gameScene);
		
		MoPubViewFull.getInstance().showad(1);
	}

	@Override
	public void onFavoriteClicked() {
		FavoriteScene fs = new FavoriteScene(new FavoriteLayer());
		BaseActivity.changeScene(fs);
	}
	
	@Override
	public void completeLoad(){
		uiLayer.setVisible(true);
	}
	
	@Override
	public void onSettingClicked(){
		isSet = true;
		uiLayer.setEnabled(false);
		settingLayer = new SettingLayer(this);
		// Z-order 50 draws the settings panel above the home UI, which stays disabled until goBack
		// runs.
		addChild(settingLayer, 50);
	}
	
	@Override
	public boolean onBack() {
		// Returns true only when settings were open and have just been closed; otherwise false, so
		// the press is not reported as handled here.
		boolean back = false;
		if (isSet) {
			settingLayer.closeClick();
			back = true;
		}
		return back;
	}
}
