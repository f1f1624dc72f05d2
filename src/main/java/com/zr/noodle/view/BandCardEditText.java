/*
 * Keeps the field formatted as a card number while the user types. After each edit the watcher
 * strips everything but digits and rewrites the text with a space before every fourth digit.
 * getBankCardText reads the number back with the spaces removed.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Bank card number field: digits only, shown in groups of four ("6222 0212 3456 7890").
 */
public class BandCardEditText extends AppCompatEditText {
    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The space is in the accepted set next to the digits, matching the separators the watcher
        // writes into the text.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds from the digits alone, so spaces the user typed or deleted never count.
                // For example, "62220" or "6222 0" both become "6222 0".
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Editable.replace fires this watcher again. On that second pass the text already
                // equals its grouped form, so this check ends the recursion.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }

    /** The card number without the spaces. */
    public String getBankCardText() {
        // A null Editable yields "" rather than failing.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
