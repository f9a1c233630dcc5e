package com.zenlerix.framework.sprtite.extend;

import android.graphics.Bitmap;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

/**
 * Makes sprites whose pixels change while the game runs (the candy being eaten) and keeps their
 * pixels, so their textures can be made again on resume.
 */
public class DynamicSpriteFactory {
	private static final DynamicSpriteFactory INSTANCE = new DynamicSpriteFactory();
	private final HashMap<Sprite, Bitmap> sprites = new HashMap<Sprite, Bitmap>();

	public static DynamicSpriteFactory getInstance() {
		return INSTANCE;
	}

	/** A sprite in the place of content, showing the images of content and its children. */
	public Sprite createDynamicSprite(Node content) {
		WYRect box = content.getBoundingBoxRelativeToWorld();
		int w = Math.round(box.width), h = Math.round(box.height);
		int[] px = new int[w * h];
		paint(content, box, px, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(px, 0, w, 0, 0, w, h);
		Sprite s = Sprite.make(Texture2D.make(bitmap));
		s.setPosition(box.x + w / 2f, box.y + h / 2f);
		sprites.put(s, bitmap);
		return s;
	}

	/** Copies the opaque pixels of n's image, then its children's, into px, whose top-left is box's. */
	private void paint(Node n, WYRect box, int[] px, int w, int h) {
		if (!n.isVisible()) {
			return;
		}
		if (n instanceof Sprite && ((Sprite) n).getTexture() != null) {
			Bitmap b = ((Sprite) n).getTexture().getBitmap();
			int bw = b.getWidth(), bh = b.getHeight();
			int[] src = new int[bw * bh];
			b.getPixels(src, 0, bw, 0, 0, bw, bh);
			WYRect r = n.getBoundingBoxRelativeToWorld();
			int left = Math.round(r.x - box.x), top = Math.round(box.y + box.height - r.y - r.height);
			for (int y = 0; y < bh; y++) {
				for (int x = 0; x < bw; x++) {
					int tx = left + x, ty = top + y;
					if (src[y * bw + x] >>> 24 != 0 && tx >= 0 && tx < w && ty >= 0 && ty < h) {
						px[ty * w + tx] = src[y * bw + x];
					}
				}
			}
		}
		for (Node c : n.getChildren()) {
			paint(c, box, px, w, h);
		}
	}

	/**
	 * Takes the shape out of the sprite's pixels, centred on the world point, when the point is on
	 * an unclear pixel; returns whether it did.
	 */
	public boolean eat(Sprite sprite, Texture2D shape, WYPoint p) {
		Bitmap b = sprites.get(sprite);
		WYRect box = sprite.getBoundingBoxRelativeToWorld();
		int cx = Math.round(p.x - box.x), cy = Math.round(box.y + box.height - p.y);
		if (b == null || cx < 0 || cy < 0 || cx >= b.getWidth() || cy >= b.getHeight() || b.getPixel(cx, cy) >>> 24 == 0) {
			return false;
		}
		Bitmap s = shape.getBitmap();
		for (int y = 0; y < s.getHeight(); y++) {
			for (int x = 0; x < s.getWidth(); x++) {
				int tx = cx - s.getWidth() / 2 + x, ty = cy - s.getHeight() / 2 + y;
				if (s.getPixel(x, y) >>> 24 != 0 && tx >= 0 && ty >= 0 && tx < b.getWidth() && ty < b.getHeight()) {
					b.setPixel(tx, ty, 0);
				}
			}
		}
		return true;
	}

	/** Makes each held sprite's texture again from its kept pixels, bites and all. */
	public void resume() {
		for (Sprite s : sprites.keySet()) {
			s.setTexture(Texture2D.make(sprites.get(s)));
		}
	}

	public void deleteDynamicSprite(Sprite sprite) {
		Bitmap b = sprites.remove(sprite);
		if (b != null) {
			b.recycle();
		}
	}
}
