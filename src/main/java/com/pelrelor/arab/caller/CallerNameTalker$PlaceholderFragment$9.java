package com.pelrelor.arab.caller;

import android.app.AlertDialog;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$9
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$9(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(fragment
                .getActivity());
        localBuilder.setTitle("تحديد سرعة الناطق");
        // no saved speed: preselect the third entry
        int i = fragment.getVoiceSpeed() == -1
                ? 2 : fragment.getVoiceSpeed();
        // The saved index is used directly as the list position.
        localBuilder.setSingleChoiceItems(fragment.arr_speed, i, new
                CallerNameTalker$PlaceholderFragment$9$1(this));
        // Cancel leaves the current speed as it is.
        localBuilder.setNegativeButton("الغاء", new CallerNameTalker$PlaceholderFragment$9$2
                (this));
        localBuilder.create().show();
    }
}
