package com.melnetec.superclean;

import static org.junit.Assert.assertTrue;

import android.view.View;

/** Test helper: the view a test taps is shown to the user with a width and a height. */
public final class Shown {

    private Shown() {
    }

    public static <V extends View> V shown(V view) {
        // isShown also needs every ancestor visible and the view attached to a window.
        assertTrue(view + " shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }
}
