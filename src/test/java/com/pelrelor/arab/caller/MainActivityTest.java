/*
 * Checks the home screen's status text against the called_name_status flag. It shows the saved
 * value on creation, and a tap flips the flag and starts or stops CallDetectService. The settings
 * text opens the settings screen, and a value changed while the screen was stopped is shown when
 * it comes back.
 */
package com.pelrelor.arab.caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Shared with the other test classes; it is the default file the app itself reads and writes,
	 * so a commit here sets what the code under test sees.
	 */
	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static String status(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString();
	}

	@Test
	public void statusShowsTheSavedFlag() {
		preferences().edit().putBoolean("called_name_status", true).commit();
		// The flag is committed before setupActivity, so the screen reads it while it is being
		// created.
		assertEquals("مشغل", status(Robolectric.setupActivity(MainActivity.class)));
		preferences().edit().putBoolean("called_name_status", false).commit();
		assertEquals("غير مشغل", status(Robolectric.setupActivity(MainActivity.class)));
	}

	@Test
	public void tappingTheStatusFlipsTheFlagAndStartsOrStopsTheService() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.txtStatus).performClick();
		assertTrue(preferences().getBoolean("called_name_status", false));
		assertEquals("مشغل", status(activity));
		assertEquals(CallDetectService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());

		activity.findViewById(R.id.txtStatus).performClick();
		assertFalse(preferences().getBoolean("called_name_status", true));
		assertEquals("غير مشغل", status(activity));
		assertEquals(CallDetectService.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void settingsTextOpensTheSettingsScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btnSettings).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CallerNameTalker.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void returningShowsTheFlagChangedElsewhere() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().stop();
		preferences().edit().putBoolean("called_name_status", true).commit();
		// The flag is written while the activity is stopped. Coming back through restart, start
		// and resume must redraw the status from the new value, not the one read at creation.
		controller.restart().start().resume();
		assertEquals("مشغل", status(controller.get()));
	}
}
