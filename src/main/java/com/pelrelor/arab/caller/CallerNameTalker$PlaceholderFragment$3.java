/*
 * Handles the SMS content-reading switch: it rewrites the readSMSStatus label with the ON or OFF
 * suffix and saves the state under read_sms_status.
 */
package com.pelrelor.arab.caller;

import android.widget.CompoundButton;

class CallerNameTalker$PlaceholderFragment$3
        implements CompoundButton.OnCheckedChangeListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$3(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.readSMSStatus.setText("قارئ محتوى رسالة جديدة " +
                (isChecked ? CallerNameTalker.PlaceholderFragment.ON : CallerNameTalker.PlaceholderFragment.OFF));
        // Unlike the sender-name switch, this one registers no receiver, so the saved flag and the
        // label are its only effects.
        fragment.saveStatus("read_sms_status", isChecked);
    }
}
