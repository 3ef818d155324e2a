/*
 * Row click listener that flips btnSMSContOnOff, so tapping the row has the same effect as tapping
 * the switch itself.
 */
package com.pelrelor.arab.caller;

import android.view.View;

class CallerNameTalker$PlaceholderFragment$6
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$6(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.btnSMSContOnOff.setChecked(!fragment.btnSMSContOnOff.isChecked());
    }
}
