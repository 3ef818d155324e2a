/*
 * OK handler for the after-message dialog: it stores the edited text under AfterMessage, copies it
 * into the fragment's msgAfter so the next dialog opens prefilled with it, then closes the dialog.
 */
package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CallerNameTalker$PlaceholderFragment$7$1
        implements View.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$7 outer;
    private final EditText editMessage;
    private final Dialog dialog;

    CallerNameTalker$PlaceholderFragment$7$1(CallerNameTalker$PlaceholderFragment$7 outer, EditText editMessage, Dialog dialog) {
        this.outer = outer;
        this.editMessage = editMessage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        outer.fragment.saveString("AfterMessage", editMessage.getText
                ().toString());
        outer.fragment.msgAfter = editMessage.getText().toString();
        dialog.dismiss();
    }
}
