package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$8$2
        implements View.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$8 outer;
    private final Dialog dialog;

    CallerNameTalker$PlaceholderFragment$8$2(CallerNameTalker$PlaceholderFragment$8 paramPlaceholderFragment$8, Dialog paramDialog) {
        outer = paramPlaceholderFragment$8;
        dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        // Cancel only closes the dialog. The typed text is dropped and msgBefore keeps its old
        // value.
        dialog.dismiss();
    }
}
