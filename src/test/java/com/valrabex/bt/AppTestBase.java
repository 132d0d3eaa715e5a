package com.valrabex.bt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.webconfig.WebConfigStore;
import com.valrabex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Starts the API server replacement for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		// The config store is dropped before and after each test so no test sees another's state.
		WebConfigStore.release();
		// Port 0 lets the server pick a free port, so the URL is read only after start.
		server = new ApiServer(0);
		server.start();
		BanTangApp.getSettings().setApiHost(server.getBaseUrl());
	}

	@After
	public void stopServer() {
		WebConfigStore.release();
		server.stop();
	}

	/** Runs the main looper until the condition holds, while HTTP answers arrive on their threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// 250 rounds of 20 ms give roughly five seconds before failing.
		for (int i = 0; i < 250; i++) {
			// Idling first lets callbacks posted from HTTP threads run before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached");
	}

	/** Signs in through the app's sign-in screen and returns the stored user. */
	protected static User login() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.loginButton).performClick();
		// Waits for the screen to finish before reading the stored user.
		waitFor(login::isFinishing);
		return BanTangApp.getSettings().getUser();
	}
}
