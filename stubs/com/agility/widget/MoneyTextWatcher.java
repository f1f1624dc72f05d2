// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.text.Editable;

/**
 * Keeps an amount well-formed as it is typed: ".5" becomes "0.5", "05" becomes "5", and at most two
 * digits stay after the point.
 */
public class MoneyTextWatcher extends SimpleTextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        }
    }
}
