package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a public method of a target, named as
 * "name" or "name(int)", called with the given arguments.
 */
public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		int p = selector.indexOf('(');
		this.name = p < 0 ? selector : selector.substring(0, p);
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				try {
					m.invoke(target, args);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
				return;
			}
		}
		throw new IllegalArgumentException("no method " + name + " on " + target.getClass().getName());
	}
}
