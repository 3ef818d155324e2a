/*
 * Cancel handler for the after-message dialog: it only dismisses, so msgAfter and the stored
 * AfterMessage value keep their previous contents.
 */
package com.pelrelor.arab.caller;

import android.app.Dialog;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$7$2
        implements View.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$7 outer;
    private final Dialog dialog;

    CallerNameTalker$PlaceholderFragment$7$2(CallerNameTalker$PlaceholderFragment$7 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
