package com.zenlerix.framework.layers;

import android.view.MotionEvent;

import com.zenlerix.framework.sprtite.extend.MKSprite;

/** One step of the making; it tells its operate layer which step comes next. */
public abstract class StepLayer extends BaseLayer implements MKSprite.OnMKSpriteTouchListener {
	protected BaseOperateLayer mOperateParent;

	public StepLayer(BaseOperateLayer mOperateParent) {
		this.mOperateParent = mOperateParent;
	}

	/** This step's work is done: the next button leads to the given step. */
	public void OperateEnd(StepLayer next) {
		mOperateParent.setNextStep(next);
	}

	/** The making is done: the decoration layer takes the operate layer's place. */
	public void OperateEndToDecoration(BaseDecorationLayer decoration) {
		mOperateParent.completeAllStep();
		mOperateParent.gameScene.addLayer(decoration, true);
	}

	/** The step is left: it frees what it made. */
	public abstract void End();

	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
	}
}
