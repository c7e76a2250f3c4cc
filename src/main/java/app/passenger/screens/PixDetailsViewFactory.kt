/*
 * Acts as a zero-argument function that returns one Pix details screen view holder picked by kind.
 * Several kinds reach parts of the phone layout through activity.phoneLayout. Text inputs are
 * delegated to createTextInput, which switches on kind a second time.
 */
package app.passenger.screens

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ItemListView
import app.decorations.SpacingDecoration
import app.phone.PhoneLayoutHolder
import app.pix.PixKeyTypeCreator
import app.ui.ViewHolderLayout
import app.widgets.ButtonHolder
import app.widgets.TextHolder
import app.widgets.TextInputHolder
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.CustomerPixDetailsActivity
import kotlin.jvm.internal.Lambda

// Creates the Pix details view binding selected by kind.
class PixDetailsViewFactory(
        val activity: CustomerPixDetailsActivity,
        val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Called for kinds 3, 4, 8 and 10. Kind 10 matches none of the listed ids and returns the
     * phone layout's phone input.
     */
    fun createTextInput(): TextInputHolder {
        return when (kind) {
            3 -> TextInputHolder(activity, R.id.pix_details_email)
            4 -> TextInputHolder(activity, R.id.pix_details_full_name)
            8 -> TextInputHolder(activity, R.id.pix_details_key_value)
            else -> activity.phoneLayout.value.phoneInput
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Inside this arm kind is 0, so the inner when always returns the continue button.
            0 -> when (kind) {
                0 -> ButtonHolder(activity, R.id.pix_details_continue)
                else -> activity.phoneLayout.value.countryButton
            }
            1 -> activity.phoneLayout.value.countryCode
            2 -> PhoneLayoutHolder(activity, R.id.edit_phone_layout)
            3 -> createTextInput()
            4 -> createTextInput()
            // Binds the activity's key type list with horizontally laid out rows, each inflated
            // from the key type item layout and created by PixKeyTypeCreator.
            5 -> ItemListView(
                    activity.keyTypeList.value,
                    ViewHolderLayout(
                            R.layout.pix_details_key_type_item,
                            PixKeyTypeCreator(activity, 11)),
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false),
                    fixedSize = true,
                    divider = SpacingDecoration(
                            activity.resources,
                            R.dimen.size_XS,
                            R.dimen.size_L,
                            1),
            )
            6 -> when (kind) {
                6 -> TextHolder(activity, R.id.pix_details_key_type_list_hint)
                else -> TextHolder(activity, R.id.pix_details_title)
            }
            7 -> activity.findViewById<RecyclerView>(R.id.pix_details_key_type_list)
            8 -> createTextInput()
            // With kind 9 the inner 6 arm does not match, so this returns the title holder.
            9 -> when (kind) {
                6 -> TextHolder(activity, R.id.pix_details_key_type_list_hint)
                else -> TextHolder(activity, R.id.pix_details_title)
            }
            10 -> createTextInput()
            else -> when (kind) {
                0 -> ButtonHolder(activity, R.id.pix_details_continue)
                else -> activity.phoneLayout.value.countryButton
            }
        }
    }
}
