package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * A ViewPager that keeps the page object of each position, so that the adapter can find the
 * page's view again by position.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    /**
     * Entries are overwritten by position and never removed, so a position may keep the object of
     * a page that is gone; findViewFromObject then matches no child and returns null.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Standard, the only effect, is ViewPager's own slide, so there is nothing to apply.
     */
    public void setTransitionEffect(TransitionEffect effect) {
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * @return the child that shows the page object registered for position, or null when that
     * page is not attached.
     */
    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        // The loop does not run when no object is registered for the position.
        for (int i = 0; obj != null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An adapter must be set before any object is registered.
            if (getAdapter().isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }
}
