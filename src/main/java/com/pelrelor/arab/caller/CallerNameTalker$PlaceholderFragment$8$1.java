package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CallerNameTalker$PlaceholderFragment$8$1
        implements View.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$8 outer;
    private final EditText editMessage;
    private final Dialog dialog;

    CallerNameTalker$PlaceholderFragment$8$1(CallerNameTalker$PlaceholderFragment$8 outer, EditText editMessage, Dialog dialog) {
        this.outer = outer;
        this.editMessage = editMessage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Saves the text under key BeforeMessage, the key CallHelper reads. msgBefore is set as
        // well, so the next dialog is prefilled with it.
        outer.fragment.saveString("BeforeMessage", editMessage.getText
                ().toString());
        outer.fragment.msgBefore = editMessage.getText().toString();
        dialog.dismiss();
    }
}
