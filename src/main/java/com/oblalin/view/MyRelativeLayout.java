/*
 * The back-key check runs before the input method receives the key. The event is always passed on
 * to the superclass afterwards, so normal back handling still happens alongside the broadcast.
 */
package com.oblalin.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * 输入法激活时按返回键，发送关闭搜索栏的广播
 */
public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(final KeyEvent event) {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
            // The event action is not checked, so both the down and the up event of a back press
            // send the broadcast.
            if (imm.isActive() && event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent();
                intent.setAction("com.oblalin.broadcast.closeSearchBar");
                this.getContext().sendBroadcast(intent);
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
