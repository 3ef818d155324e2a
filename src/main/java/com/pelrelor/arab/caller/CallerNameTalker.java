/*
 * Hosts the settings screen: the activity picks its theme and adds one PlaceholderFragment. The
 * fragment reads SharedPreferences into its switches and labels, and each tap goes to a listener
 * object. Those listeners write flags, texts and speed or pitch indexes back through saveStatus,
 * saveString and saveInt, and start or stop CallDetectService. They speak through the fragment's
 * own TextToSpeech engine, which lives from the fragment's onCreate to its onDestroy.
 */
package com.pelrelor.arab.caller;

import android.app.Activity;
import android.app.Fragment;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

/** The settings screen. */
public class CallerNameTalker extends Activity {
	public static final int WHITE_THEME = 1;
	// The theme set by onCreate; the message dialogs pick their layout by it.
	public static int SELECTED_THEME = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Holo Light only on API levels above 11, as on the home screen.
		if (Build.VERSION.SDK_INT > 11) {
			setTheme(android.R.style.Theme_Holo_Light);
			// The field is static, so it keeps WHITE_THEME for dialogs opened later in the
			// process; on API 11 and below it stays 0.
			SELECTED_THEME = WHITE_THEME;
		}
		super.onCreate(savedInstanceState);
		// After a configuration change the FragmentManager restores the fragment itself, so adding
		// one here as well would stack a second copy over the first.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new PlaceholderFragment()).commit();
		}
	}

	/**
	 * Holds the settings' views and state; each listener is a CallerNameTalker$PlaceholderFragment$N
	 * class of its own.
	 */
	public static class PlaceholderFragment extends Fragment {
		static final String ON = "مشغل";
		static final String OFF = "غير مشغل";

		/**
		 * In TextToSpeech 1.0 is normal, and setPitch and setSpeechRate keep values as hundredths,
		 * so RATE_HIGH becomes 150, as the pitch test reads back.
		 */
		static final float RATE_VERY_SLOW = 0.25f;
		static final float RATE_SLOW = 0.5f;
		static final float RATE_NORMAL = 1.0f;
		static final float RATE_FAST = 2.0f;
		static final float RATE_HIGH = 1.5f;
		static final float RATE_VERY_HIGH = 2.0f;

		SharedPreferences preferences;
		TextView detectStatus, senderNameStatus, readSMSStatus;
		CompoundButton btnDetectOnOff, btnSmsOnOff, btnSMSContOnOff;
		View layReadSmsStatus;
		/**
		 * A field, so the SMS switch's listener can unregister the same object it registered; the
		 * tests check this through the application's receiver list.
		 */
		SMSReceiver saySmsReceiver = new SMSReceiver();
		IntentFilter smsIntentFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		/**
		 * Read once in onCreateView; the after-text test shows msgAfter following a newly saved
		 * text without the view being rebuilt.
		 */
		String msgBefore, msgAfter;
		/**
		 * The choosers save the picked position, not the label, so reordering these resource
		 * arrays changes what stored indexes mean, both here and in CallHelper.
		 */
		String arr_speed[];
		String arr_pitch[];
		TextToSpeech tts;

		public PlaceholderFragment() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// made here and shut down in onDestroy, once for the fragment's life
			tts = new TextToSpeech(getActivity(), null);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.fragment_caller_name_talker,
					container, false);
			preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
			arr_speed = getResources().getStringArray(R.array.arr_speed);
			arr_pitch = getResources().getStringArray(R.array.arr_pitch);
			msgBefore = getBeforeMessage();
			msgAfter = getAfterMessage();

			detectStatus = rootView.findViewById(R.id.txtDetectStatus);
			senderNameStatus = rootView.findViewById(R.id.txtSenderNameStatus);
			readSMSStatus = rootView.findViewById(R.id.txtReadSmsStatus);
			btnDetectOnOff = rootView.findViewById(R.id.btnDetectOnOff);
			btnSmsOnOff = rootView.findViewById(R.id.btnSmsOnOff);
			btnSMSContOnOff = rootView.findViewById(R.id.btnSMSContOnOff);
			layReadSmsStatus = rootView.findViewById(R.id.layReadSmsStatus);

			btnDetectOnOff.setOnCheckedChangeListener(new CallerNameTalker$PlaceholderFragment$1(this));
			btnSmsOnOff.setOnCheckedChangeListener(new CallerNameTalker$PlaceholderFragment$2(this));
			btnSMSContOnOff.setOnCheckedChangeListener(new CallerNameTalker$PlaceholderFragment$3(this));
			// Set after the listeners, so a switch saved on shows its label and, for SMS, has
			// saySmsReceiver registered, as when it is turned on here.
			btnDetectOnOff.setChecked(preferences.getBoolean("called_name_status", false));
			btnSmsOnOff.setChecked(preferences.getBoolean("sms_name_status", false));
			btnSMSContOnOff.setChecked(preferences.getBoolean("read_sms_status", false));
			// The read-content row is usable only while SMS announcing is on; from then on the SMS
			// switch's listener keeps it in step.
			layReadSmsStatus.setEnabled(btnSmsOnOff.isChecked());

			// The row listeners flip their switches, as the tests show for detection and SMS; the
			// buttons below open dialogs or speak the preview.
			rootView.findViewById(R.id.layDetectStatus).setOnClickListener(new CallerNameTalker$PlaceholderFragment$4(this));
			rootView.findViewById(R.id.laySmsStatus).setOnClickListener(new CallerNameTalker$PlaceholderFragment$5(this));
			layReadSmsStatus.setOnClickListener(new CallerNameTalker$PlaceholderFragment$6(this));
			rootView.findViewById(R.id.btnAfterMessage).setOnClickListener(new CallerNameTalker$PlaceholderFragment$7(this));
			rootView.findViewById(R.id.btnBeforeMessage).setOnClickListener(new CallerNameTalker$PlaceholderFragment$8(this));
			rootView.findViewById(R.id.btnSpeed).setOnClickListener(new CallerNameTalker$PlaceholderFragment$9(this));
			rootView.findViewById(R.id.btnPitch).setOnClickListener(new CallerNameTalker$PlaceholderFragment$10(this));
			rootView.findViewById(R.id.btnHelp).setOnClickListener(new CallerNameTalker$PlaceholderFragment$13(this));
			rootView.findViewById(R.id.btnAbout).setOnClickListener(new CallerNameTalker$PlaceholderFragment$14(this));
			rootView.findViewById(R.id.btnTest).setOnClickListener(new CallerNameTalker$PlaceholderFragment$15(this));
			return rootView;
		}

		@Override
		public void onDestroy() {
			// The engine is shut down in onDestroy rather than onDestroyView, so it survives view
			// rebuilds, when onCreateView runs again but onCreate does not.
			tts.shutdown();
			super.onDestroy();
		}

		/**
		 * commit writes synchronously, so a service started right after a change already sees the
		 * new value.
		 */
		void saveStatus(String key, boolean value) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean(key, value);
			edit.commit();
		}

		void saveString(String key, String value) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(key, value);
			edit.commit();
		}

		void saveInt(String key, int value) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putInt(key, value);
			edit.commit();
		}

		String getBeforeMessage() {
			return preferences.getString("BeforeMessage", "");
		}

		String getAfterMessage() {
			return preferences.getString("AfterMessage", "");
		}

		/**
		 * -1 means never chosen. The speed and pitch choosers then preselect index 2, and a
		 * service built with no saved value speaks at normal rate and pitch, as the service test
		 * checks.
		 */
		int getVoiceSpeed() {
			return preferences.getInt("voice_speed", -1);
		}

		int getVoicePitch() {
			return preferences.getInt("voice_pitch", -1);
		}
	}

}
