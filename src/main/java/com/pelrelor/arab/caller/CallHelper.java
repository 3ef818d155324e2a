/*
 * Speaks the caller's name aloud while the phone rings and holds the text-to-speech engine that
 * incoming SMS announcements also use. The constructor reads stored preferences and sets the
 * static `tts` engine's rate and pitch from the label the user picked in the speed and pitch
 * string arrays. `start` registers the call-state listener and, if the SMS preference was on at
 * construction time, the SMS receiver. On ringing, a background thread repeats the announcement
 * every five seconds until the call goes idle or is answered. `start` must run before `stop`,
 * because `stop` uses the telephony manager that `start` stores.
 */
package com.pelrelor.arab.caller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

public class CallHelper {
	
	
	/**
	 * Multipliers relative to the normal 1.0. They are used both as speech rates and as pitches,
	 * and FAST and VERY_HIGH are both 2.0.
	 */
	private static float RATE_NORMAL=1.0f;
	private static float RATE_SLOW=0.5f;
	private static float RATE_VERY_SLOW=0.25f;
	private static float RATE_FAST=2.0f;
	private static float RATE_HIGH=1.5f;
	private static float RATE_VERY_HIGH=2.0f;
	
	/**
	 * Action of the incoming-SMS broadcast, registered at runtime in `start` rather than through a
	 * manifest filter.
	 */
	private static String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";


	private Context ctx;
	private TelephonyManager tm;

	private CallStateListener callStateListener;
	private OutgoingReceiver outgoingReceiver;
	private SMSReceiver smsReceiver;

	/**
	 * Static so that `SMSReceiver` can speak through the same engine. Each new `CallHelper`
	 * replaces it.
	 */
	public static TextToSpeech tts;
	private SharedPreferences preferences;
	/**
	 * Read once in the constructor and checked by both `start` and `stop`, so the receiver is
	 * unregistered exactly when it was registered, even if the preference changes in between.
	 */
	boolean smsNameStatus;
	boolean smsReadStatus;
	String arr_speed[];
	String arr_pitch[];
	/**
	 * Stays null until the first ring. When it is non-null, idle and off-hook states interrupt it
	 * and end the process.
	 */
	Thread myThread = null;

	/**
	 * Looks the number up through the contacts phone-lookup filter URI and returns the display
	 * name of the first matching row, or null when no contact matches. The cursor is closed in the
	 * `finally` block on both paths.
	 */
	public String getContactName(Context context, String number) {
		/// number is the phone number
		Uri lookupUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.NUMBER,
				ContactsContract.PhoneLookup.DISPLAY_NAME };
		Cursor cur = context.getContentResolver().query(lookupUri,
				mPhoneNumberProjection, null, null, null);
		try {
			if (cur.moveToFirst()) {
				return cur
						.getString(cur
								.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
		} finally {
			if (cur != null)
				cur.close();
		}
		return null;
	}
	

	public CallHelper(Context ctx) {
		this.ctx = ctx;
		arr_speed=ctx.getResources().getStringArray(R.array.arr_speed);
		arr_pitch=ctx.getResources().getStringArray(R.array.arr_pitch);

		this.callStateListener = new CallStateListener();
		this.outgoingReceiver = new OutgoingReceiver();
		this.smsReceiver = new SMSReceiver();

		this.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		
		smsNameStatus=getSMSStatus();
		smsReadStatus=getReadSMSStatus();

		// Engine initialisation finishes asynchronously. The language is set later in
		// `MyTTSListener`, while rate and pitch are applied right away below.
		tts = new TextToSpeech(ctx, new MyTTSListener());
		
		// No stored speed (-1) falls back to index 2. Stored 0 gives arr_speed[0] and
		// stored 3 gives arr_speed[3]. Any stored value must be a valid index into arr_speed.
		int selectedSpeed=0;
		if(getVoiceSpeed()==-1)
			selectedSpeed=2;
		else
			selectedSpeed=getVoiceSpeed();
	
		// The label is matched against four fixed strings. A label that matches none of them
		// leaves the engine's default rate.
		String speed=arr_speed[selectedSpeed];

		if (speed.equals("بطيئ جدا")) {
			tts.setSpeechRate(RATE_VERY_SLOW);
		} else if (speed.equals("بطيئ")) {
			tts.setSpeechRate(RATE_SLOW);
		} else if (speed.equals("عادي")) {
			tts.setSpeechRate(RATE_NORMAL);
		} else if (speed.equals("سريع")) {
			tts.setSpeechRate(RATE_FAST);
		}

		// Same rule as speed: -1 means unset and maps to index 2 of arr_pitch.
		int selectedPitch=0;
		if(getVoicePitch()==-1)
			selectedPitch=2;
		else
			selectedPitch=getVoicePitch();
	
		
		// The five pitch labels map in order to 0.25, 0.5, 1.0, 1.5 and 2.0. A label that matches
		// none of them leaves the engine's default pitch.
		String pitch=arr_pitch[selectedPitch];

		if (pitch.equals("بطيئ جدا")) {
			tts.setPitch(RATE_VERY_SLOW);
		} else if (pitch.equals("بطيئ")) {
			tts.setPitch(RATE_SLOW);
		} else if (pitch.equals("عادي")) {
			tts.setPitch(RATE_NORMAL);
		} else if (pitch.equals("مرتفع")) {
			tts.setPitch(RATE_HIGH);
		} else if (pitch.equals("مرتقع جدا")) {
			tts.setPitch(RATE_VERY_HIGH);
		}
	}

	
	private boolean getCallerNameStatus() {
		return this.preferences.getBoolean("called_name_status", false);

	}
	
	private boolean getSMSStatus() {
		return this.preferences.getBoolean("sms_name_status", false);

	}
	private boolean getReadSMSStatus() {
		return this.preferences.getBoolean("read_sms_status", false);

	}

	/**
	 * The before and after texts default to empty and are re-read on every loop pass, so an edit
	 * takes effect on the next repetition.
	 */
	private String getAfterMessage() {
		return this.preferences.getString("AfterMessage","");
	}
	private String getBeforeMessage() {
		return this.preferences.getString("BeforeMessage","");
	}
	
	/**
	 * -1 is the sentinel for a value that was never stored.
	 */
	private int getVoiceSpeed() {
		return this.preferences.getInt("voice_speed",-1);
	}
	private int getVoicePitch() {
		return this.preferences.getInt("voice_pitch",-1);
	}


	/**
	 * Listens only for call-state changes and also registers a receiver for outgoing-call
	 * broadcasts.
	 */
	public void start() {
		this.tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		this.tm.listen(this.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		IntentFilter intentFilter = new IntentFilter(
				"android.intent.action.NEW_OUTGOING_CALL");
		
		this.ctx.registerReceiver(this.outgoingReceiver, intentFilter);

		if(smsNameStatus){
			this.ctx.registerReceiver(this.smsReceiver, new IntentFilter(SMS_RECEIVED));
		}
		
	}

	/**
	 * After `shutdown`, the static `tts` still refers to the shut-down engine until another
	 * `CallHelper` is constructed.
	 */
	public void stop() {
		this.tm.listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
		this.ctx.unregisterReceiver(this.outgoingReceiver);
		if(smsNameStatus){
			this.ctx.unregisterReceiver(this.smsReceiver);
			
		}
		
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}

	public class OutgoingReceiver extends BroadcastReceiver {
		public OutgoingReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		
		}
	}

	
	/**
	 * Idle and off-hook are handled the same way: either one ends a running announcement.
	 */
	private class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (CallHelper.this.myThread != null) {
					try {
						// The interrupt ends the repeat loop. `killProcess` then ends this app's
						// whole process, including the service and the speech engine.
						CallHelper.this.myThread.interrupt();
						android.os.Process
								.killProcess(android.os.Process.myPid());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:

				if (CallHelper.this.myThread != null) {
					try {
						CallHelper.this.myThread.interrupt();
						android.os.Process
								.killProcess(android.os.Process.myPid());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			case TelephonyManager.CALL_STATE_RINGING:

				// An unknown number yields a null name, and `RepeatThread` then speaks its
				// placeholder text instead.
				String contactName = getContactName(ctx, incomingNumber);

				// Each ring creates a new thread and overwrites the reference, so only the latest
				// thread is interrupted later.
				myThread = new Thread(new RepeatThread(contactName));

				try {
					myThread.start();
				} catch (Exception e) {

				}
				break;
			}
		}
	}

	/**
	 * Sets US English once the engine reports success. An unsupported or missing language is only
	 * logged, and speaking is not blocked.
	 */
	private class MyTTSListener implements TextToSpeech.OnInitListener {

		public void onInit(int status) {
			if (status == TextToSpeech.SUCCESS) {
				int result = tts.setLanguage(Locale.US);
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Log.e("TextToSpeechActivity",
							"This language is not supported");
				}
			}
		}
	}
	
	/**
	 * Speaks the message every five seconds until interrupted. `QUEUE_FLUSH` drops whatever the
	 * previous pass had not finished saying.
	 */
	private class RepeatThread implements Runnable {
		private String contactName;

		public RepeatThread(String name) {
			this.contactName = name;
		}

		public void run() {

			while (!Thread.currentThread().isInterrupted()) {

				if (this.contactName != null) {
					// For example, before text A, name B and after text C give "A B C". With both
					// texts empty, this is " B " with a space on each side.
					String msg=getBeforeMessage()+" " + this.contactName +" "+getAfterMessage();
					tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);

					
				} else {
					String msg=getBeforeMessage()+" NO NUMBER "  +getAfterMessage();
					tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);

				}
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					// sleep clears the interrupt: set it again so the loop ends
					Thread.currentThread().interrupt();
				}
			}
		}
	}
	
	
	


}
