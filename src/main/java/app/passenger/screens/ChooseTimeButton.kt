/*
 * Holds the main screen's choose-time button, styled once at construction with icon and text, and
 * ties its visibility to how the set-dropoff button is styled.
 */
package app.passenger.screens

import app.holder.ButtonHolder
import app.styling.ButtonStyler
import com.lanviren.taxi.design.customviews.IconButtonClassicAccentShadow
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerMainActivity

class ChooseTimeButton(val activity: PassengerMainActivity) : ButtonHolder(activity, R.id.main_choose_time, 0) {
    init {
        (view as IconButtonClassicAccentShadow).apply {
            ButtonStyler.apply(this, applyForLongPadding = false, withIcon = true, withText = true, rightIcon = false)
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        // The dropoff button gets icon and text flags opposite to visible, so hiding this button
        // passes withIcon = true and withText = true.
        activity.setDropoffButton.apply {
            ButtonStyler.apply(this, applyForLongPadding = true, withIcon = !visible, withText = !visible, rightIcon = true)
        }
    }
}
