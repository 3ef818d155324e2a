/*
 * Speaks a preview of the announcement through the fragment's shared TextToSpeech: the before
 * text, a fixed sample name, then the after text.
 */
package com.pelrelor.arab.caller;

import android.speech.tts.TextToSpeech;
import android.view.View;

class CallerNameTalker$PlaceholderFragment$15
        implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallerNameTalker$PlaceholderFragment$15(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With a before text of "Call from" and an after text of "now", this gives "Call from
        // <sample name> now"; the spaces keep the three parts apart.
        String message = fragment.getBeforeMessage() + " Nadir Saleh " + fragment.getAfterMessage();
        // QUEUE_ADD: the preview is added after any speech already in progress.
        fragment.tts.speak(message, TextToSpeech.QUEUE_ADD, null);
    }
}
