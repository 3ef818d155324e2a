/*
 * Handles a pick in the pitch chooser that CallerNameTalker$PlaceholderFragment$10 opens. It shows
 * the chosen label in a toast, stores its index and applies the matching pitch to the settings
 * screen's own speech engine. When caller detection is on, it also restarts CallDetectService, so
 * the next announcement uses the stored index.
 */
package com.pelrelor.arab.caller;

import android.content.DialogInterface;
import android.widget.Toast;

class CallerNameTalker$PlaceholderFragment$10$1
        implements DialogInterface.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$10 outer;

    CallerNameTalker$PlaceholderFragment$10$1(CallerNameTalker$PlaceholderFragment$10 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index into arr_pitch, saved as voice_pitch for CallHelper.
        Toast.makeText(outer.fragment.getActivity(), "تم تحديد طبقة صوت الناطق الى : " +
                outer.fragment.arr_pitch[which], Toast.LENGTH_SHORT).show();
        outer.fragment.saveInt("voice_pitch", which);
        // A label that matches none of the five comparisons leaves the engine's pitch as it was,
        // though its index has still been saved above.
        String pitch = outer.fragment.arr_pitch[which];
        // The pitch is picked by comparing label text, with the labels CallHelper compares.
        if (pitch.equals("بطيئ جدا")) {
            outer.fragment.tts.setPitch(CallerNameTalker.PlaceholderFragment.RATE_VERY_SLOW);
        } else if (pitch.equals("بطيئ")) {
            outer.fragment.tts.setPitch(CallerNameTalker.PlaceholderFragment.RATE_SLOW);
        } else if (pitch.equals("عادي")) {
            outer.fragment.tts.setPitch(CallerNameTalker.PlaceholderFragment.RATE_NORMAL);
        } else if (pitch.equals("مرتفع")) {
            outer.fragment.tts.setPitch(CallerNameTalker.PlaceholderFragment.RATE_HIGH);
        } else if (pitch.equals("مرتقع جدا")) {
            outer.fragment.tts.setPitch(CallerNameTalker.PlaceholderFragment.RATE_VERY_HIGH);
        }
        // restart detection so the new pitch takes effect
        if (outer.fragment.btnDetectOnOff.isChecked()) {
            // Turning the switch off and then on runs CallerNameTalker$PlaceholderFragment$1
            // twice: stopService, then startService, so the new service builds a fresh CallHelper.
            outer.fragment.btnDetectOnOff.setChecked(false);
            outer.fragment.btnDetectOnOff.setChecked(true);
        }
        dialog.dismiss();
    }
}
