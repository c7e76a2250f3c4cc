/*
 * Turns a ConstraintLayout into a text field. It catches its children as they are added and styles
 * the single EditText, the floating hint, the assistive hint and the divider. One combined
 * drawable state then drives them all. That state is copied from the EditText and extended with an
 * error flag and a minimized-hint flag, and the other children duplicate it. Changes to the
 * EditText's state or to error rebuild the state, and the two HintAnimator instances are asked to
 * update.
 */
package com.lanviren.taxi.design.customviews.textfield

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanviren.taxi.passenger.otaxi.R
import h1.b_2
import hint.HintAnimator
import statelist.addState
import theme.Palettes
import theme.StateListBuilder
import theme.ThemeColors

class TextFieldLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal var assistiveHintView: TextView? = null
    internal var editText: EditText? = null

    /**
     * Setting error rebuilds the drawable state, which adds or removes state_error and so switches
     * the divider to its error drawable.
     */
    var error = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    var showAssistiveText = false
        set(value) {
            field = value
            refreshDrawableState()
            assistiveHintAnimator.update(true)
        }

    private val hintAnimator: HintAnimator = HintAnimator(this, 1)

    private val assistiveHintAnimator = HintAnimator(this, 0)

    init {
        setAddStatesFromChildren(true)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is EditText) {
            // A second EditText throws IllegalStateException, because the state and both animators
            // follow exactly one.
            check(editText == null) {
                "EditText added second time to TextFieldLayout. Check layout"
            }
            editText = child
            // Hint colours depend on whether the night theme is active
            val palettes = Palettes.provider
            val hintColors = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                val builder = StateListBuilder(0)
                builder.addState(palettes.of(context).neutral[5], enabled = false)
                builder.addState(palettes.of(context).neutral[6])
                builder
            } else {
                val builder = StateListBuilder(0)
                builder.addState(palettes.of(context).neutral[6], enabled = false)
                builder.addState(palettes.of(context).neutral[5])
                builder
            }
            child.setHintTextColor(hintColors.build() as ColorStateList)
            child.setTextColor(ThemeColors.text.input(context))
        } else {
            // Other children copy this layout's drawable state instead of keeping their own, which
            // is how state_error and the hint flag reach them.
            child.isDuplicateParentStateEnabled = true

            when (child.id) {
                R.id.text_field_hint -> {
                    child as TextView
                    hintAnimator.view = child
                    child.setTextColor(ThemeColors.text.hint(context))
                    child.pivotX = 0f
                    child.pivotY = 0f
                    // Shrinks the hint to two thirds toward its top-left corner, so a 30 px tall
                    // hint draws 20 px tall.
                    child.scaleX = 0.6666667f
                    child.scaleY = 0.6666667f
                }

                R.id.text_field_assistive_hint -> {
                    child as TextView
                    assistiveHintView = child
                    assistiveHintAnimator.view = child
                    child.setTextColor(ThemeColors.text.assistive(context))
                    child.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                        override fun afterTextChanged(s: Editable?) {
                            assistiveHintAnimator.update(true)
                        }
                    })
                }

                R.id.text_field_divider -> {
                    val errorColor = ContextCompat.getColor(context, R.color.accent_negative)
                    val palettes = Palettes.provider
                    val disabledDrawable = ColorDrawable(palettes.of(context).neutral[7])
                    val errorDrawable = ColorDrawable(errorColor)
                    val focusedDrawable = ColorDrawable(palettes.of(context).primary()[2])
                    val defaultDrawable = ColorDrawable(palettes.of(context).neutral[5])
                    // A state list uses its first matching entry, so disabled beats error, error
                    // beats focus, and the default drawable must stay last.
                    val builder = StateListBuilder(1)
                    builder.addState(disabledDrawable, enabled = false)
                    builder.add(errorDrawable, intArrayOf(R.attr.state_error))
                    builder.addState(focusedDrawable, focused = true)
                    builder.addState(defaultDrawable)
                    val dividerBackground = builder.build() as StateListDrawable
                    // The new colour appears at once, and the old one fades out over 200 ms.
                    dividerBackground.setEnterFadeDuration(0)
                    dividerBackground.setExitFadeDuration(200)
                    child.background = dividerBackground
                }
            }
        }
        super.addView(child, index, params)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val editText = editText ?: return super.onCreateDrawableState(extraSpace)

        // Focus, enabled and pressed come from the EditText's own state, not from this layout's.
        var hintStates = editText.drawableState.copyOf()

        if (error) {
            hintStates = hintStates.let { it.copyOf(it.size + 1) }
            hintStates[hintStates.size - 1] = R.attr.state_error
        }

        // The hint counts as minimized when the field has focus or holds text. An unfocused, empty
        // field with error set returns the EditText states plus state_error and extraSpace empty
        // slots; focusing it adds state_top_hint_minimized too.
        if (!editText.isFocused && editText.text.isNullOrEmpty()) {
            return hintStates.let { it.copyOf(it.size + extraSpace) }
        }

        hintStates = hintStates.let { it.copyOf(it.size + 1) }
        hintStates[hintStates.size - 1] = R.attr.state_top_hint_minimized
        return hintStates.let { it.copyOf(it.size + extraSpace) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any hint animations that are still running once the view leaves the window.
        hintAnimator.animator?.cancel()
        assistiveHintAnimator.animator?.cancel()
    }

    override fun childDrawableStateChanged(child: View) {
        // Only EditText changes are passed on; changes reported by any other child are ignored.
        if (child == editText) {
            // super rebuilds this layout's state first, so the animators read the new state.
            super.childDrawableStateChanged(child)
            hintAnimator.update(true)
            assistiveHintAnimator.update(true)
        }
    }

    // The edit text keeps its own state; every other child follows this layout
    override fun drawableStateChanged() {
        // Each child that duplicates this layout's state then reads the state built in
        // onCreateDrawableState.
        repeat(childCount) { index ->
            getChildAt(index).takeUnless { it == editText }?.refreshDrawableState()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hintAnimator.update(false)
        assistiveHintAnimator.update(false)
    }

    // Touches anywhere in the layout are passed on to the edit text
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The touch keeps its x and moves to y = 0, so a tap at (40, 25) reaches the EditText as
        // (40, 0). Without an EditText the event is not handled.
        event.offsetLocation(0f, -event.y)
        return editText?.onTouchEvent(event) ?: false
    }

    companion object {
        @JvmField
        val INTERPOLATOR = b_2()
    }
}
