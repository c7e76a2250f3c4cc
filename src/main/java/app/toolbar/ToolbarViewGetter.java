/*
 * Supplies a toolbar value or child view on demand, chosen by the kind given at construction. Kind
 * 0 gives a size dimension as a Float, kind 1 the right button text view, kind 2 the left icon
 * button, kinds 3 to 5 text sizes in pixels as an Integer, and any other kind the title view.
 * Callers must cast the Object result to match the kind.
 */
package app.toolbar;

import android.util.TypedValue;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanviren.taxi.design.customviews.toolbar.SmartAlignToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolbarViewGetter extends Lambda implements Function0 {
    public final int kind;
    public final SmartAlignToolbar toolbar;

    public ToolbarViewGetter(SmartAlignToolbar toolbar, int kind) {
        super(0);
        this.kind = kind;
        this.toolbar = toolbar;
    }

    // Text size in pixels; the default kind yields one scaled pixel, at least 1.
    public final Integer computeTextSize() {
        // Kind 3 reads the medium text size and kind 4 the small one; kind 5 and any other kind
        // take the default branch.
        switch (kind) {
            case 3:
                return Integer.valueOf(toolbar.getResources().getDimensionPixelSize(com.lanviren.taxi.passenger.otaxi.R.dimen.text_size_M));
            case 4:
                return Integer.valueOf(toolbar.getResources().getDimensionPixelSize(com.lanviren.taxi.passenger.otaxi.R.dimen.text_size_S));
            default:
                // The cast truncates, so a scale below 1.0 gives 0, raised to 1 below.
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.0f, toolbar.getResources().getDisplayMetrics());
                // For example a scale of 2.75 gives 2.75 pixels, truncated to 2.
                if (pixels < 1) {
                    pixels = 1;
                }
                return Integer.valueOf(pixels);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // getDimension returns the unrounded pixel value, so this result may carry a
                // fraction.
                return Float.valueOf(toolbar.getResources().getDimension(com.lanviren.taxi.passenger.otaxi.R.dimen.size_L));
            case 1:
                // Here kind is always 1, so this yields the right button.
                switch (kind) {
                    case 1:
                        // findViewById returns null when no view has this id, and the cast throws
                        // if the view is not an AppCompatTextView.
                        return (AppCompatTextView) toolbar.findViewById(com.lanviren.taxi.passenger.otaxi.R.id.toolbar_button_right);
                    default:
                        return (AppCompatTextView) toolbar.findViewById(com.lanviren.taxi.passenger.otaxi.R.id.toolbar_title);
                }
            case 2:
                return (ImageButton) toolbar.findViewById(com.lanviren.taxi.passenger.otaxi.R.id.toolbar_icon_left);
            case 3:
                return computeTextSize();
            case 4:
                return computeTextSize();
            case 5:
                return computeTextSize();
            default:
                // Kind is outside 0 to 5 here, so the title view is the one returned.
                switch (kind) {
                    case 1:
                        return (AppCompatTextView) toolbar.findViewById(com.lanviren.taxi.passenger.otaxi.R.id.toolbar_button_right);
                    default:
                        return (AppCompatTextView) toolbar.findViewById(com.lanviren.taxi.passenger.otaxi.R.id.toolbar_title);
                }
        }
    }
}
