package com.hanks.htextview.rainbow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the htextview-rainbow library, which no registry serves: a plain TextView,
 * without the rainbow animation.
 */
public class RainbowTextView extends TextView {

    public RainbowTextView(Context context, AttributeSet attrs) {
        // Rainbow attributes set in a layout are ignored here, whereas the library reads them for
        // its colours.
        super(context, attrs);
    }
}
