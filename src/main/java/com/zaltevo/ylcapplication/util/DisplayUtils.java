/*
 * Decides whether a touch should dismiss the soft keyboard. On a finger-down event, both
 * hideInputWhenTouchOtherView overloads return early if the touch lands inside any exempt view.
 * Otherwise they ask isShouldHideInput whether the focused view is an EditText that the touch
 * missed, and only then hide the keyboard for that view's window. isTouchView does the hit test
 * for both steps in screen coordinates.
 */
package com.zaltevo.ylcapplication.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

public class DisplayUtils {
    /**
     * 统一隐藏输出法
     *
     * @param activity
     * @param ev
     * @param exemptViews
     */
    public static final void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> exemptViews) {
        // Only ACTION_DOWN is checked, so the moves and the lift of the same gesture never hide
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (exemptViews != null && !exemptViews.isEmpty()) {
                for (int i = 0; i < exemptViews.size(); i++) {
                    if (isTouchView(exemptViews.get(i), ev)) {
                        return;
                    }
                }
            }
            // getCurrentFocus may return null, but isShouldHideInput then returns false, so v is
            // non-null whenever getWindowToken is reached.
            View v = activity.getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 统一隐藏输出法
     *
     * @param activity
     * @param ev
     * @param exemptViews
     */
    public static final void hideInputWhenTouchOtherView(Activity activity,
                                                         MotionEvent ev, View... exemptViews) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Same exemption check as the List overload: each view is hit-tested in turn, and the
            // first hit ends the method.
            for (View view : exemptViews) {
                if (isTouchView(view, ev)) {
                    return;
                }
            }
            View v = activity.getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Edges are exclusive. For example, a view at screen position (10, 20) sized 100x50 counts as
     * touched only when 10 < rawX < 110 and 20 < rawY < 70.
     */
    public static final boolean isTouchView(View v, MotionEvent event) {
        if (v != null && event != null) {
            int[] location = new int[]{0, 0};
            // getLocationOnScreen fills the array with the view's top-left corner in screen
            // pixels, the same frame as getRawX and getRawY, unlike getX and getY.
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getRawX() > (float) left
                    && event.getRawX() < (float) right
                    && event.getRawY() > (float) top
                    && event.getRawY() < (float) bottom;
        }
        return false;
    }

    public static final boolean isShouldHideInput(View v, MotionEvent event) {
        // The instanceof test alone already rejects null; a focused EditText that the touch landed
        // inside keeps its keyboard.
        return v != null && v instanceof EditText
                && !isTouchView(v, event);
    }
}
