/*
 * Base RelativeLayout subclass constructed with a null context. It adds no behavior of its own.
 */
package com.oblalin.view;

import android.widget.RelativeLayout;

public class AbstractPage extends RelativeLayout {

    protected AbstractPage() {
        super(null);
    }

}
