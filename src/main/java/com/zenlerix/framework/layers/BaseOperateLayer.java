/*
 * Runs the making as a chain of StepLayer children over a background: doFirstStep adds the first
 * step, a step names the next one through setNextStep, which shows the next button, and btnClick
 * ends and removes the current step, then adds and resumes the next. Pause, resume and destroy go
 * straight to currentStep, so doFirstStep must run before any of them.
 */
package com.zenlerix.framework.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * The making screen: a background, the current step, and a next button that shows once the step
 * has said which step follows.
 */
public abstract class BaseOperateLayer extends BaseLayer {
	protected String bgPath, btnPath;
	protected float btnX, btnY;
	protected Button btn_next;
	private Sprite background;
	private StepLayer currentStep, nextStep;

	public BaseOperateLayer() {
		background = Sprite.make(mTextureManagerUtil.createTexture(bgPath, null));
		background.setAnchor(0, 0);
		background.setPosition(0, 0);
		addChild(background, 0);
		btn_next = Button.make(Sprite.make(mTextureManagerUtil.createTexture(btnPath, null)), null, null, null, this,
				"btnClick");
		btn_next.setPosition(btnX, btnY);
		btn_next.setVisible(false);
		// The z orders are 0 for the background, 1 for each step and 10 for the button, so the
		// button is drawn above both.
		addChild(btn_next, 10);
	}

	public void doFirstStep(StepLayer step) {
		currentStep = step;
		addChild(step, 1);
	}

	void setNextStep(StepLayer step) {
		nextStep = step;
		btn_next.setVisible(true);
	}

	/** Leaves the current step for the next one. */
	public void btnClick() {
		if (nextStep == null) {
			return;
		}
		btn_next.setVisible(false);
		StepLayer old = currentStep;
		currentStep = nextStep;
		// Clearing it makes any further click return at once until a step calls setNextStep again.
		nextStep = null;
		old.End();
		removeChild(old, true);
		addChild(currentStep, 1);
		currentStep.resume(false);
	}

	public void changeBackground(Texture2D texture) {
		background.setTexture(texture);
	}

	public abstract void completeAllStep();

	@Override
	public void resume(boolean isResume) {
		currentStep.resume(isResume);
	}

	@Override
	public void pause() {
		currentStep.pause();
	}

	@Override
	protected void destroy() {
		currentStep.End();
		currentStep.destroy();
	}
}
