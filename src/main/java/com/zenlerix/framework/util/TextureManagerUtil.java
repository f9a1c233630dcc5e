package com.zenlerix.framework.util;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Makes textures from asset images and keeps them in the caller's list, so they can be freed together. */
public class TextureManagerUtil {
	private static final TextureManagerUtil INSTANCE = new TextureManagerUtil();

	public static TextureManagerUtil getInstance() {
		return INSTANCE;
	}

	/** The texture of the image at path, added to list when one is given. */
	public Texture2D createTexture(String path, List<Texture2D> list) {
		Texture2D t = Texture2D.make(path);
		if (list != null) {
			list.add(t);
		}
		return t;
	}

	/** The textures of the PNG images in folder whose names start with prefix, by the number after it. */
	public ArrayList<Texture2D> getTexturesByFile(String folder, final String prefix) {
		ArrayList<Texture2D> list = new ArrayList<Texture2D>();
		String[] names;
		try {
			names = Director.getInstance().getContext().getAssets().list(folder);
		} catch (IOException e) {
			return list;
		}
		Arrays.sort(names, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Integer.compare(number(a, prefix), number(b, prefix));
			}
		});
		for (String name : names) {
			if (name.startsWith(prefix) && name.endsWith(".png")) {
				createTexture(folder + "/" + name, list);
			}
		}
		return list;
	}

	private static int number(String name, String prefix) {
		try {
			return Integer.parseInt(name.substring(prefix.length(), name.length() - 4));
		} catch (RuntimeException e) {
			return Integer.MAX_VALUE;
		}
	}

	/** Frees the textures' pixels; with clear, the list is emptied too. */
	public void recycle(List<Texture2D> list, boolean clear) {
		if (list == null) {
			return;
		}
		for (Texture2D t : list) {
			t.release();
		}
		if (clear) {
			list.clear();
		}
	}
}
