/*
 * Base fragment that builds its view in code, a header line above a list, and fills the list with
 * "nickname: content" rows from a request the subclass supplies through getParams. The header
 * shows newCount through the community_new_msgs string and is hidden when the count is zero or
 * less.
 */
package com.valrabex.bt.activity.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.HttpTask;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.JsonHttpCallback;

abstract class PostListFra extends Fragment {

	private ArrayAdapter<String> adapter;
	private HttpTask task;
	private TextView header;
	int newCount;

	protected abstract HttpTaskParams getParams();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		header = new TextView(getActivity());
		header.setPadding(20, 20, 20, 20);
		layout.addView(header);
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		// -1 is MATCH_PARENT, so the list takes the full width and the height left below the
		// header.
		layout.addView(list, new LinearLayout.LayoutParams(-1, -1));
		showCount();
		refresh();
		return layout;
	}

	void showCount() {
		if (header != null) {
			header.setText(header.getContext().getString(R.string.community_new_msgs, newCount));
			header.setVisibility(newCount > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Does nothing until onCreateView has created the adapter. Any earlier request is cancelled
	 * first, so only the latest response fills the list. A response replaces all rows; a failure
	 * leaves the rows as they were and shows a toast.
	 */
	public void refresh() {
		if (adapter == null) {
			return;
		}
		if (task != null) {
			task.cancel();
		}
		task = new HttpTask();
		task.setHttpParams(getParams());
		task.setListener(new JsonHttpCallback(PostInfo[].class) {
			@Override
			public void onTaskResult(Object result) {
				adapter.clear();
				// The callback was built for PostInfo[].class, so the result is cast to that array
				// type.
				for (PostInfo post : (PostInfo[]) result) {
					adapter.add(post.getNickname() + ": " + post.getContent());
				}
			}

			@Override
			public void onTaskFailed(int status, String msg) {
				ToastUtil.show(R.string.community_load_failed);
			}
		});
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (task != null) {
			task.cancel();
		}
	}
}
