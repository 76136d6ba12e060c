/*
 * Test runner that changes only Robolectric's class-loader configuration and otherwise behaves as
 * the stock runner.
 */
package com.oblalin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Keeps the stubs' ITelephony stand-in, which SDK 35's own ITelephony would otherwise replace, so
 * a test can hand CallSilencer one through TelephonyManager.setupITelephonyForTest.
 */
public class StandInRunner extends RobolectricTestRunner {
	/**
	 * JUnit passes the annotated test class.
	 */
	public StandInRunner(Class<?> c) throws InitializationError {
		super(c);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
		// doNotAcquireClass leaves that class to the normal class path instead of Robolectric's
		// instrumenting loader.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m))
				.doNotAcquireClass("com.android.internal.telephony.ITelephony").build();
	}
}
