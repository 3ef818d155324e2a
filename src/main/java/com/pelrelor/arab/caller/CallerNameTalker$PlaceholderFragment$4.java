/*
 * Row click listener that flips btnDetectOnOff, so tapping the row works like tapping the switch,
 * and the switch's check-change listener, if set, then runs.
 */
package com.pelrelor.arab.caller;

import android.view.View;

class CallerNameTalker$PlaceholderFragment$4
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$4(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.btnDetectOnOff.setChecked(!fragment.btnDetectOnOff.isChecked());
    }
}
