/*
 * Handles a tap in the speech-speed list: it shows a toast with the chosen label, saves the index
 * under voice_speed, sets the matching TextToSpeech rate, and restarts detection if it is on.
 */
package com.pelrelor.arab.caller;

import android.content.DialogInterface;
import android.widget.Toast;

class CallerNameTalker$PlaceholderFragment$9$1
        implements DialogInterface.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$9 outer;

    CallerNameTalker$PlaceholderFragment$9$1(CallerNameTalker$PlaceholderFragment$9 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(outer.fragment.getActivity(), "تم تحديد سرعة الناطق الى : " +
                outer.fragment.arr_speed[which], Toast.LENGTH_SHORT).show();
        // The position is saved, not the label; CallerNameTalker$PlaceholderFragment$9 uses it as
        // the preselected item, so picking item 0 leaves item 0 checked next time.
        outer.fragment.saveInt("voice_speed", which);
        String speed = outer.fragment.arr_speed[which];
        // The rate is picked by comparing the label with four fixed strings; a label that matches
        // none of them leaves the current rate unchanged.
        if (speed.equals("\u0628\u0637\u064a\u0626 \u062c\u062f\u0627")) {
            outer.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_VERY_SLOW);
        } else if (speed.equals("\u0628\u0637\u064a\u0626")) {
            outer.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_SLOW);
        } else if (speed.equals("عادي")) {
            outer.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_NORMAL);
        } else if (speed.equals("سريع")) {
            outer.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_FAST);
        }
        // restart detection so the new speech rate takes effect
        if (outer.fragment.btnDetectOnOff.isChecked()) {
            // Each call changes the state, so a check-change listener on the switch, if set, runs
            // once for off and once for on.
            outer.fragment.btnDetectOnOff.setChecked(false);
            outer.fragment.btnDetectOnOff.setChecked(true);
        }
        dialog.dismiss();
    }
}
