/*
 * Click listener that shows the app_help string resource in an alert dialog on the fragment's
 * activity, with one positive button handled by CallerNameTalker$PlaceholderFragment$13$1.
 */
package com.pelrelor.arab.caller;

import android.app.AlertDialog;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$13
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$13(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The builder and the resource lookup both go through the fragment, so it must be attached
        // to an activity when the click arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(fragment.getResources().getString(R.string.app_help));
        builder.setPositiveButton("موافق", new CallerNameTalker$PlaceholderFragment$13$1
                (this));
        builder.create().show();
    }
}
