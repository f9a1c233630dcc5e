package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): the engine's view, which draws nothing and hands its touches to the Director. */
public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return Director.getInstance().onTouchEvent(event);
	}
}
