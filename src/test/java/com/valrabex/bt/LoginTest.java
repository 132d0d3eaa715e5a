/*
 * Checks that signing in through the login screen leaves a logged-in user stored.
 */
package com.valrabex.bt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	@Test
	public void signInStoresTheUser() {
		assertTrue(login().isLogin());
	}
}
