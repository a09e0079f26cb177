package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that survives being detached. On some devices ViewFlipper.onDetachedFromWindow
 * throws IllegalArgumentException (a receiver that was never registered is unregistered); this
 * class swallows that exception and makes sure the flipping stops.
 */
public class AViewFlipper extends ViewFlipper {

    public AViewFlipper(Context context) {
        super(context);
    }

    public AViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // The view is going away anyway: ignore the failed unregister.
        }
        // Whether or not super got that far, no more flips are scheduled for a detached view.
        stopFlipping();
    }
}
