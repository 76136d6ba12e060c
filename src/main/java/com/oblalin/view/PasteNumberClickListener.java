/*
 * Pastes a number from the clipboard into the dialplate's field. Every run of digits in the
 * clipboard text is joined, so separators and letters drop out. The cursor is placed after the
 * last digit and the field takes focus. If no digit is found, a toast asks the user to copy a
 * number first.
 */
package com.oblalin.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.oblalin.helper.WindowUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PasteNumberClickListener implements View.OnClickListener {
    private Dialplate dialplate;

    PasteNumberClickListener(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final void onClick(View v) {
        Dialplate.performHaptic(v);
        ClipboardManager clipboardManager = (ClipboardManager) dialplate.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        StringBuilder stringBuilder = new StringBuilder();

        if (clipboardManager.getText() != null) {
            // For example, "Tel: 138-0013 x5" yields the runs 138, 0013 and 5, which join to
            // 13800135.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(clipboardManager.getText());
            while (matcher.find()) {
                stringBuilder.append(matcher.group());
            }
        }
        if (stringBuilder.toString().length() > 0) {
            dialplate.numberInput.setText(stringBuilder.toString());
            dialplate.numberInput.setSelection(stringBuilder.toString().length());
            dialplate.numberInput.requestFocus();
        } else {
            WindowUtils.showToast(dialplate.getContext(), "剪切板没有号码，请先复制。");
        }
    }
}
