/*
 * Handles the sender-name switch for new SMS: it rewrites the status label with the ON or OFF
 * suffix, saves the state under sms_name_status, and registers or unregisters the fragment's
 * saySmsReceiver on the activity.
 */
package com.pelrelor.arab.caller;

import android.widget.CompoundButton;

class CallerNameTalker$PlaceholderFragment$2
        implements CompoundButton.OnCheckedChangeListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$2(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.senderNameStatus.setText("ناطق اسم مرسل رسالة جديدة " +
                (isChecked ? CallerNameTalker.PlaceholderFragment.ON : CallerNameTalker.PlaceholderFragment.OFF));
        fragment.saveStatus("sms_name_status", isChecked);
        // The checked branch registers the receiver with smsIntentFilter and returns early, so the
        // unregister call below runs only when the switch is turned off.
        if (isChecked) {
            fragment.getActivity().registerReceiver
                    (fragment.saySmsReceiver, fragment.smsIntentFilter);
            return;
        }
        fragment.getActivity().unregisterReceiver
                (fragment.saySmsReceiver);
    }
}
