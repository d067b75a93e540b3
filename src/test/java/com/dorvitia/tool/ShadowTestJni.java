/*
 * Replaces TestJni's native result and exit calls with entries appended, in call order, to one
 * static list that the tests compare against.
 */
package com.dorvitia.tool;

import org.cocos2dx.cpp.TestJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records what the app hands to the native game. */
@Implements(TestJni.class)
public class ShadowTestJni {
	/**
	 * The list is static and shared across tests. The exact-list assertions expect it to start
	 * each test empty.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void payresult(int coin) {
		calls.add("payresult " + coin);
	}

	@Implementation
	protected static void payresultFalse(int coin) {
		calls.add("payresultFalse " + coin);
	}

	@Implementation
	protected static void exit() {
		calls.add("exit");
	}
}
