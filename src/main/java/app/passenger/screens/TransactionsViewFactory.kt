/*
 * Builds, on each call, one object for the transactions screen, picked by the integer kind given
 * at construction: an empty-state holder, a sideways filter list holder, the filter RecyclerView
 * itself, a title text holder, or the vertical transactions list holder. All of these are built
 * from the one activity the factory holds. Callers get Any back and must cast it to the type that
 * matches the kind they asked for.
 */
package app.passenger.screens

import adapters.LayoutAdapter
import adapters.TypedAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.CustomerTransactionsActivity
import decorations.CardDecoration
import holders.FilterHolderCreator
import lists.ActivityListHolder
import lists.RecyclerListHolder
import rows.TransactionHolderCreator
import spacing.SpacingDecoration
import texts.TextHolder
import types.TransactionRowType

// Creates one of the transactions screen's views, chosen by kind.
internal class TransactionsViewFactory(
    private val activity: CustomerTransactionsActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // The padding set here is shared by the filter spacing and the transaction cards, so
        // changing it moves both.
        val largePadding = R.dimen.size_L
        // Only kinds 0 to 3 have their own branches; any other value, including a negative one,
        // builds the transactions list.
        return when (kind) {
            0 -> TransactionsEmptyHolder(activity)
            1 -> {
                // The cast throws if filterList's value is not a RecyclerView.
                val filtersList = activity.filterList.value as RecyclerView
                val filtersAdapter = LayoutAdapter(
                    R.layout.transactions_filter_item,
                    FilterHolderCreator(activity, 12))
                // The filters scroll sideways and are not reversed.
                val filtersLayoutManager = LinearLayoutManager(
                    activity,
                    RecyclerView.HORIZONTAL,
                    false
                )
                val filterSpaceDecoration = SpacingDecoration(activity.resources,
                    R.dimen.size_XS,
                    largePadding,
                    1)
                
                // The apply block sets canCacheViews to false before the holder is returned.
                RecyclerListHolder(
                    filtersList,
                    filtersAdapter,
                    filtersLayoutManager,
                    false,
                    filterSpaceDecoration
                ).apply { canCacheViews = false }
            }
            // Kind 2 returns the existing view found by id, not a new holder.
            2 -> activity.findViewById<RecyclerView>(R.id.transactions_filter_list)
            3 -> TextHolder(activity, R.id.transactions_title)
            else -> {
                // Every TransactionRowType value is passed in, so the adapter has all row types.
                val listAdapter = TypedAdapter(
                    TransactionRowType.values(),
                    TransactionHolderCreator(activity, 4))
                val itemSpacing = CardDecoration(
                    activity,
                    largePadding,
                    TransactionItemColor,
                    40
                )
                ActivityListHolder(activity,
                    R.id.transactions_list,
                    listAdapter,
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false),
                    itemSpacing,
                    false,
                    192)
            }
        }
    }
}
