/*
 * Formats phone-number input as it is typed. The watcher rebuilds the whole text with
 * formatMobile. When that changes anything, it counts the digits before the cursor with
 * countDigits, replaces the text, then uses cursorAfterDigits to put the cursor after the same
 * count.
 */
package com.ralvemex.xiximovie.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框格式化
 */
public class EditTextUtils {

    /**
     * 手机号输入时按 3 4 4 分组显示，如 "138 0013 8000"，最多 11 位数字
     */
    public static void formatMobileInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = formatMobile(s);
                // replace() fires afterTextChanged again; that nested call finds the text already
                // formatted and returns here, which ends the recursion.
                if (formatted.contentEquals(s)) {
                    return;
                }
                // 光标放回到它前面那些数字之后
                int digitsBeforeCursor = countDigits(s, Math.max(0, Selection.getSelectionEnd(s)));
                s.replace(0, s.length(), formatted);
                // Typing 4 after "138" gives "1384" with four digits before the cursor; the new
                // text "138 4" puts the cursor at 5, after the 4.
                Selection.setSelection(s, cursorAfterDigits(formatted, digitsBeforeCursor));
            }
        });
    }

    /**
     * 只留数字（最多 11 位），第 3、7 位后加空格
     */
    static String formatMobile(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length() && digits < 11; i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            // Spaces go before the 4th and 8th digit, so "13800138000" becomes "138 0013 8000";
            // digits past the 11th are dropped.
            if (digits == 3 || digits == 7) {
                builder.append(' ');
            }
            builder.append(c);
            digits++;
        }
        return builder.toString();
    }

    static int countDigits(CharSequence text, int end) {
        int count = 0;
        for (int i = 0; i < Math.min(end, text.length()); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * 第 digits 个数字之后的位置
     */
    static int cursorAfterDigits(String formatted, int digits) {
        int position = 0;
        for (int seen = 0; position < formatted.length() && seen < digits; position++) {
            if (formatted.charAt(position) != ' ') {
                seen++;
            }
        }
        return position;
    }
}
