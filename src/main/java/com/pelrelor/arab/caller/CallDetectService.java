package com.pelrelor.arab.caller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Announces ringing callers (and new SMS, when switched on) for as long as it runs, through a
 * CallHelper built when the service starts.
 */
public class CallDetectService extends Service {
	CallHelper callHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		callHelper = new CallHelper(this);
		callHelper.start();
	}

	@Override
	public void onDestroy() {
		callHelper.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
