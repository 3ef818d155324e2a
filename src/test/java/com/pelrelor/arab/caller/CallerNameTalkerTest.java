/*
 * Drives the settings screen as a user would. open reaches it through the home screen's settings
 * text; the tests click rows and buttons and find dialogs through Robolectric's shadows. Results
 * are read from the default SharedPreferences, the fragment's fields, its TextToSpeech parameters
 * and the services and activities the screen started or stopped. open, enterText and param are
 * shared with CallDetectServiceTest, which uses them to save texts before a call and to read
 * engine parameters.
 */
package com.pelrelor.arab.caller;

import static com.pelrelor.arab.caller.MainActivityTest.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallerNameTalkerTest {

	/** Opens the settings screen from the home screen's settings text. */
	static CallerNameTalker open() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		home.findViewById(R.id.btnSettings).performClick();
		// The next started activity is the settings screen, and reusing its intent starts
		// CallerNameTalker as the real navigation would.
		Intent intent = shadowOf(home).getNextStartedActivity();
		// setup runs create, start and resume, so the fragment is added and onCreateView has wired
		// the rows before any click.
		return Robolectric.buildActivity(CallerNameTalker.class, intent).setup().get();
	}

	static CallerNameTalker.PlaceholderFragment fragment(CallerNameTalker screen) {
		// The activity adds its fragment at android.R.id.content, so a lookup by that id returns
		// that one instance.
		return (CallerNameTalker.PlaceholderFragment) screen.getFragmentManager()
				.findFragmentById(android.R.id.content);
	}

	/** Opens a text dialog with its row's button, types the text and closes it with okOrCancel. */
	static void enterText(CallerNameTalker screen, int button, String text, int okOrCancel) {
		screen.findViewById(button).performClick();
		// The dialog the click just opened is the latest one shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txtMessage)).setText(text);
		dialog.findViewById(okOrCancel).performClick();
		// OK and Cancel must both dismiss the dialog; each caller then checks whether the text was
		// saved.
		assertTrue(shadowOf(dialog).hasBeenDismissed());
	}

	/** A parameter that the speech engine speaks with, as setSpeechRate and setPitch keep it. */
	static int param(TextToSpeech tts, String key) {
		// setSpeechRate and setPitch store hundredths in the engine's private mParams bundle, so a
		// rate of 2.0 reads back as 200.
		return ReflectionHelpers.<Bundle>getField(tts, "mParams").getInt(key);
	}

	private static boolean registered(BroadcastReceiver receiver) {
		// Matches by identity, because the fragment must register and later unregister this very
		// receiver object.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (w.broadcastReceiver == receiver)
				return true;
		return false;
	}

	private static String text(CallerNameTalker screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String serviceClass(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void callerNameRowSavesTheFlagAndStartsOrStopsTheService() {
		CallerNameTalker screen = open();
		// Clicking the row flips its switch, and the switch's listener saves the flag, relabels
		// the row and starts the service.
		screen.findViewById(R.id.layDetectStatus).performClick();
		assertTrue(preferences().getBoolean("called_name_status", false));
		assertEquals("ناطق اسم المتصل مشغل", text(screen, R.id.txtDetectStatus));
		assertEquals(CallDetectService.class.getName(), serviceClass(shadowOf(screen).getNextStartedService()));

		screen.findViewById(R.id.layDetectStatus).performClick();
		assertFalse(preferences().getBoolean("called_name_status", true));
		// The second click stops the same service component instead of starting another.
		assertEquals(CallDetectService.class.getName(), serviceClass(shadowOf(screen).getNextStoppedService()));
	}

	@Test
	public void smsSenderRowSavesTheFlagRegistersTheReceiverAndEnablesTheReadRow() {
		CallerNameTalker screen = open();
		CallerNameTalker.PlaceholderFragment fragment = fragment(screen);
		View readRow = screen.findViewById(R.id.layReadSmsStatus);
		// SMS announcing is off by default, so the read-content row starts disabled.
		assertFalse(readRow.isEnabled());

		screen.findViewById(R.id.laySmsStatus).performClick();
		assertTrue(preferences().getBoolean("sms_name_status", false));
		assertTrue(registered(fragment.saySmsReceiver));
		assertTrue(readRow.isEnabled());

		screen.findViewById(R.id.laySmsStatus).performClick();
		assertFalse(preferences().getBoolean("sms_name_status", true));
		assertFalse(registered(fragment.saySmsReceiver));
		assertFalse(readRow.isEnabled());
	}

	@Test
	public void screenOpenedWithSmsOnCanTurnItOff() {
		// With the flag saved on, opening the screen registers the receiver through the switch's
		// listener, so the first click has a registration to remove.
		preferences().edit().putBoolean("sms_name_status", true).commit();
		CallerNameTalker screen = open();
		assertTrue(screen.findViewById(R.id.layReadSmsStatus).isEnabled());
		screen.findViewById(R.id.laySmsStatus).performClick();
		assertFalse(registered(fragment(screen).saySmsReceiver));
	}

	@Test
	public void smsContentRowSavesTheFlag() {
		CallerNameTalker screen = open();
		// The read row becomes enabled only after SMS announcing is turned on.
		screen.findViewById(R.id.laySmsStatus).performClick();
		screen.findViewById(R.id.layReadSmsStatus).performClick();
		assertTrue(preferences().getBoolean("read_sms_status", false));
		assertEquals("قارئ محتوى رسالة جديدة مشغل", text(screen, R.id.txtReadSmsStatus));
	}

	@Test
	public void textBeforeTheNameIsSavedByOkAndKeptByCancel() {
		CallerNameTalker screen = open();
		enterText(screen, R.id.btnBeforeMessage, "المتصل", R.id.btnOk);
		assertEquals("المتصل", preferences().getString("BeforeMessage", null));

		screen.findViewById(R.id.btnBeforeMessage).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Reopening the dialog shows the saved text, not an empty field.
		assertEquals("المتصل", ((EditText) dialog.findViewById(R.id.txtMessage)).getText().toString());
		dialog.findViewById(R.id.btnCancel).performClick();

		enterText(screen, R.id.btnBeforeMessage, "غيره", R.id.btnCancel);
		assertEquals("المتصل", preferences().getString("BeforeMessage", null));
	}

	@Test
	public void textAfterTheNameIsSavedByOkAndKeptByCancel() {
		CallerNameTalker screen = open();
		enterText(screen, R.id.btnAfterMessage, "يتصل بك", R.id.btnOk);
		enterText(screen, R.id.btnAfterMessage, "غيره", R.id.btnCancel);
		assertEquals("يتصل بك", preferences().getString("AfterMessage", null));
		// The fragment's own copy changes too, without the screen being rebuilt.
		assertEquals("يتصل بك", fragment(screen).msgAfter);
	}

	@Test
	public void speedChooserSavesTheIndexAppliesItAndRestartsDetection() {
		CallerNameTalker screen = open();
		// Detection is turned on first, so choosing a speed has a running service to restart. The
		// started list is then cleared, so only the restart is seen.
		screen.findViewById(R.id.layDetectStatus).performClick();
		shadowOf(screen).clearStartedServices();

		screen.findViewById(R.id.btnSpeed).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Nothing is saved yet, so the chooser preselects the third entry.
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		// Position 3 is saved as 3 and its label goes into the toast. The engine gets rate 2.0,
		// read back as 200, and then CallDetectService is stopped and started.
		shadowOf(dialog).clickOnItem(3);
		assertEquals(3, preferences().getInt("voice_speed", 0));
		assertEquals("تم تحديد سرعة الناطق الى : سريع", ShadowToast.getTextOfLatestToast());
		assertEquals(200, param(fragment(screen).tts, TextToSpeech.Engine.KEY_PARAM_RATE));
		assertEquals(CallDetectService.class.getName(), serviceClass(shadowOf(screen).getNextStoppedService()));
		assertEquals(CallDetectService.class.getName(), serviceClass(shadowOf(screen).getNextStartedService()));

		screen.findViewById(R.id.btnSpeed).performClick();
		// The chooser reopens on the saved index.
		assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void pitchChooserSavesTheIndexAndAppliesIt() {
		CallerNameTalker screen = open();
		screen.findViewById(R.id.btnPitch).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		// Position 3 is the raised pitch, RATE_HIGH 1.5, which reads back as 150.
		shadowOf(dialog).clickOnItem(3);
		assertEquals(3, preferences().getInt("voice_pitch", 0));
		assertEquals("تم تحديد طبقة صوت الناطق الى : مرتفع", ShadowToast.getTextOfLatestToast());
		assertEquals(150, param(fragment(screen).tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
	}

	@Test
	public void helpDialogShowsTheHelpText() {
		CallerNameTalker screen = open();
		screen.findViewById(R.id.btnHelp).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.app_help), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog's button dismisses through a posted message, so the main looper is run
		// before the dismissal is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(dialog).hasBeenDismissed());
	}

	@Test
	public void aboutDialogsFeedbackOpensMailCompose() {
		CallerNameTalker screen = open();
		screen.findViewById(R.id.btnAbout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.txtFeedback).performClick();
		Intent mail = shadowOf(screen).getNextStartedActivity();
		// The feedback text opens a mail compose activity, with the feedback address as the first
		// recipient.
		assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
		assertEquals("feedback@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void previewSpeaksTheSampleNameBetweenTheSavedTexts() {
		CallerNameTalker screen = open();
		enterText(screen, R.id.btnBeforeMessage, "المتصل", R.id.btnOk);
		enterText(screen, R.id.btnAfterMessage, "يتصل بك", R.id.btnOk);
		screen.findViewById(R.id.btnTest).performClick();
		// The preview speaks a fixed sample name between the two saved texts, joined by single
		// spaces.
		assertEquals("المتصل Nadir Saleh يتصل بك", shadowOf(fragment(screen).tts).getLastSpokenText());
	}
}
