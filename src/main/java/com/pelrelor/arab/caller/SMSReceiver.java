/*
 * Announces incoming SMS through `CallHelper`'s static speech engine. It does this only when
 * `sms_name_status` is on, and it also reads the body aloud when `read_sms_status` is on. Each
 * broadcast re-reads both preferences, rebuilds the message from its PDUs, and resolves the sender
 * to a contact name or falls back to the raw address. Speaking relies on a `CallHelper` having
 * already created `CallHelper.tts`.
 */
package com.pelrelor.arab.caller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.gsm.SmsMessage;
import android.util.Log;

import java.util.Locale;

public class SMSReceiver extends BroadcastReceiver{
	
private SharedPreferences preferences;
	boolean smsNameStatus;
	boolean smsReadStatus;
	
    String messageBody;
    String displayName;
    TextToSpeech tts;

    /**
     * Preferences are loaded on every broadcast because a receiver instance does not keep state
     * between broadcasts.
     */
    public void onReceive(Context context, Intent intent) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
		smsNameStatus=getSMSStatus();
		smsReadStatus=getReadSMSStatus();
		
		Bundle bundle = intent.getExtras();
		SmsMessage[] msgs = null;
		String str = "";         
		
		if(smsNameStatus){
			if (bundle != null)
			{
			
				// The "pdus" extra holds one raw byte array per message part. Without it, nothing
				// is announced.
				Object[] pdus = (Object[]) bundle.get("pdus");
				if (pdus == null) {
					return;
				}
				msgs = new SmsMessage[pdus.length];            
				// Several PDUs are the parts of one message: their bodies are joined in order.
				// A sender who is not a contact is named by the number.
				messageBody=" ";
				for (int i=0; i<msgs.length; i++){
					msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);                
					str += "SMS from " + msgs[i].getDisplayOriginatingAddress(); 
					displayName=msgs[i].getDisplayOriginatingAddress();               
					// Looked up once per part. With several parts, the name spoken is the one
					// resolved for the last part.
					displayName=getContactName(context,displayName);
					if(displayName==null) displayName=msgs[i].getDisplayOriginatingAddress();

					str += ":";                        
					str += "Original Address :" + msgs[i].getOriginatingAddress();
					str += "="; 
					str += msgs[i].getMessageBody().toString();
					messageBody+=msgs[i].getMessageBody().toString();  
					str += "\n";        
				}
				 // `QUEUE_FLUSH` cuts off anything the engine is already saying, including a
				 // caller announcement in progress.
				 CallHelper.tts.speak("New Message Received From  "+displayName, TextToSpeech.QUEUE_FLUSH, null);
				 
				 if(smsReadStatus){
					 // queued so the sender announcement is not cut off
					 CallHelper.tts.speak("Message say "+messageBody, TextToSpeech.QUEUE_ADD, null);
				 }
			}
		
		}
	}
	
	private boolean getSMSStatus() {
		return this.preferences.getBoolean("sms_name_status", false);

	}
	private boolean getReadSMSStatus() {
		return this.preferences.getBoolean("read_sms_status", false);

	}

	
	/**
	 * Same lookup as in `CallHelper`: it returns the first matching contact's display name, or
	 * null when no contact matches.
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
	
	
	/**
	 * Sets US English on this receiver's own `tts` field once its engine reports success, and only
	 * logs an unsupported language.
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
	
}
