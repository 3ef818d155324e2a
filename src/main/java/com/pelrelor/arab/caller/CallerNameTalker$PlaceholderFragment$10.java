package com.pelrelor.arab.caller;

import android.app.AlertDialog;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$10
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$10(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment
                .getActivity());
        builder.setTitle("تحديد طبقة صوت الناطق");
        // no saved pitch: preselect the third entry, as CallHelper does
        int checkedItem = fragment.getVoicePitch() == -1
                ? 2 : fragment.getVoicePitch();
        builder.setSingleChoiceItems(fragment.arr_pitch, checkedItem, new
                CallerNameTalker$PlaceholderFragment$10$1(this));
        // Cancel only closes the chooser, leaving the current pitch as it is.
        builder.setNegativeButton("الغاء", null);
        builder.create().show();
    }
}
