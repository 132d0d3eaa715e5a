/*
 * Sign-in runs as one HttpTask at a time. A tap while a request runs is ignored, and onDestroy
 * cancels any task the screen still holds.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidex.http.task.HttpTask;
import com.androidex.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.webconfig.UserCookieManager;
import com.valrabex.lib.http.JsonHttpCallback;

/**
 * Stand-in sign-in screen: one button signs in through the API server, stores the user it returns,
 * sends the login broadcast and closes.
 */
public class Login extends BtActivity implements View.OnClickListener {

	/**
	 * Holds the most recent request; onClick uses it to ignore taps while it runs, and onDestroy
	 * uses it to cancel.
	 */
	private HttpTask task;

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, Login.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_act);
	}

	@Override
	protected void initContentView() {
		findViewById(R.id.loginButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Guards against double taps starting a second login request.
		if (task != null && task.isRunning()) {
			return;
		}
		task = new HttpTask();
		task.setHttpParams(RequestFactory.login());
		task.setListener(new JsonHttpCallback(User.class) {
			@Override
			public void onTaskResult(Object result) {
				// The user is stored in the settings and the cookie is saved before the broadcast,
				// so anything reacting to "com.valrabex.bt.login" already finds the new user.
				BanTangApp.getSettings().setUser((User) result);
				UserCookieManager.getInstance().saveCookieByLogin((User) result);
				sendBroadcast(new Intent("com.valrabex.bt.login"));
				finish();
			}

			@Override
			public void onTaskFailed(int status, String msg) {
				// On failure the screen stays open and only shows a toast.
				ToastUtil.show(R.string.community_login_failed);
			}
		});
		task.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a screen whose button was tapped has a task to cancel.
		if (task != null) {
			task.cancel();
		}
	}
}
