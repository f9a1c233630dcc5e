package com.zalranex.android_make_cottoncandykf.layer;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.R;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zalranex.android_make_cottoncandykf.step_layer.Step1;
import com.zenlerix.framework.audio.MKAudioManager;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;

/**
 * OperatorLayer job Is show you the mainLayer like BaseLayer and add StepLayer
 * to your secondLayer
 */
public class OperateLayer extends BaseOperateLayer {
	private Sound soundNext;

	@Override
	public void btnClick() {
		// The click sound plays before the base class advances the step.
		HomeActivity.playSound(soundNext, 1.0F);
		super.btnClick();
	}
	
	/**
	 * OperateLayer Constructor
	 */
	public OperateLayer() {
		// This runs in the constructor, so soundNext is set before any btnClick.
		initOperateLayer();
	}
	
	@Override
	public void resume(boolean bl){
		MoPubViewManager.getInstance().showAd();
		super.resume(bl);
	}

	private void initOperateLayer() {
		soundNext = mAudio.newSound(CandyApplication.Sounds.NEXT);

		// Start to add your extend StepLayers

		Step1 step = new Step1(this);
		doFirstStep(step);
		// The highest possible touch priority is given to the next button so its touches are
		// handled ahead of the step layers.
		btn_next.setTouchPriority(Integer.MAX_VALUE);

	}

	/**
	 * when the operate is complete.things you may should to do when you need to
	 * go to home
	 */
	@Override
	public void completeAllStep() {
	}

	/**
	 * initNecessary info that you might need in the OperateLayer
	 */
	@Override
	public void initNecessaryInfo() {
		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");

		bgPath = "images/ui/480(0).png";
		btnPath = "images/homeUI/ui02_btn_next.png";
		btnX = 430;
		btnY = 400;
		// The NEXT effect is preloaded so the first click sound plays without a load delay.
		MKAudioManager.preloadEffect(CandyApplication.Sounds.NEXT);
	}
	
	@Override
	public boolean onBack() {
		// Back is always consumed here. It shows the restart dialog instead of leaving the scene
		// directly.
		Dialog d = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message),
				1);
		d.show(true);
		return true;
	}
}
