/*
 * Shows the fruit package picker: a horizontal list of 25 buttons over a table and banner, with
 * the chosen package drawn in the middle. A tap swaps the package image and records its index.
 * That index is handed to the Step2 layer built on each resume. Every texture loaded here goes
 * into list, so End can recycle them all together with the select sound.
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
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class Step1 extends StepLayer{

	private static String FPATH = "images/choose/";
	private static String BPATH = "images/package/";
	private MKSprite deskSprite;
	private MKSprite boxSprite;
	private MyMKBtnAdapter lvAdapter;
	private MKListView mListView;
	private MKSprite listviewBg;
	private ArrayList<Texture2D> list = new ArrayList<Texture2D>();
	private ArrayList<Texture2D> texts = new ArrayList<Texture2D>();
	private ArrayList<Texture2D> texts_h = new ArrayList<Texture2D>();
	private Sound select;
	private Step2 step;
	/**
	 * Index of the picked package, 0 until a button is tapped; it selects milk_<n>.png here and is
	 * handed on to Step2.
	 */
	private int position;
	
	public Step1(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initSprite();
	}
	
	@Override
	public void resume(boolean is) {
		super.resume(is);
		// Each resume builds a fresh Step2 and passes it the flavour picked so far; the item
		// handler forwards later picks to it.
		step = new Step2(mOperateParent);
		OperateEnd(step);
		step.setPos(position);
		if(lvAdapter != null)
			lvAdapter.notifyDataSetChanged();
	}
	
	
	private void initSprite(){
		select = mAudio.newSound(CandyApplication.Sounds.SELECT);
		// Index i gives the plain and _h images of button i, so texts and texts_h stay aligned for
		// the adapter.
		for(int i = 0;i<25;i++){
			texts.add(mTextureManagerUtil.createTexture(FPATH + "btn_fruits_"+ i +".png", list));
			texts_h.add(mTextureManagerUtil.createTexture(FPATH + "btn_fruits_"+ i +"_h.png", list));
		}
		deskSprite = new MKSprite(mTextureManagerUtil.createTexture("images/ui/table480.png", list));
		deskSprite.setAnchor(0, 0);
		deskSprite.setPosition(0, 0);
		addChild(deskSprite,0);
		
		// Package 0 is shown until a pick is made, which matches the default position of 0.
		boxSprite = new MKSprite(mTextureManagerUtil.createTexture(BPATH + "milk_0.png", list));
		boxSprite.setAnchor(0.5f, 0.5f);
		boxSprite.setPosition(240, 300);
		addChild(boxSprite,3);
		
		listviewBg = new MKSprite(mTextureManagerUtil.createTexture("images/homeUI/ui02_banner.png", list));
		listviewBg.setAnchor(0.5f, 1);
		listviewBg.setPosition(240, 800);
		addChild(listviewBg, 2);
		
		lvAdapter = new MyMKBtnAdapter(texts, texts_h);
		mListView = new MKListView();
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
				boxSprite.setTexture(mTextureManagerUtil.createTexture(BPATH + "milk_"+ position +".png", list));
				// Keeping the index on this layer lets the next resume give it to its new Step2.
				Step1.this.position = position;
				step.setPos(position);
			}
		});
		addChild(mListView,3);
		
	}
	
	@Override
	public void End() {
		// Frees every texture gathered in list, including those loaded by taps.
		mTextureManagerUtil.recycle(list, false);
		if(select != null)
			select.dispose();
	}
	
}
