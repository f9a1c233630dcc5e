package com.zenlerix.framework.layers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.zenlerix.framework.sprtite.extend.DynamicSpriteFactory;
import com.zenlerix.framework.widget.MKDialogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The eating screen: the decorated candy as one dynamic sprite that each touch on it bites the eat
 * shape out of, with buttons to go back, keep it as a favourite, share it and start a new one.
 */
public abstract class BaseEatLayer extends BaseLayer {
	protected Sprite eatSprite;
	protected Layer eatSpriteLayer;
	protected Texture2D eatShape;
	protected Button btnOk;

	public BaseEatLayer(Sprite eatSpriteContainer, Texture2D eatShape) {
		this.eatShape = eatShape;
		btnOk = Button.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().getOkPath())), null, null, null);
		eatSprite = DynamicSpriteFactory.getInstance().createDynamicSprite(eatSpriteContainer);
		eatSpriteLayer = new Layer() {
			@Override
			public boolean wyTouchesBegan(MotionEvent event) {
				DynamicSpriteFactory.getInstance().eat(eatSprite, BaseEatLayer.this.eatShape,
						Director.getInstance().convertToGL(event.getX(), event.getY()));
				return false;
			}
		};
		eatSpriteLayer.setTouchEnabled(true);
		eatSpriteLayer.addChild(eatSprite);
		addChild(eatSpriteLayer, 10);
		addButton("images/ui/ui02_btn_pre_1.png", 50, "preLayer");
		addButton("images/ui/ui02_btn_share.png", 200, "onShareClick");
		addButton("images/homeUI/ui02_btn_fav.png", 310, "onFavoriteClick");
		addButton("images/ui/ui02_btn_new.png", 425, "startNewOne");
	}

	private void addButton(String path, float x, String method) {
		Button b = Button.make(Sprite.make(mTextureManagerUtil.createTexture(path, null)), null, null, null, this, method);
		b.setPosition(x, 740);
		addChild(b, 20);
	}

	/** Back to the layer under this one. */
	public void preLayer() {
		gameScene.removeLayer(this);
	}

	/** Keeps a picture of the candy as a new favourite; completeOperate(3, saved) tells how it went. */
	public void onFavoriteClick() {
		completeOperate(3, save(BaseFavoriteLayer.newFavoriteFile(context)));
	}

	/** Starts an email with a picture of the candy; completeOperate(1, started) follows. */
	public void sharePicture(String subject, String content) {
		File f = new File(context.getExternalCacheDir(), "share.png");
		boolean ok = save(f);
		if (ok) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
			i.putExtra(Intent.EXTRA_TEXT, content);
			i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			try {
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				ok = false;
			}
		}
		completeOperate(1, ok);
	}

	/** Writes the candy's pixels, bites and all, as a PNG file. */
	private boolean save(File f) {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			return eatSprite.getTexture().getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}

	/** An operation ended: 1 share, 3 favourite. */
	public abstract void completeOperate(int operateType, boolean isSuccess);

	public abstract void startNewOne();

	public abstract void onShareClick();
}
