/*
 * Row click listener that flips btnSmsOnOff and enables or disables layReadSmsStatus to match.
 */
package com.pelrelor.arab.caller;

import android.view.View;

class CallerNameTalker$PlaceholderFragment$5
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$5(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = !fragment.btnSmsOnOff.isChecked();
        fragment.btnSmsOnOff.setChecked(isChecked);
        // This uses the new state: turning the switch off disables the content-reading row, and
        // turning it on enables it again.
        fragment.layReadSmsStatus.setEnabled(isChecked);
    }
}
