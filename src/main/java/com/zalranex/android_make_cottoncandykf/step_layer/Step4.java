/*
 * Runs the cotton candy machine step. The constructor builds a pan and a draggable piece. The
 * first resume adds a spinning pan, a sticker and a hidden candy, each picked by the indexes from
 * setStPos and setSuPos, so those setters must be called before that first resume. Releasing the
 * draggable piece over the spinning pan spins and grows the candy once. When that animation ends,
 * the machine sound stops and the step passes a DecorationLayer with both indexes to
 * OperateEndToDecoration; End then releases the gathered textures and the sound.
 */
package com.zalranex.android_make_cottoncandykf.step_layer;

import android.view.MotionEvent;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.layer.DecorationLayer;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKRectLimitSprite;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

/**
 * 棉花糖制作步骤图层
 * 
 */
public class Step4 extends StepLayer {
	private static String PATH = "images/ui/";
	private static String MPATH = "images/moving_pan/";
	private static String SPATH = "images/stickers_change/";
	private static String CPATH = "images/small_candy/";

	private MKSprite panSprite;
	private MKRectLimitSprite downSprite;
	/**
	 * Each texture this step creates is registered here, so End can recycle all of them in one
	 * call.
	 */
	private ArrayList<Texture2D> list = new ArrayList<Texture2D>();
	private MKSprite mPanSprite;
	private MKSprite candySprite;
	/**
	 * World bounding box of the spinning pan, captured once at first resume; the drop test in
	 * onClickUpSprite compares against this fixed box.
	 */
	private WYRect rect;
	private boolean isFirst = true;
	private int stPosition;
	private int suPosition;
	private MKSprite stickSprite;
	/**
	 * The candy's original scale, saved before it is set to 0 so the grow animation can end at
	 * twice that size.
	 */
	private float scales;
	private DecorationLayer dl;
	private boolean done = false;

	private boolean isFirstTouch = true;

	private Music run;

	/**
	 * Picks the sticker file suffix; for example 2 loads stickers_change_2.png at first resume.
	 */
	public void setStPos(int pos) {
		this.stPosition = pos;
	}

	/**
	 * Picks the pan and candy file suffix; for example 3 loads moving_pan_3.png and
	 * small_candy_3.png.
	 */
	public void setSuPos(int pos) {
		this.suPosition = pos;
	}

	public Step4(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initSprite();
	}

	private void initSprite() {
		run = mAudio.newMusic(CandyApplication.Sounds.MACHINE);
		panSprite = new MKSprite(mTextureManagerUtil.createTexture(PATH + "pan.png", list));
		panSprite.setAnchor(0.5f, 0.5f);
		panSprite.setPosition(240, 400);
		addChild(panSprite, 1);

		// The piece can only be dragged within this rect; tag 101 is what onClickUpSprite checks
		// to react to it.
		downSprite = new MKRectLimitSprite(mTextureManagerUtil.createTexture(PATH + "down.png", list),
				WYRect.make(0, 120, 480, 680), false);// 边界坐标rect
		downSprite.setAnchor(0.5f, 0);
		downSprite.setPosition(430, 100);
		downSprite.setTag(101);
		downSprite.setOnMKSpriteTouchListener(this);
		downSprite.setTouchPriority(20);
		addChild(downSprite, 2);
	}

	@Override
	public void pause() {
		super.pause();
		if (run.isPlaying()) {
			run.pause();
		}
	}

	@Override
	public void resume(boolean is) {
		// After the candy is finished, the sound is not restarted. A paused sound resumes from
		// where it stopped; otherwise it is started looping through HomeActivity.
		if(!done){
			if (run != null && run.isPause()) {
				run.play();
			} else {
				HomeActivity.playMusic(run, true, HomeActivity.soundVoice);
			}
		}
		// Built on first resume rather than in the constructor because the file names depend on
		// stPosition and suPosition.
		if (isFirst) {
			mPanSprite = new MKSprite(mTextureManagerUtil.createTexture(MPATH + "moving_pan_" + this.suPosition
					+ ".png", list));
			mPanSprite.setAnchor(0.5f, 0.5f);
			mPanSprite.setPosition(240, 400);
			addChild(mPanSprite, 2);
			rect = mPanSprite.getBoundingBoxRelativeToWorld();

			// One full turn per second, repeated until onStop stops the pan's actions.
			RotateTo r = RotateTo.make(1f, mPanSprite.getRotation(), mPanSprite.getRotation() + 360f);
			mPanSprite.runActionForever(r);

			stickSprite = new MKSprite(mTextureManagerUtil.createTexture(SPATH + "stickers_change_" + this.stPosition
					+ ".png", list));
			stickSprite.setAnchor(0.5f, 0.5f);
			stickSprite.setPosition(90, 25);
			downSprite.addChild(stickSprite, 2);

			candySprite = new MKSprite(mTextureManagerUtil.createTexture(CPATH + "small_candy_" + this.suPosition
					+ ".png", list));
			candySprite.setAnchor(0.5f, 0.5f);
			candySprite.setPosition(70, 70);
			scales = candySprite.getScale();
			// Hidden at scale 0 until the drop; the sticker and candy are children of downSprite,
			// so they move with it while it is dragged.
			candySprite.setScale(0);
			downSprite.addChild(candySprite, 1);
			isFirst = false;

			mOperateParent.changeBackground(mTextureManagerUtil.createTexture("images/ui/480(1).png", list));
		}

		super.resume(is);
	}

	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		// isFirstTouch makes this fire once; a release outside the pan leaves it true, so the
		// player can try again.
		if (tag == 101 && !done && isFirstTouch) {
			// Converts the touch's screen coordinates into GL coordinates, the same space as rect.
			WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
			if (rect.containsPoint(point)) {
				RotateTo ro = RotateTo
						.make(2f, candySprite.getRotation(), candySprite.getRotation() + 360f);
				// For example, with scales 1.0 the candy grows from 0 to 2.0 while turning 360
				// degrees, both over 2 seconds.
				ScaleTo sc = ScaleTo.make(2f, 0f, scales * 2f);
				Spawn s = Spawn.make(ro, sc);
				candySprite.runAction(s);
				isFirstTouch = false;
				s.setCallback(new Action.Callback() {

					@Override
					public void onUpdate(int actionId, float t) {
					}

					@Override
					public void onStop(int actionId) {
						run.stop();
						candySprite.stopAllActions();
						mPanSprite.stopAllActions();
						dl = new DecorationLayer();
						dl.setSuPos(suPosition);
						dl.setStPos(stPosition);
						OperateEndToDecoration(dl);
						done = true;
					}

					@Override
					public void onStart(int actionId) {
					}
				});
			}
		}
	}

	@Override
	protected void destroy() {
		// Stops and disposes the sound only while it is still playing; otherwise End disposes it.
		if (run != null && run.isPlaying()) {
			run.stop();
			run.dispose();
			run = null;
		}
		super.destroy();
	}

	@Override
	public void End() {
		mTextureManagerUtil.recycle(list, false);
		if (run != null) {
			run.dispose();
			run = null;
		}
	}

}
