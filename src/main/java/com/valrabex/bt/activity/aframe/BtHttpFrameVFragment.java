package com.valrabex.bt.activity.aframe;

import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.HttpTask;
import com.androidex.http.task.listener.HttpTaskListener;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.http.HttpFrameParams;
import com.valrabex.lib.http.JsonHttpCallback;
import com.valrabex.lib.stat.StatUtil;

public abstract class BtHttpFrameVFragment extends JzydFragment {

	private static final int FRAME_TASK = Integer.MIN_VALUE;
	private final SparseArray<HttpTask> tasks = new SparseArray<HttpTask>();

	protected void setFrameContentView(int layoutId) {
		setContentFrameView(LayoutInflater.from(getActivity()).inflate(layoutId, null));
	}

	public void executeFrameRefresh() {
		HttpFrameParams params = getHttpParams();
		if (params == null) {
			return;
		}
		executeHttpTask(FRAME_TASK, params.getParams(), new JsonHttpCallback(params.getClazz()) {
			@Override
			public void onTaskResult(Object data) {
				if (invalidateContent(data)) {
					saveContentCache(data);
				}
			}

			@Override
			public void onTaskFailed(int status, String msg) {
				onHttpTaskFailed(status, msg);
			}
		});
	}

	protected void executeHttpTask(int what, HttpTaskParams params, HttpTaskListener listener) {
		abortHttpTask(what);
		HttpTask task = new HttpTask();
		task.setHttpParams(params);
		task.setListener(listener);
		tasks.put(what, task);
		task.execute();
	}

	protected boolean isHttpTaskRunning(int what) {
		HttpTask task = tasks.get(what);
		return task != null && task.isRunning();
	}

	protected void abortHttpTask(int what) {
		HttpTask task = tasks.get(what);
		if (task != null) {
			task.cancel();
			tasks.remove(what);
		}
	}

	protected void onHttpTaskFailed(int status, String errorMessage) {
		Log.w(getClass().getSimpleName(), "request failed " + status + ": " + errorMessage);
	}

	protected abstract HttpFrameParams getHttpParams(Object... pars);

	protected abstract boolean invalidateContent(Object data);

	protected abstract void saveContentCache(Object data);

	protected void statEventWithLabel(String event, String label) {
		StatUtil.onEvent(getActivity(), event, label);
	}

	public FragmentManager getChildFragmentManager() {
		return getActivity().getSupportFragmentManager();
	}

	@Override
	public void onDestroy() {
		for (int i = 0; i < tasks.size(); i++) {
			tasks.valueAt(i).cancel();
		}
		tasks.clear();
		super.onDestroy();
	}
}
