package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that may wrap a page of a {@link JazzyViewPager}; the page is its first child.
 */
public class OutlineContainer extends FrameLayout {

    /**
     * The only constructor takes a Context, so this frame is built in code, not inflated from XML.
     */
    public OutlineContainer(Context context) {
        super(context);
    }
}
