package com.pelrelor.arab.caller;

import android.content.Intent;
import android.widget.CompoundButton;

class CallerNameTalker$PlaceholderFragment$1
        implements CompoundButton.OnCheckedChangeListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$1(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The label and the stored flag follow the new switch state, and CallDetectService is
        // started or stopped to match, as the home screen's status circle does.
        fragment.detectStatus.setText("ناطق اسم المتصل " +
                (isChecked ? CallerNameTalker.PlaceholderFragment.ON : CallerNameTalker.PlaceholderFragment.OFF));
        fragment.saveStatus("called_name_status", isChecked);
        Intent i = new Intent(fragment.getActivity(), CallDetectService.class);
        if (isChecked) {
            fragment.getActivity().startService(i);
            return;
        }
        fragment.getActivity().stopService(i);
    }
}
