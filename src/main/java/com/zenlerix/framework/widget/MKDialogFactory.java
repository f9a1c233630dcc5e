/*
 * One shared instance keeps dialog settings from its setters, and createDialog reads them to build
 * a Dialog centred in the window: the frame image from bgPath, an optional title and a text label
 * in the font and size set here. Settings affect only dialogs made after they are set.
 */
package com.zenlerix.framework.widget;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;

/** Makes the game's dialogs: a frame with a title and a text; the images and text style are set at startup. */
public class MKDialogFactory {
	private static final MKDialogFactory INSTANCE = new MKDialogFactory();
	public String btnPath;
	private String bgPath, cancelPath, okPath, textStyle;
	private WYColor3B textColor;
	/**
	 * The text size is 30 until setDialog_text_size changes it.
	 */
	private int textWidth, textSize = 30;
	private float labelWidth, labelHeight;

	public static MKDialogFactory getInstance() {
		return INSTANCE;
	}

	public void setBgPath(String path) {
		bgPath = path;
	}

	public void setBtnPath(String path) {
		btnPath = path;
	}

	public void setBtnCancelPath(String path) {
		cancelPath = path;
	}

	public String getCancelPath() {
		return cancelPath;
	}

	public void setOkPath(String path) {
		okPath = path;
	}

	public String getOkPath() {
		return okPath;
	}

	public void setDialog_text_color(WYColor3B color) {
		textColor = color;
	}

	public void setDialog_text_width(int width) {
		textWidth = width;
	}

	public void setDialog_text_style(String fontPath) {
		textStyle = fontPath;
	}

	public void setLabelContentSize(float width, float height) {
		labelWidth = width;
		labelHeight = height;
	}

	public void setDialog_text_size(int size) {
		textSize = size;
	}

	public Dialog createDialog(String title, String text) {
		Dialog d = Dialog.make();
		WYSize s = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(Texture2D.make(bgPath));
		bg.setPosition(s.width / 2, s.height / 2);
		d.addChild(bg);
		if (title != null) {
			Label t = Label.make(title, textSize, textStyle);
			// The title sits 110 above the window centre and the text 20 above it, both at z 1
			// over the frame.
			t.setPosition(s.width / 2, s.height / 2 + 110);
			d.addChild(t, 1);
		}
		Label l = Label.make(text, textSize, textStyle);
		// A positive labelWidth wins; with labelWidth 0 and a text width of 400, the label is 400
		// wide.
		l.setContentSize(labelWidth > 0 ? labelWidth : textWidth, labelHeight);
		l.setPosition(s.width / 2, s.height / 2 + 20);
		d.addChild(l, 1);
		return d;
	}
}
