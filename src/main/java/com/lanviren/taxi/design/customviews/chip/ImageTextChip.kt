/*
 * Builds a chip from a layout holding an icon and a text, and gives the icon a round background
 * whose colour follows the enabled and pressed state. All the work runs once in init. It inflates
 * the layout into this frame, finds the views and colours the text. Then it builds the icon
 * background from the day or night palette and raises the chip by the size_S dimension. Nothing
 * here changes the colours again after construction.
 */
package com.lanviren.taxi.design.customviews.chip

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import background.Backgrounds
import com.lanviren.taxi.passenger.otaxi.R
import statelist.addState
import theme.Palettes
import theme.StateListBuilder
import theme.ThemeColors

class ImageTextChip(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    @JvmField
    var enabled = true
    val chipRoot: LinearLayout

    val textView: TextView
    val imageView: ImageView

    init {
        background = Backgrounds.create(context)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Passing this as root attaches the inflated children to the chip, and the returned view
        // is the chip itself, so the lookups below search its children.
        val rootView = inflater.inflate(R.layout.image_text_chip, this)
        chipRoot = rootView.findViewById(R.id.chip_root)

        textView = rootView.findViewById(R.id.chip_text)
        textView.setTextColor(ThemeColors.text.primary(context))

        imageView = rootView.findViewById(R.id.chip_icon)
        val chipDrawable = GradientDrawable()
        chipDrawable.shape = GradientDrawable.OVAL
        // The icon background takes its colours from the night or day palette
        val palettes = Palettes.provider
        val iconColors = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // The first matching state wins, so the disabled entry comes before pressed, and the
            // catch-all entry must stay last.
            val builder = StateListBuilder(0)
            builder.addState(palettes.of(context).neutral[4], enabled = false)
            builder.addState(palettes.of(context).neutral[7], pressed = true)
            builder.addState(palettes.of(context).neutral[4])
            builder.build()
        } else {
            val builder = StateListBuilder(0)
            builder.addState(palettes.of(context).neutral[7], enabled = false)
            builder.addState(palettes.of(context).secondary()[1], pressed = true)
            builder.addState(palettes.of(context).neutral[6])
            builder.build()
        }
        chipDrawable.setColor(iconColors as ColorStateList)
        // The tinted oval is wrapped in a one-layer LayerDrawable and then in a state list with
        // one unconditional entry; the oval's own colour list still picks its colour from the
        // view's state.
        val iconBackground = StateListBuilder(1)
        iconBackground.addState(LayerDrawable(arrayOf(chipDrawable)))
        imageView.background = iconBackground.build() as Drawable

        elevation = resources.getDimension(R.dimen.size_S)
    }
}
