/*
 * A ViewFlipper subclass that adds nothing: both constructors pass straight to ViewFlipper, so it
 * flips children exactly as the stock widget does.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** The ViewFlipper that MainActivity's layouts name. */
public class AViewFlipper extends ViewFlipper {

    public AViewFlipper(Context context) {
        super(context);
    }

    public AViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
