// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty methods, to override only the ones needed.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
