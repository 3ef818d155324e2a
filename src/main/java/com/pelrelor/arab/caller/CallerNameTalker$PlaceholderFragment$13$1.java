/*
 * Closes the help dialog when its button is pressed; the click dismisses only the dialog it came
 * from and changes no setting.
 */
package com.pelrelor.arab.caller;

import android.content.DialogInterface;

class CallerNameTalker$PlaceholderFragment$13$1
        implements DialogInterface.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$13 outer;

    CallerNameTalker$PlaceholderFragment$13$1(CallerNameTalker$PlaceholderFragment$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK only closes the help dialog.
        dialog.dismiss();
    }
}
