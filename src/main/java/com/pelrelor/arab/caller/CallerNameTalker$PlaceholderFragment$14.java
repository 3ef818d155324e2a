/*
 * Opens an untitled about dialog, built from the dialog_about_app layout and sized to full width,
 * whose txtFeedback view gets CallerNameTalker$PlaceholderFragment$14$1 to start the feedback
 * email.
 */
package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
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
        // Hiding the title bar has to be requested before setContentView, or the
        // window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a null parent, the root's own layout attributes are not applied, so the size is set
        // on the dialog window below instead.
        View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_about_app, null);
        TextView txtFeedback = dialogView.findViewById(R.id.txtFeedback);
        // The feedback listener keeps this listener as its outer reference and reaches the
        // fragment through it.
        txtFeedback.setOnClickListener(new CallerNameTalker$PlaceholderFragment$14$1
                (this));
        dialog.setContentView(dialogView);
        // The window attributes are read after setContentView and written back before show, so the
        // size is in place when the dialog first appears.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog is full width and as tall as its content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
