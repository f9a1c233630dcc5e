/*
 * Runs the sticker step: a horizontal list of 31 sticker buttons over a table, a large preview of
 * the chosen sticker, and a looping four-frame guan animation on top. The package index comes in
 * through setPos from Step2. Each resume builds a Step4 and hands it both that index and the
 * sticker index. Textures all go into list, which End recycles along with the select sound after
 * stopping the guan animation.
 */
package com.zalranex.android_make_cottoncandykf.step_layer;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.use_for.MyMKBtnAdapter;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKListView;
import com.zenlerix.framework.widget.MKScrollView;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class Step3 extends StepLayer{

	private static String PATH = "images/ui/";
	private static String SPATH = "images/stickers_big/";
	private static String STPATH = "images/sitcker/";
	private MKSprite deskSprite;
	private MyMKBtnAdapter lvAdapter;
	/**
	 * Created during field initialization so initSprite can configure it right away.
	 */
	private MKListView mListView = new MKListView();
	private MKSprite listviewBg;
	private ArrayList<Texture2D> list = new ArrayList<Texture2D>();
	private ArrayList<Texture2D> texts = new ArrayList<Texture2D>();
	private ArrayList<Texture2D> texts_h = new ArrayList<Texture2D>();
	private Sound select;
	private MKSprite stickSprite;
	private MKSprite starSprite;
	private int position;
	/**
	 * Sticker index, 0 until a button is tapped, which matches the stickers_big_0 preview.
	 */
	private int stPosition;
	private Step4 step;

	public Step3(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initSprite();
	}
	public void setPos(int pos){
		position = pos;
	}
	
	private void initSprite(){
		select = mAudio.newSound(CandyApplication.Sounds.SELECT);
		deskSprite = new MKSprite(mTextureManagerUtil.createTexture("images/ui/table480.png", list));
		deskSprite.setAnchor(0, 0);
		deskSprite.setPosition(0, 0);
		addChild(deskSprite);

		listviewBg = new MKSprite(mTextureManagerUtil.createTexture("images/homeUI/ui02_banner.png", list));
		listviewBg.setAnchor(0.5f, 1);
		listviewBg.setPosition(240, 800);
		addChild(listviewBg, 2);
		
		// Index i gives the plain and _h images of sticker button i, keeping texts and texts_h
		// aligned for the adapter.
		for(int i = 0;i<31;i++){
			texts.add(mTextureManagerUtil.createTexture(STPATH + "btn_stickers"+ i +".png", list));
			texts_h.add(mTextureManagerUtil.createTexture(STPATH + "btn_stickers"+ i +"_h.png", list));
		}
		lvAdapter = new MyMKBtnAdapter(texts, texts_h);
		
		mListView.setRelativeAnchorPoint(true);
		mListView.setAdapter(lvAdapter);
		mListView.setHorizontal(true);
		mListView.setAnchor(0.5f, 1f);
		mListView.setPosition(240, 787);
		mListView.setSize(480, 130);
		mListView.setHorizontal(true);// 水平方向
		mListView.setOnViewItemClick(new MKScrollView.MKOnViewItemClick() {

			@Override
			public void onItemClick(int position, Button convertView) {
				HomeActivity.playSound(select,1.0F);
				// Each tap loads the big image into list, so End releases it too.
				stickSprite.setTexture(mTextureManagerUtil.createTexture(SPATH + "stickers_big_"+ position +".png", list));
				// step is replaced on every resume, so the pick is also kept for the next Step4.
				stPosition = position;
				step.setStPos(position);
			}
		});
		addChild(mListView,3);
		
		// Starts on sticker 0, so a Step4 that never receives a tap still matches the preview.
		stickSprite = new MKSprite(mTextureManagerUtil.createTexture(SPATH + "stickers_big_0" +".png", list));
		stickSprite.setAnchor(0.5f, 0.5f);
		stickSprite.setPosition(250, 300);
		addChild(stickSprite,3);
		
		// Shown first as guan_0, the same image as the first frame of its loop.
		starSprite = new MKSprite(mTextureManagerUtil.createTexture(PATH + "guan_0"+".png", list));
		starSprite.setAnchor(0.5f, 0.5f);
		starSprite.setPosition(240, 320);
		addChild(starSprite,4);
		
		for(int i = 0;i<4;i++){
			texs[i] = mTextureManagerUtil.createTexture(PATH + "guan_"+i+".png", list);
		}
		Animation a = new Animation(0,0.5f,texs);
		Animate an = Animate.make(a);
		starSprite.runActionForever(an);
	}
	/**
	 * Initialized before the constructor body runs, so initSprite can fill it even though it is
	 * declared afterwards.
	 */
	private Texture2D[] texs = new Texture2D[4];

	@Override
	public void resume(boolean is) {
		super.resume(is);
		// The package position and the sticker picked so far are passed on here; later picks
		// follow through setStPos.
		step = new Step4(mOperateParent);
		OperateEnd(step);
		step.setSuPos(position);
		step.setStPos(stPosition);
	}
	
	@Override
	public void End() {
		mTextureManagerUtil.recycle(list, false);
		starSprite.stopAllActions();
		if(select != null)
			select.dispose();
	}

}
