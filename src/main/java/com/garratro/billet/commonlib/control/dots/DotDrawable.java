/*
 * An empty final GradientDrawable subclass that adds no behaviour of its own.
 */
package com.garratro.billet.commonlib.control.dots;

import android.graphics.drawable.GradientDrawable;

public final class DotDrawable extends GradientDrawable {
}
