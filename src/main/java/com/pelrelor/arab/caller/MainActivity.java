/*
 * Shows an on/off switch for caller-name announcements that is kept in the `called_name_status`
 * preference. Tapping the status label flips the preference, swaps the label text and background,
 * and starts or stops `CallDetectService`. The settings button opens `CallerNameTalker`.
 * `onResume` re-reads the preference, so a change made elsewhere shows when the user returns.
 */
package com.pelrelor.arab.caller;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class MainActivity extends Activity {
	TextView txtLogo, txtInfo, btnSettings;
	Typeface typefaceBold, typefaceRegular;
	TextView txtStatus;
	SharedPreferences preferences;
	boolean callerNameStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before `setContentView`, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 11)
			setTheme(android.R.style.Theme_Holo_Light);
		setContentView(R.layout.activity_splash);

		
		// Fonts are loaded from the assets folder. A missing file throws here and stops the
		// activity from starting.
		typefaceBold = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		callerNameStatus = getCallerNameStatus();
		txtStatus = findViewById(R.id.txtStatus);
		txtLogo = findViewById(R.id.txtLogo);
		txtInfo = findViewById(R.id.txtInfo);
        txtLogo.setTypeface(typefaceBold);
        txtInfo.setTypeface(typefaceBold);
		
		
		btnSettings = findViewById(R.id.btnSettings);

		if (callerNameStatus) {
			txtStatus.setText("مشغل");
			txtStatus
					.setBackgroundResource(R.drawable.status_button_white_circle_on);
		} else {
			txtStatus.setText("غير مشغل");
			txtStatus
					.setBackgroundResource(R.drawable.status_button_white_circle_off);

		}

		// The preference is written with a synchronous `commit` before the service is started or
		// stopped, so the stored state and the service change together.
		txtStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(MainActivity.this,
						CallDetectService.class);
				if (callerNameStatus) {
					callerNameStatus = false;
					saveBoolean("called_name_status", callerNameStatus);
					txtStatus.setText("غير مشغل");
					txtStatus
							.setBackgroundResource(R.drawable.status_button_white_circle_off);
					stopService(i);

				} else {
					callerNameStatus = true;
					saveBoolean("called_name_status", callerNameStatus);
					txtStatus.setText("مشغل");
					txtStatus
							.setBackgroundResource(R.drawable.status_button_white_circle_on);
					startService(i);
				}

			}
		});

		btnSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(MainActivity.this, CallerNameTalker.class);
				MainActivity.this.startActivity(i);
			}
		});

	}

	private boolean getCallerNameStatus() {
		return this.preferences.getBoolean("called_name_status", false);

	}

	/**
	 * `commit` writes to disk on the calling thread and blocks until done. Its success flag is
	 * ignored.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-read here because another screen may have changed the preference since `onCreate`.
		callerNameStatus = getCallerNameStatus();

		if (callerNameStatus) {
			txtStatus.setText("مشغل");
			txtStatus
					.setBackgroundResource(R.drawable.status_button_white_circle_on);
		} else {
			txtStatus.setText("غير مشغل");
			txtStatus
					.setBackgroundResource(R.drawable.status_button_white_circle_off);

		}

	}

}
