/*
 * Binds a value to either a stop-waypoint marker or the trip-status background, depending on which
 * constructor built the holder, as recorded in kind. For a marker, setValue takes a
 * StopWaypointType and tints the icon background and its text from the colour theme. For the
 * status background, setValue takes a TripStatus and replaces the view's draw strategy whenever
 * the status changes. The value and context fields hold different things for each kind, so read
 * them with kind in mind.
 */
package app.passenger.screens

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import app.binding.StatusValueHolder
import app.drawing.ReadyDrawStrategy
import app.holder.TextHolder
import app.holder.ViewHolder
import app.passenger.trip.TripStatus
import app.state.Status
import app.theme.ColorTheme
import app.tripstatus.CanceledDrawStrategy
import app.tripstatus.DoneDrawStrategy
import app.tripstatus.InProgressDrawStrategy
import app.views.setTintList
import app.waypoint.StopWaypointType
import com.lanviren.taxi.design.customviews.ImageView
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.widget.tripstatus.TripStatusBackgroundView

class TripStatusHolder : ViewHolder, StatusValueHolder {

    /**
     * 0 from the single-argument constructor, 1 from the one taking an Int; it never changes after
     * construction.
     */
    @JvmField
    val kind: Int

    // Waypoint kind: the waypoint text view; status kind: the last applied status
    @JvmField
    var value: Any? = null

    // Waypoint kind: holder of the waypoint text; status kind: optional status listener
    @JvmField
    var context: Any? = null

    constructor(view: View) : super(view, R.id.stop_waypoint_icon_background) {
        kind = 0
        value = view.findViewById<TextView>(R.id.stop_waypoint_icon_text)
        context = TextHolder(value as TextView)
    }

    /**
     * The Int argument only selects this constructor; value and context start as null, so no
     * listener runs until context is assigned.
     */
    constructor(view: View, unused: Int) : super(view, R.id.trip_info_status_background) {
        kind = 1
    }

    override fun setStatus(status: Status) {
    }

    override fun setValue(value: Any?) {
        when (kind) {
            0 -> {
                // A null stop type leaves the marker unchanged.
                val stopType = value as StopWaypointType? ?: return
                val image = view as ImageView
                val colorTheme = ColorTheme.factory.run {
                    of(image.context)
                }

                fun getMarkerColors() = when(stopType.ordinal) {
                    0 -> {
                        // Night mode comes from the view's context configuration: at night the
                        // background and text use neutral shades 4 and 8, by day shades 1 and 9.
                        val isNightThemeActive =  with(image.context) { resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES }
                        val themeColors = colorTheme.neutralPalette

                        if (isNightThemeActive) {
                            themeColors.shade(4) to themeColors.shade(8)
                        } else {
                            themeColors.shade(1) to themeColors.shade(9)
                        }
                    }

                    // Ordinal 1 uses accent shade 2 behind the on-accent colour; ordinals other
                    // than 0 or 1 throw.
                    1 -> colorTheme.accentPalette().shade(2)  to colorTheme.onAccentColor()

                    else -> throw NoWhenBranchMatchedException()
                }

                // The first colour tints the icon background and the second colours the waypoint
                // text held in value.
                val (colorBg, colorFg) = getMarkerColors()

                image.setTintList(ColorStateList.valueOf(colorBg))
                (this.value as TextView).setTextColor(colorFg)
            }
            else -> {
                val newValue = value as TripStatus? ?: return

                // A repeated equal status is ignored, as is null, so the listener and draw
                // strategy change only on a real transition.
                if (newValue != this.value) {
                    this.value = newValue

                    // context must be a (TripStatus) -> Unit or null here, and the listener runs
                    // before the draw strategy is replaced.
                    @Suppress("UNCHECKED_CAST")
                    (context as ((TripStatus) -> Unit)?)?.invoke(newValue)

                    (view as TripStatusBackgroundView).context.run { (view as TripStatusBackgroundView).drawStrategy = when (newValue.ordinal) {
                        // Ordinals 0 to 3 map to the ready, in-progress, done and canceled
                        // strategies, each built with the background view's context; any other
                        // ordinal throws.
                        0 -> ReadyDrawStrategy(this)
                        1 -> InProgressDrawStrategy(this)
                        2 -> DoneDrawStrategy(this)
                        3 -> CanceledDrawStrategy(this)
                        else -> throw NoWhenBranchMatchedException()
                    } }
                }
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        // The status background ignores visibility requests; only the waypoint kind passes them on
        // to ViewHolder.
        if (kind != 1) super.setVisible(visible)
    }
}
