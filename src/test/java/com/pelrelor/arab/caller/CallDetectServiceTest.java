/*
 * Exercises CallDetectService under Robolectric with a fake contacts provider that answers name
 * lookups. ring and hangUp drive the shadow TelephonyManager's call state, and receiveSms delivers
 * an SMS broadcast built from raw PDUs. Each test reads what the static CallHelper.tts was asked
 * to say. Settings come from the same default SharedPreferences the settings screen writes,
 * committed before the service that should see them is created.
 */
package com.pelrelor.arab.caller;

import static com.pelrelor.arab.caller.CallerNameTalkerTest.enterText;
import static com.pelrelor.arab.caller.CallerNameTalkerTest.open;
import static com.pelrelor.arab.caller.CallerNameTalkerTest.param;
import static com.pelrelor.arab.caller.MainActivityTest.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CallDetectServiceTest {
	static final String CONTACT_NUMBER = "0551234567";
	// GSM SMS-DELIVER from CONTACT_NUMBER, 7-bit text "See you at five"
	static final String PDU = "00040A8150153254760000621016120000000FD37219947FD741613AC89CB69701";

	/** The phone's contacts for the tests: one contact, found by PhoneLookup with its number. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection, and addRow needs exactly one value per
			// column. So the lookup must ask for three columns, which these values fill in order.
			MatrixCursor cursor = new MatrixCursor(projection);
			// PhoneLookup puts the looked-up number as the URI's last segment. Only CONTACT_NUMBER
			// gets a row; any other number gets an empty cursor, which the service announces as
			// unknown.
			if (uri.getLastPathSegment().equals(CONTACT_NUMBER))
				cursor.addRow(new Object[] {1, CONTACT_NUMBER, "Ahmad Ali"});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Registering under the contacts authority routes the test application's contact queries
		// to Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	private static List<String> spoken() {
		// tts is static on CallHelper, so this reads the engine of the most recently created
		// service.
		return shadowOf(CallHelper.tts).getSpokenTextList();
	}

	private static void ring(String number) throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		// Speaking happens on CallHelper's own thread, so this polls up to 100 times at 20 ms
		// each, about two seconds, until something is spoken; on timeout the assertion that
		// follows fails.
		for (int i = 0; i < 100 && spoken().isEmpty(); i++)
			Thread.sleep(20);
	}

	/** Ends the call and waits for the announcing thread to stop. */
	private static void hangUp(CallDetectService service) throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class))
				.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		// The two-second join gives the thread time to see the idle state, and the assertion then
		// fails instead of hanging if the thread keeps running.
		service.callHelper.myThread.join(2000);
		assertFalse(service.callHelper.myThread.isAlive());
	}

	private static void receiveSms(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// sendBroadcast only queues delivery, so the main looper is run until idle to reach
		// onReceive before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent sms() {
		return new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {hex(PDU)});
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	@Test
	public void ringFromAContactSpeaksTheNameBetweenTheSavedTextsAndHangingUpEndsTheProcess() throws Exception {
		CallerNameTalker settings = open();
		enterText(settings, R.id.btnBeforeMessage, "المتصل", R.id.btnOk);
		enterText(settings, R.id.btnAfterMessage, "يتصل بك", R.id.btnOk);
		CallDetectService service = Robolectric.buildService(CallDetectService.class).create().get();

		ring(CONTACT_NUMBER);
		assertEquals("المتصل Ahmad Ali يتصل بك", spoken().get(0));
		hangUp(service);
		// Hanging up after an announced call kills the process, which Robolectric records rather
		// than exiting.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void ringFromAnUnknownNumberSpeaksNoNumber() throws Exception {
		CallDetectService service = Robolectric.buildService(CallDetectService.class).create().get();
		ring("0559999999");
		// The number itself is not spoken; this fixed text, spaces included, is said in place of
		// the name.
		assertEquals(" NO NUMBER ", spoken().get(0));
		hangUp(service);
	}

	@Test
	public void smsFromAContactSpeaksTheSenderAndTheTextOnlyWhenReadIsOn() {
		preferences().edit().putBoolean("sms_name_status", true).commit();
		ServiceController<CallDetectService> service = Robolectric.buildService(CallDetectService.class).create();
		receiveSms(sms());
		assertEquals(Arrays.asList("New Message Received From  Ahmad Ali"), spoken());
		// The first service is destroyed before the read flag is set. The spoken list then belongs
		// to the second service's new engine and holds just its two lines.
		service.destroy();

		preferences().edit().putBoolean("read_sms_status", true).commit();
		Robolectric.buildService(CallDetectService.class).create();
		receiveSms(sms());
		assertEquals(Arrays.asList("New Message Received From  Ahmad Ali", "Message say  See you at five"),
				spoken());
	}

	@Test
	public void smsFromAnUnknownNumberInTwoPartsSpeaksTheNumberAndTheWholeText() {
		// With both flags on and two PDU parts from a number with no contact, the parts' texts are
		// joined into one spoken message and the bare number stands in for a name.
		preferences().edit().putBoolean("sms_name_status", true).putBoolean("read_sms_status", true).commit();
		Robolectric.buildService(CallDetectService.class).create();
		// two parts from 0559999999: "See you " and "at five"
		receiveSms(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {
				hex("00040A81509599999900006210161200000008D37219947FD741"),
				hex("00040A81509599999900006210161200000007613AC89CB69701")}));
		assertEquals(Arrays.asList("New Message Received From  0559999999", "Message say  See you at five"),
				spoken());
	}

	@Test
	public void smsIsNotAnnouncedWithoutPdusOrWithTheFlagOff() {
		Robolectric.buildService(CallDetectService.class).create();
		receiveSms(sms());
		// sms_name_status defaults to false, so with nothing saved the SMS is ignored.
		assertTrue(spoken().isEmpty());

		preferences().edit().putBoolean("sms_name_status", true).commit();
		Robolectric.buildService(CallDetectService.class).create();
		// With the flag on but no "pdus" extra, the broadcast is ignored without an error.
		receiveSms(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("other", 1));
		assertTrue(spoken().isEmpty());
	}

	@Test
	public void stoppingTheServiceShutsTheEngineDownAndUnregisters() {
		preferences().edit().putBoolean("sms_name_status", true).commit();
		ServiceController<CallDetectService> service = Robolectric.buildService(CallDetectService.class).create();
		// With the SMS flag on, the running service has two receivers registered, and destroy must
		// remove both.
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		service.destroy();
		assertTrue(shadowOf(CallHelper.tts).isShutdown());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void savedSpeedAndPitchPickTheirLabelsAndUnsetMeansNormal() {
		Robolectric.buildService(CallDetectService.class).create();
		// Unset speed and pitch mean normal, 1.0, which the engine keeps as 100.
		assertEquals(100, param(CallHelper.tts, TextToSpeech.Engine.KEY_PARAM_RATE));
		assertEquals(100, param(CallHelper.tts, TextToSpeech.Engine.KEY_PARAM_PITCH));

		preferences().edit().putInt("voice_speed", 1).putInt("voice_pitch", 4).commit();
		Robolectric.buildService(CallDetectService.class).create();
		// Speed index 1 reads back as 50 and pitch index 4 as 200, meaning rates of 0.5 and 2.0.
		assertEquals(50, param(CallHelper.tts, TextToSpeech.Engine.KEY_PARAM_RATE));
		assertEquals(200, param(CallHelper.tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
	}
}
