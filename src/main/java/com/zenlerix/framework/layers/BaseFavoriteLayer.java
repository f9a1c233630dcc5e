package com.zenlerix.framework.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.opengl.Texture2D;
import com.zenlerix.framework.app.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The favourites gallery's data: the picture files BaseEatLayer keeps, numbered favorite_N.png, and
 * their textures, in the same order. texts holds the email subject and text, the delete title and
 * question, and the saved and failed messages.
 */
public abstract class BaseFavoriteLayer extends BaseLayer {
	protected String[] btnPaths, texts;
	protected float[] pointX, pointY, editPoint;
	protected String editPath;
	protected ArrayList<String> mFavoriteFileNames = new ArrayList<String>();
	protected ArrayList<Texture2D> texs = new ArrayList<Texture2D>();
	protected int currentPicIndex;

	public BaseFavoriteLayer() {
		for (int i = 1; i < nextNumber(context); i++) {
			File f = new File(getFavoriteDir(context), "favorite_" + i + ".png");
			Bitmap b = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
			if (b != null) {
				mFavoriteFileNames.add(f.getPath());
				texs.add(Texture2D.make(b));
			}
		}
	}

	public static File getFavoriteDir(Context context) {
		return new File(context.getFilesDir(), "favorites");
	}

	private static int nextNumber(Context context) {
		int n = 1;
		String[] names = getFavoriteDir(context).list();
		for (String name : names == null ? new String[0] : names) {
			try {
				n = Math.max(n, Integer.parseInt(name.replaceAll("^favorite_(\\d+)\\.png$", "$1")) + 1);
			} catch (NumberFormatException e) {
				// not a favourite
			}
		}
		return n;
	}

	/** The file for a new favourite, after the last one kept. */
	public static File newFavoriteFile(Context context) {
		return new File(getFavoriteDir(context), "favorite_" + nextNumber(context) + ".png");
	}

	public void showDeleteDialog() {
		getDialog(texts[2], texts[3], 3).show(true);
	}

	@Override
	public void onDialogOk(int type) {
		if (type == 3) {
			deletePicture();
		} else {
			super.onDialogOk(type);
		}
	}

	/** Deletes the current picture's file, then its name and texture; false when nothing was deleted. */
	public boolean deletePicture() {
		if (currentPicIndex < 0 || currentPicIndex >= texs.size()
				|| !new File(mFavoriteFileNames.get(currentPicIndex)).delete()) {
			return false;
		}
		mFavoriteFileNames.remove(currentPicIndex);
		texs.remove(currentPicIndex).release();
		return true;
	}

	@Override
	public boolean onBack() {
		BaseActivity.popScene();
		return true;
	}
}
