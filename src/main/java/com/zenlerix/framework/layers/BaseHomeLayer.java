/*
 * Builds the home screen. The constructor records the window size and lets the subclass lay out
 * through makeHomeLayer. It then adds an optional loading image, the background, and four buttons
 * on a uiLayer that starts hidden. Button images and positions come from parallel arrays chosen by
 * BaseApplication.VERSION and BASE_HEIGHT. GetIconTexThread callbacks count finished icon loads
 * against endCount; when the count reaches it, completeLoad is called. The layer also listens for
 * in-app billing query results but shows a dialog only for a restore the user started.
 */
package com.zenlerix.framework.layers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.common.android.PurchaseBean;
import com.common.android.iap_amazon.Purchase;
import com.zenlerix.framework.R;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

import java.util.List;

/**
 * 本类是主页类，做初始化、start按钮等的相应事件接口，及切换场景。 其中添加了加载页面的处理和sprite的动画
 * 
 */
public abstract class BaseHomeLayer extends BaseLayer implements InAppBilling.IABQueryListener {
	/**
	 * Static, so it outlives any one layer; set while a user-started restore is waiting for its
	 * result and cleared once its dialog is shown.
	 */
	public static boolean isRestoreClicked = false;

	protected Purchase amazonPurchase;
	protected Dialog restoreDialog;
	protected Button policyBtn;

	/**
	 * uiNames, spriteX and spriteY share indexes: 0 is setting, 1 favourite, 2 more games, 3
	 * start.
	 */
	protected String[] uiNames;
	protected int[] spriteX;
	protected int[] spriteY;

	protected Button settingBtn; // 设置按钮
	protected Button favBtn; // 收藏按钮
	protected Button moreGameBtn; // 更多游戏按钮
	protected Button startBtn; // 开始游戏按钮
	protected Sprite loadingSprite;
	protected Sprite spriteBg;

	protected String[] mCategoriesNames;
	/**
	 * Static and shared by every GetIconTexThread, counting finished icon loads; reset to 0 once
	 * completeLoad has been called.
	 */
	protected static int count = 0;
	/**
	 * Number of icon loads to wait for; this class leaves it at 0, so a subclass must set it.
	 */
	protected int endCount = 0;
	/**
	 * Holds the home buttons so they can be shown or hidden together.
	 */
	protected BaseLayer uiLayer = new BaseLayer() {
	};

	protected String loadingPath = "";
	protected Audio mAudio = AndroidAudio.getInstance((Activity) Director.getInstance().getContext());

	public BaseHomeLayer() {
		// The screen size is stored before makeHomeLayer runs, so the subclass can use it there;
		// spriteX, uiNames and the buttons don't exist yet at that point.
		WYSize s = Director.getInstance().getWindowSize();
		BaseApplication.SCREEN_WIDTH = s.width;
		BaseApplication.SCREEN_HEIGHT = s.height;

		makeHomeLayer();
		// The loading image goes in at z 100, above the background and buttons, until it is hidden
		// in resultCallback.
		if (BaseApplication.isLoadingPage) {
			if (BaseApplication.VERSION == 6) {
				if (BaseApplication.BASE_HEIGHT == 800) {
					loadingPath = "images/fmUI/loading2.jpg";
				} else if (BaseApplication.BASE_HEIGHT == 480) {
					loadingPath = "images/fmUI/loading1.jpg";
				}
			} else if (BaseApplication.VERSION == 9) {
				if (BaseApplication.BASE_HEIGHT == 800) {
					loadingPath = "images/homeUI/ui02_logo.jpg";
				} else if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
					loadingPath = "images/homeUI/ui02_logo_l.jpg";
				}
			}

			loadingSprite = Sprite.make(TextureManagerUtil.getInstance().createTexture(loadingPath, null));
			loadingSprite.setAnchor(0, 0);
			loadingSprite.setPosition(0, 0);
			addChild(loadingSprite, 100);
		}

		spriteBg = Sprite.make(TextureManagerUtil.getInstance().createTexture(BaseApplication.bgPath, null));
		spriteBg.autoRelease();
		addChild(spriteBg, 0);
		// The sprite is positioned by its centre, so its bottom-left corner lands at the origin.
		spriteBg.setPosition(spriteBg.getWidth() / 2, spriteBg.getHeight() / 2);

		if (BaseApplication.VERSION == 9) {
			if (BaseApplication.BASE_HEIGHT == 800) {
				spriteX = new int[] { 320, 420, 70, 240 };
				spriteY = new int[] { 740, 740, 740, 250 };
			} else if (BaseApplication.BASE_HEIGHT == 480) {
				spriteX = new int[] { 760, 670, 50, 400 };
				spriteY = new int[] { 430, 430, 430, 200 };
			} else if (BaseApplication.BASE_HEIGHT == 640) {
				spriteX = new int[] { 860, 770, 50, 480 };
				spriteY = new int[] { 590, 590, 590, 250 };
			}
			uiNames = new String[] { "images/homeUI/ui02_btn_setting.png", "images/homeUI/ui02_btn_fav.png",
					"images/homeUI/ui02_btn_more.png", "images/homeUI/ui02_btn_play.png", };
		} else if (BaseApplication.VERSION == 6) {
			// Derived from BASE_WIDTH; for example, with 480 the setting button is at 390,
			// favourite at 90, and more and start both at 240, with start raised to y 250.
			spriteX = new int[] {
					BaseApplication.BASE_WIDTH / 4 * 3 + 30,
					BaseApplication.BASE_WIDTH / 4 - 30,
					BaseApplication.BASE_WIDTH / 4 * 2,
					BaseApplication.BASE_WIDTH / 4 * 2 };

			spriteY = new int[] { 100, 100, 100, 250 };

			uiNames = new String[] { "images/fmUI/ui02_btn_setting.png", "images/fmUI/ui02_btn_fav.png",
					"images/fmUI/ui02_btn_more.png", "images/fmUI/ui02_btn_start.png", };
			policyBtn = Button
					.make(Sprite.make(mTextureManagerUtil.createTexture("images/fmUI/btn_policy.png", null)), null,
							null, null, this, "onforClick");
			policyBtn.setAnchor(1, 1f);
			policyBtn.setPosition(BaseApplication.BASE_WIDTH, BaseApplication.BASE_HEIGHT - 20);
			uiLayer.addChild(policyBtn);
		}
		// Indexes 1 to 4 map to array slots 0 to 3 inside generateHomeButton.
		for (int i = 1; i < 5; i++) {
			generateHomeButton(i);
		}
		addChild(uiLayer, 1);
		// Kept hidden here; nothing in this class makes it visible.
		uiLayer.setVisible(false);

		mCategoriesNames = InAppBilling.getCategoryNamesFromXML();

		// Registers this layer to receive Query_Succeeded and Query_Failed.
		InAppBilling.getInstance().setmQueryListener(this);
		autoRelease(true);

	}

	/**
	 * 接口，初始化页面需要显示的布局
	 */
	public abstract void makeHomeLayer();

	/**
	 * Opens the privacy page through an ACTION_VIEW intent; the address is set only when VERSION
	 * is 6.
	 */
	public void onforClick() {
		String path = null;
		if (BaseApplication.VERSION == 6) {
			path = "http://www.app-policy.example/privacy.html";
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		context.startActivity(intent);
	}

	/**
	 * Takes a 1-based index. Each button calls back a method named by string, so these method
	 * names must stay as they are; any index other than 1 to 4 creates nothing.
	 */
	public void generateHomeButton(int index) {
		switch (index) {
		case 1:
			settingBtn = Button.make(Sprite.make(Texture2D.make(uiNames[index - 1])), null, null, null, this,
					"onSettingClicked");
			settingBtn.autoRelease();
			uiLayer.addChild(settingBtn);
			settingBtn.setPosition(spriteX[index - 1], spriteY[index - 1]);
			break;
		case 2:

			favBtn = Button.make(Sprite.make(Texture2D.make(uiNames[index - 1])), null, null, null, this,
					"onFavoriteClicked");
			favBtn.autoRelease();
			uiLayer.addChild(favBtn);
			favBtn.setPosition(spriteX[index - 1], spriteY[index - 1]);
			break;
		case 3:

			moreGameBtn = Button.make(Sprite.make(Texture2D.make(uiNames[index - 1])), null, null, null, this,
					"onMoreGameClicked");
			moreGameBtn.autoRelease();
			uiLayer.addChild(moreGameBtn);
			moreGameBtn.setPosition(spriteX[index - 1], spriteY[index - 1]);

			break;
		case 4:
			startBtn = Button.make(Sprite.make(Texture2D.make(uiNames[index - 1])), null, null, null, this,
					"onStartClicked");
			startBtn.autoRelease();
			uiLayer.addChild(startBtn);
			startBtn.setPosition(spriteX[index - 1], spriteY[index - 1]);
			// Only the start button pulses.
			startBtn.runAction(createScale());
			break;
		}
	}

	public Action createScale() {
		// One cycle takes 1.6 s: 0.4 s up to 110%, 0.8 s down to 90%, then 0.4 s back to 100%,
		// repeated forever.
		ScaleTo ca = ScaleTo.make(0.4f, 1.0f, 1.1f);
		ScaleTo ca2 = ScaleTo.make(0.8f, 1.1f, 0.9f);
		ScaleTo ca3 = ScaleTo.make(0.4f, 0.9f, 1.0f);
		Sequence seq = Sequence.make(ca, ca2, ca3);
		return RepeatForever.make(seq);
	}

	public abstract void onSettingClicked(); // 设置按钮返回接口

	public abstract void onFavoriteClicked();

	public abstract void onStartClicked();

	public void onMoreGameClicked() {
		Intent intent = new Intent(context, MoreGamesActivity.class);
		context.startActivity(intent);
	}


	public void onRestoreClicked() {
		// Ignores further taps while a restore is waiting for its result.
		if (!isRestoreClicked) {
			isRestoreClicked = true;
			InAppBilling.getInstance().restore(false);
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void Query_Succeeded(List<PurchaseBean> _list) {
		int info = R.string.restore_success;
		// Query results not started through onRestoreClicked get no dialog.
		if (isRestoreClicked) {
			// A null or empty list means nothing was restored, so the no-data message replaces the
			// success message.
			if (_list == null || _list.size() == 0) {
				info = R.string.restore_no_data;
			}
			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(info));
			Label lok;
			// When the dialog factory has a cancel image, the button label is a single space
			// instead of the localized yes text at size 40.
			if (MKDialogFactory.getInstance().getCancelPath() != null)
				lok = (Label) Label.make(" ").autoRelease();
			else
				lok = (Label) Label.make(context.getString(R.string.alert_dialog_yes), 40).autoRelease();
			Button bok = (Button) Button
					.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null)
					.autoRelease();
			d.addButton(bok, lok, null);
			d.show(true);
			isRestoreClicked = false;
		}
	}

	@Override
	public void Query_Failed(int code) {
		// Shows the failure dialog only for a restore the user started; the button label follows
		// the same rule as in Query_Succeeded.
		if (isRestoreClicked) {
			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.restore_faild));
			Label lok;
			if (MKDialogFactory.getInstance().getCancelPath() != null)
				lok = (Label) Label.make(" ").autoRelease();
			else
				lok = (Label) Label.make(context.getString(R.string.alert_dialog_yes), 40).autoRelease();
			Button bok = (Button) Button
					.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null)
					.autoRelease();
			d.addButton(bok, lok, null);
			d.show(true);
			isRestoreClicked = false;
		}
	}

	/**
	 * 接口，图标全部加载完成后调用
	 */
	public abstract void completeLoad();

	/**
	 * One icon load's callbacks: progressCallback stores the textures for name, and resultCallback
	 * counts the load as finished.
	 */
	public class GetIconTexThread implements AsyncTaskFactory.IProgressCallback, AsyncTaskFactory.IResultCallback {
		public int position;
		public String name;

		public GetIconTexThread(int point, String name) {
			position = point;
			this.name = name;
		}

		@Override
		public synchronized void resultCallback(AsyncTaskFactory.AsyncResult _result) {
			count++;
			// Only the result that brings count up to endCount finishes loading.
			if (count == endCount) {
				if (BaseApplication.isLoadingPage) {
					// Keeps the loading image up 1.2 s more, then hides it and calls completeLoad;
					// count is reset only after that delay.
					DelayTime dt = DelayTime.make(1.2f);
					loadingSprite.runAction(dt);
					dt.setCallback(new Action.Callback() {

						@Override
						public void onUpdate(int actionId, float t) {
						}

						@Override
						public void onStop(int actionId) {
							loadingSprite.setVisible(false);
							completeLoad();
							count = 0;
						}

						@Override
						public void onStart(int actionId) {
						}
					});
				} else {
					completeLoad();
					count = 0;
				}
			}
		}

		@Override
		public void progressCallback(AsyncTaskFactory.AsyncResult _result) {
			// Textures read from ICON_PATH plus "icon_" plus name are stored in
			// BaseApplication.type_icons under name; for example, name "cake" reads "icon_cake".
			BaseApplication.type_icons.put(name,
					mTextureManagerUtil.getTexturesByFile(BaseApplication.ICON_PATH + "icon_" + name, "icon_" + name));
		}
	}

	@Override
	protected void destroy() {
		super.destroy();
	}

}
