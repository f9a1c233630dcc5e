/*
 * Runs the machine step: a table with an animated machine and a shaking part, a looping motor
 * track, and the package chosen in Step1 waiting to be tapped. setPos must be called before the
 * first resume, because that resume loads the package's sugar and pan frames and places the
 * package sprite. Tapping the package starts a looping sugar animation and a pan animation. When
 * the pan action stops, the machine actions and music halt and a Step3 is created with the same
 * position. isFirst keeps later resumes from rebuilding the package.
 */
package com.zalranex.android_make_cottoncandykf.step_layer;

import android.view.MotionEvent;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class Step2 extends StepLayer{

	private static String PATH = "images/package/";
	private static String UIPATH = "images/ui/";
	private MKSprite deskSprite;
	private MKSprite boxSprite;
	private MKSprite machineSprite;
	private ArrayList<Texture2D> list = new ArrayList<Texture2D>();
	private Texture2D[] texts = new Texture2D[5];
	/**
	 * Package index from Step1; it selects milk_<n>_h.png and the sugar and pan frame ranges.
	 */
	private int position;
	private MKSprite carSprite;
	private MKSprite blackSprite;
	private Step3 step;
	/**
	 * Cleared by pause, so only a resume before the first pause builds the package and starts
	 * music through playMusic.
	 */
	private boolean isFirst = true;
	private Music run;

	public Step2(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initSprite();
	}

	public void setPos(int pos){
		this.position =  pos;
	}
	
	private void initSprite(){
		run = mAudio.newMusic(CandyApplication.Sounds.MACHINE);
		deskSprite = new MKSprite(mTextureManagerUtil.createTexture("images/ui/table480.png", list));
		deskSprite.setAnchor(0, 0);
		deskSprite.setPosition(0, 0);
		addChild(deskSprite);
		
		carSprite = new MKSprite(mTextureManagerUtil.createTexture(UIPATH + "machine_0.png", list));
		carSprite.setAnchor(0.5f, 0.5f);
		carSprite.setPosition(240, 300);
		addChild(carSprite,1);
		
		machineSprite = new MKSprite(mTextureManagerUtil.createTexture(UIPATH + "machine_1_0.png", list));
		machineSprite.setAnchor(0.5f, 0.5f);
		machineSprite.setPosition(240, 440);
		addChild(machineSprite,2);
		
		blackSprite = new MKSprite(mTextureManagerUtil.createTexture(UIPATH + "machine_2.png", list));
		blackSprite.setAnchor(0.5f, 0.5f);
		blackSprite.setPosition(237, 460);
		addChild(blackSprite,4);
		
		// Five machine_1 frames; the first of them is also machineSprite's starting image.
		for (int i = 0; i < 5; i++) 
           texts[i] = mTextureManagerUtil.createTexture(UIPATH + "machine_1_"+i+".png", list);
		Animation an = new Animation(1,0.3f,texts);
    	Animate a = Animate.make(an);
    	machineSprite.runActionForever(a);
    	
    	// Moves the part 5 units right and up in 0.05 seconds; with its reverse in a forever
    	// sequence, the part jiggles back and forth.
    	final MoveTo move = MoveTo.make(0.05f, blackSprite.getPositionX(), blackSprite.getPositionY(),
    			blackSprite.getPositionX() + 5, blackSprite.getPositionY() + 5);
    	Sequence s = Sequence.make(move, move.reverse());
    	blackSprite.runActionForever(s);
    	
	}
	
	@Override
	public void pause() {
		super.pause();
		isFirst = false;
		// Only a playing track is paused, so isPause in resume tells a paused track apart from one
		// not yet started.
		if(run.isPlaying()){
			run.pause();
		}
	}

	@Override
	protected void destroy() {
		// A track that is not playing passes through here untouched and keeps its reference.
		if(run != null){
			if(run.isPlaying()){
				run.stop();
				run.dispose();
				run = null;
			}
		}
		super.destroy();
	}

	@Override
	public void resume(boolean is) {
		super.resume(is);
		// A paused track continues; the first resume starts playback through HomeActivity.playMusic.
		if(run != null && run.isPause()){
			run.play();
		} else if(isFirst){
			HomeActivity.playMusic(run,true,HomeActivity.soundVoice);
		}
		if(isFirst){
		// Each package owns 3 sugar and 4 pan frames. For example, position 2 gives sugar_6 to
		// sugar_8 and pan_8 to pan_11, which fill sugarTexts[3] and panTexts[4].
		sugarNum = position*3;
		for (int i = sugarNum,j=0; i < sugarNum+3; i++,j++) 
           sugarTexts[j] = mTextureManagerUtil.createTexture(SUPATH + "sugar_"+i+".png", list);
		panNum = position*4;
		for (int i = panNum,j=0; i < panNum+4; i++,j++) 
	           panTexts[j] = mTextureManagerUtil.createTexture(PANPATH + "pan_"+i+".png", list);
		boxSprite = new MKSprite(mTextureManagerUtil.createTexture(PATH + "milk_"+ position +"_h.png", list));
		boxSprite.setAnchor(0.5f, 0.5f);
		boxSprite.setPosition(233, 670);
		boxSprite.setTag(101);
		boxSprite.setOnMKSpriteTouchListener(this);
		addChild(boxSprite,1);
		} 
	}
	
	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		switch (tag) {
		case 101:
			// Disabling the package makes the tap take effect once, so only one pan animation and
			// one Step3 are created.
			sprite.setEnabled(false);
    		// The sprite starts on the first of its three sugar frames (sugarNum).
    		sugarSprite = new MKSprite(mTextureManagerUtil.createTexture(SUPATH + "sugar_"+sugarNum+".png", list));
    		sugarSprite.setAnchor(0.5f, 0.5f);
    		sugarSprite.setPosition(310, 570);
    		addChild(sugarSprite,3);
			Animation an = new Animation(0,0.3f,sugarTexts);
	    	Animate a = Animate.make(an);
	    	sugarSprite.runActionForever(a);
	    	
	    	panSprite = new MKSprite(mTextureManagerUtil.createTexture(PANPATH + "pan_"+ panNum +".png", list));
	    	panSprite.setAnchor(0.5f, 0.5f);
	    	panSprite.setPosition(237, 472);
	    	addChild(panSprite,3);
			// The pan frames run through runAction, not runActionForever, so the action can finish
			// and reach onStop.
			Animation pa = new Animation(1,0.8f,panTexts);
	    	Animate pan = Animate.make(pa,true);
	    	panSprite.runAction(pan);
					     
	    	pan.setCallback(new Action.Callback() {
				@Override
				public void onUpdate(int actionId, float t) {
					
				}
				
				@Override
				public void onStop(int actionId) {
					sugarSprite.setVisible(false);
					boxSprite.setVisible(false);
					sugarSprite.stopAllActions();
					machineSprite.stopAllActions();
					blackSprite.stopAllActions();
					run.stop();
					step = new Step3(mOperateParent);
					OperateEnd(step);
					step.setPos(position);
				}
				
				@Override
				public void onStart(int actionId) {
					
				}
			});
			break;
  
		default:
			break;
		}
	}
	
	/**
	 * These fields are declared after the methods but are initialized before any constructor body
	 * runs, so the arrays exist when resume fills them.
	 */
	private MKSprite sugarSprite;
	private MKSprite panSprite;
	private static String PANPATH = "images/pan/";
	private static String SUPATH = "images/sugar/";
	private Texture2D[] sugarTexts = new Texture2D[3];
	private Texture2D[] panTexts = new Texture2D[4];
	private int sugarNum;
	private int panNum;
	@Override
	public void End() {
		// Unlike destroy, this releases the music even when it is not playing.
		mTextureManagerUtil.recycle(list, false);
		if(run != null){
			run.dispose();
			run = null;
		}
	}
	
}
