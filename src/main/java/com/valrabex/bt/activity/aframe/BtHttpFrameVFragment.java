/*
 * Base fragment that loads its frame content over HTTP. A subclass supplies the request through
 * getHttpParams, decides through invalidateContent whether a parsed result is accepted, and stores
 * accepted data through saveContentCache. The frame refresh and any request a subclass starts with
 * executeHttpTask all go through the one requests object, keyed by a what code, and that object is
 * destroyed with the fragment.
 */
package com.valrabex.bt.activity.aframe;

import android.util.Log;
import android.view.LayoutInflater;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.listener.HttpTaskListener;
import com.androidex.observer.ObserverManager;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.http.HttpFrameParams;
import com.valrabex.lib.http.JsonHttpCallback;
import com.valrabex.lib.stat.StatUtil;

import java.util.List;

public abstract class BtHttpFrameVFragment extends JzydFragment {

	/**
	 * The what code used for the frame refresh. A subclass choosing its own codes for
	 * executeHttpTask should use other values.
	 */
	private static final int FRAME_TASK = Integer.MIN_VALUE;
	private final ObserverManager<Object, Object> requests = new ObserverManager<Object, Object>() {
		@Override
		protected void notifyObservers(List<Object> list, String flag, Object object) {
		}
	};

	/**
	 * Inflates without a parent, so the layout root's own layout parameters are not applied, then
	 * hands the view to setContentFrameView.
	 */
	protected void setFrameContentView(int layoutId) {
		setContentFrameView(LayoutInflater.from(getActivity()).inflate(layoutId, null));
	}

	/**
	 * getHttpParams is called with no arguments, and a null result means no request is made. The
	 * JSON result is parsed into params.getClazz(), and saveContentCache runs only when
	 * invalidateContent returns true for it.
	 */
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
		requests.executeRequest(what, params, listener);
	}

	protected boolean isHttpTaskRunning(int what) {
		return requests.isRequesting(what);
	}

	protected void abortHttpTask(int what) {
		requests.cancelRequest(what);
	}

	/**
	 * By default a failure is only logged as a warning, tagged with the concrete subclass's simple
	 * name.
	 */
	protected void onHttpTaskFailed(int status, String errorMessage) {
		Log.w(getClass().getSimpleName(), "request failed " + status + ": " + errorMessage);
	}

	protected abstract HttpFrameParams getHttpParams(Object... pars);

	protected abstract boolean invalidateContent(Object data);

	protected abstract void saveContentCache(Object data);

	protected void statEventWithLabel(String event, String label) {
		StatUtil.onEvent(getActivity(), event, label);
	}

	/**
	 * Destroys the request holder before the superclass teardown runs.
	 */
	@Override
	public void onDestroy() {
		requests.destroy();
		super.onDestroy();
	}
}
