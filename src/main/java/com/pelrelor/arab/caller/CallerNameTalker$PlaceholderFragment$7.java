/*
 * Opens a translucent, untitled dialog for editing the after message, prefilled with
 * fragment.msgAfter. OK goes to CallerNameTalker$PlaceholderFragment$7$1, which saves the text and
 * updates msgAfter; Cancel goes to CallerNameTalker$PlaceholderFragment$7$2, which only dismisses.
 */
package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
        Dialog dialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Translucent);
        // Hiding the title bar must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View dialogView;
        // The white theme gets its own layout, and both layouts must define btnOk, btnCancel and
        // txtMessage, because the lookups below assume them.
        if (CallerNameTalker.SELECTED_THEME == CallerNameTalker.WHITE_THEME) {
            dialogView = inflater.inflate(R.layout.dialog_enter_message_white, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_enter_message, null);
        }
        dialog.setContentView(dialogView);
        Button btnOk = dialogView.findViewById(R.id.btnOk);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        EditText editMessage = dialogView.findViewById(R.id.txtMessage);
        // The prefill comes from the in-memory msgAfter, which the OK handler updates, so a saved
        // edit reappears the next time the dialog opens.
        editMessage.setText(fragment.msgAfter);
        // Both handlers get this same dialog so either one can close it; OK also gets the EditText
        // so it reads the text at the moment of the click.
        btnOk.setOnClickListener(new CallerNameTalker$PlaceholderFragment$7$1(this,
                editMessage, dialog));
        btnCancel.setOnClickListener(new CallerNameTalker$PlaceholderFragment$7$2(this, dialog));
        dialog.show();
    }
}
