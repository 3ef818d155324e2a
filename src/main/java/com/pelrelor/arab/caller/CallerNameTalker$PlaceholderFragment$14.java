package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

class CallerNameTalker$PlaceholderFragment$14
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$14(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(fragment.getActivity());
        // Feature 1 is FEATURE_NO_TITLE. It has to be requested before setContentView, or the
        // window rejects it.
        dialog.getWindow().requestFeature(1);
        View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_about_app, null);
        TextView txtFeedback = (TextView) dialogView.findViewById(R.id.txtFeedback);
        // Tapping the feedback text in the about dialog starts the mail compose screen.
        txtFeedback.setOnClickListener(new CallerNameTalker$PlaceholderFragment$14$1
                (this));
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog is full width and as tall as
        // its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
