package com.wiyun.engine.nodes;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): a text, kept but not drawn. */
public class Label extends Node {
	private String text;
	private float fontSize;
	private String fontPath;

	public static Label make(String text) {
		return make(text, 20, null);
	}

	public static Label make(String text, float fontSize) {
		return make(text, fontSize, null);
	}

	public static Label make(String text, float fontSize, String fontPath) {
		Label l = new Label();
		l.text = text;
		l.fontSize = fontSize;
		l.fontPath = fontPath;
		return l;
	}

	public String getText() {
		return text;
	}

	@Override
	protected String describe() {
		return "\"" + text + "\"";
	}
}
