package com.zenlerix.framework.util;

import com.wiyun.engine.nodes.Node;

/** Runs a task's work and then its result step, queued on the main looper after what is already there. */
public class AsyncTaskFactory {
	public interface IProgressCallback {
		void progressCallback(AsyncResult result);
	}

	public interface IResultCallback {
		void resultCallback(AsyncResult result);
	}

	/** Handed from a task's work to its result step. */
	public static class AsyncResult {
	}

	public static AsyncTaskFactory getNewInstance() {
		return new AsyncTaskFactory();
	}

	public void addSyncTask(final IProgressCallback progress, final IResultCallback result) {
		Node.HANDLER.post(new Runnable() {
			@Override
			public void run() {
				AsyncResult r = new AsyncResult();
				progress.progressCallback(r);
				result.resultCallback(r);
			}
		});
	}
}
