/*
 * Shifts each ViewPager2 page sideways by -offset times its position to give a parallax effect.
 */
package uk.co.elvorix.ui.programme.list;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ParallaxPageTransformer implements ViewPager2.PageTransformer {

    public final int offset;

    public ParallaxPageTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public final void transformPage(View page, float position) {
        // Example: with offset 100, position 0.5 gives a shift of -50 px, and the centred page at
        // position 0 stays put.
        page.setTranslationX(-offset * position);
    }
}
