/*
 * Passes a CompoundButton, its list position and an option string to the implementer.
 */
package com.tech.nletmulti.interfaces;

import android.widget.CompoundButton;

public interface QuestionRadioButtonInterface {
    void getQuestionRadioPosition(CompoundButton buttonView, int position, String opt);
}
