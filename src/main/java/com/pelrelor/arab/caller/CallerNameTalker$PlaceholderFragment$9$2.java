/*
 * Cancel handler for the speed dialog: it only dismisses, so the saved voice_speed index and the
 * current speech rate stay as they were.
 */
package com.pelrelor.arab.caller;

import android.content.DialogInterface;

class CallerNameTalker$PlaceholderFragment$9$2
        implements DialogInterface.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$9 outer;

    CallerNameTalker$PlaceholderFragment$9$2(CallerNameTalker$PlaceholderFragment$9 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
