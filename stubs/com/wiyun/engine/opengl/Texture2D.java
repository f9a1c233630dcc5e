package com.wiyun.engine.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a texture is an asset image, or a bitmap,
 * and has that image's size. Nothing is uploaded or drawn.
 */
public class Texture2D {
	private final String path;
	private Bitmap bitmap;
	private final int width, height;

	private Texture2D(String path, Bitmap bitmap, int width, int height) {
		this.path = path;
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = open(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image asset " + path, e);
		}
		return new Texture2D(path, null, o.outWidth, o.outHeight);
	}

	public static Texture2D make(Bitmap bitmap) {
		return new Texture2D(null, bitmap, bitmap.getWidth(), bitmap.getHeight());
	}

	private static InputStream open(String path) throws IOException {
		return Director.getInstance().getContext().getAssets().open(path);
	}

	/** The image's pixels, read from the asset on first use. */
	public Bitmap getBitmap() {
		if (bitmap == null) {
			try (InputStream in = open(path)) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return bitmap;
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Frees the pixels; an asset texture reads them again when next asked. */
	public void release() {
		if (path != null) {
			bitmap = null;
		}
	}

	@Override
	public String toString() {
		if (path != null) {
			return path;
		}
		int clear = 0;
		int[] px = new int[width * height];
		bitmap.getPixels(px, 0, width, 0, 0, width, height);
		for (int p : px) {
			if (p >>> 24 == 0) {
				clear++;
			}
		}
		return "bitmap " + width + "x" + height + ", " + clear + " px clear";
	}
}
