/*
 * Opens a single-choice list of the fragment's arr_speed labels with the saved speed preselected.
 * A tap goes to CallerNameTalker$PlaceholderFragment$9$1, which applies and saves the choice and
 * closes the list; Cancel goes to CallerNameTalker$PlaceholderFragment$9$2.
 */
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
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment
                .getActivity());
        // Example: on first use getVoiceSpeed returns -1 and item 2 is checked; once the tap
        // handler has saved 1, item 1 is checked.
        builder.setTitle("تحديد سرعة الناطق");
        // no saved speed: preselect the third entry
        int checkedItem = fragment.getVoiceSpeed() == -1
                ? 2 : fragment.getVoiceSpeed();
        // The saved index is used directly as the list position.
        builder.setSingleChoiceItems(fragment.arr_speed, checkedItem, new
                CallerNameTalker$PlaceholderFragment$9$1(this));
        builder.setNegativeButton("الغاء", new CallerNameTalker$PlaceholderFragment$9$2
                (this));
        builder.create().show();
    }
}
