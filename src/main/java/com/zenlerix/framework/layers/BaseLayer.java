package com.zenlerix.framework.layers;

import android.app.Activity;
import android.content.Context;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKDialogFactory;

/**
 * A screen layer of the game. On top of its scene it gets resume(false) when it is shown or comes
 * back and resume(true) when the activity resumes; pause when it is covered or the activity pauses;
 * onRemoved when it leaves.
 */
public abstract class BaseLayer extends Layer {
	protected Context context = Director.getInstance().getContext();
	protected TextureManagerUtil mTextureManagerUtil = TextureManagerUtil.getInstance();
	protected Audio mAudio = AndroidAudio.getInstance((Activity) context);
	protected Label labelOk, labelCancel;
	protected Button btnYes = Button.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null);
	protected GameScene gameScene;

	public BaseLayer() {
		initNecessaryInfo();
	}

	/** The colour would shade what lies under the layer; the engine stand-in draws nothing. */
	public BaseLayer(WYColor4B color) {
		this();
	}

	/** Sets the values a layer needs before it is built. */
	public void initNecessaryInfo() {
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	/**
	 * A dialog with OK and cancel. OK of type 1 goes home, of type 2 calls reset(); cancel only
	 * closes it.
	 */
	public Dialog getDialog(String title, String text, int type) {
		MKDialogFactory f = MKDialogFactory.getInstance();
		Dialog d = f.createDialog(title, text);
		d.addButton(Button.make(Sprite.make(Texture2D.make(f.btnPath)), null, null, null), labelOk,
				new TargetSelector(this, "onDialogOk(int)", new Object[] { type }));
		d.addButton(Button.make(Sprite.make(Texture2D.make(f.getCancelPath())), null, null, null), labelCancel, null);
		return d;
	}

	public void onDialogOk(int type) {
		if (type == 1) {
			BaseActivity.goHome();
		} else if (type == 2) {
			reset();
		}
	}

	/** Density-independent pixels in pixels. */
	public float DP(float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** Handles Back; false lets the activity have it. */
	public boolean onBack() {
		return false;
	}

	public void reset() {
	}

	public void resume(boolean isResume) {
	}

	public void pause() {
	}

	/** The layer has left its scene. */
	public void onRemoved() {
		destroy();
	}

	protected void destroy() {
	}
}
