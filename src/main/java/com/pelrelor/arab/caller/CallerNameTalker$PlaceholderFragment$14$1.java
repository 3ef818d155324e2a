/*
 * Opens an email compose screen when the feedback text in the about dialog from
 * CallerNameTalker$PlaceholderFragment$14 is clicked, prefilled with one recipient, a fixed
 * subject and an empty body.
 */
package com.pelrelor.arab.caller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$14$1
        implements View.OnClickListener {
    final CallerNameTalker$PlaceholderFragment$14 outer;

    CallerNameTalker$PlaceholderFragment$14$1(CallerNameTalker$PlaceholderFragment$14 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setType("plain/text");
        intent.setData(Uri.parse("feedback@developer.example"));
        // Setting the package and class makes the intent explicit, so it resolves only to that one
        // compose activity instead of offering a chooser.
        intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // The recipient extra takes an array of addresses, here with a single entry.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@developer.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "تقييم تطبيق الرنة باسم المتصل");
        intent.putExtra("android.intent.extra.TEXT", "");
        outer.fragment.startActivity(intent);
    }
}
