package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class CallerNameTalker$PlaceholderFragment$7
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$7(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Editor for the suffix spoken after the name. The layout variant follows the selected
        // theme, so the dialog matches the rest of the screen.
        Dialog localDialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Translucent);
        // Feature 1 hides the title bar and must be requested before setContentView.
        localDialog.requestWindowFeature(1);
        LayoutInflater localLayoutInflater = fragment.getActivity().getLayoutInflater();
        View localView2;
        if (CallerNameTalker.SELECTED_THEME == CallerNameTalker.WHITE_THEME) {
            localView2 = localLayoutInflater.inflate(R.layout.dialog_enter_message_white, null);
        } else {
            localView2 = localLayoutInflater.inflate(R.layout.dialog_enter_message, null);
        }
        localDialog.setContentView(localView2);
        Button localButton1 = (Button) localView2.findViewById(R.id.btnOk);
        Button localButton2 = (Button) localView2.findViewById(R.id.btnCancel);
        EditText localEditText = (EditText) localView2.findViewById(R.id.txtMessage);
        // Prefilled with the current suffix, so pressing OK without edits keeps it unchanged.
        localEditText.setText(fragment.msgAfter);
        // Both buttons hold a reference to this dialog so they can dismiss it themselves.
        localButton1.setOnClickListener(new CallerNameTalker$PlaceholderFragment$7$1(this,
                localEditText, localDialog));
        localButton2.setOnClickListener(new CallerNameTalker$PlaceholderFragment$7$2(this, localDialog));
        localDialog.show();
    }
}
