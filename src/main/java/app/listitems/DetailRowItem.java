/*
 * Builds one immutable detail row from a DetailRowType and a raw value, picking the icon name,
 * label and shown text by the type's ordinal, with null for any ordinal not listed. Rows match as
 * the same item by type and as the same content by shown text.
 */
package app.listitems;

import common.Address;

import detail.DetailRowType;

import format.AddressFormatter;
import format.MoneyFormatter;

import java.util.Objects;

import recycler.ListItem;

import strings.AppStrings;

public final class DetailRowItem extends ListItem {
    public final DetailRowType type;
    public final String value;
    public final String label;
    public final String iconName;

    public DetailRowItem(
            DetailRowType type,
            Object value,
            AppStrings texts,
            MoneyFormatter moneyFormatter,
            AddressFormatter addressFormatter
    ) {
        this.type = type;
        iconName = switch (type.ordinal()) {
            case 0 -> "IC_PAYMENT_METHODS";
            case 1 -> "IC_TIPS";
            case 2 -> "IC_ROUND_ARROW";
            case 3 -> "IC_SCHEDULE";
            default -> null;
        };
        label = switch (type.ordinal()) {
            case 0 -> texts.paymentMethodsTitle();
            case 1 -> texts.tipsTitle();
            case 2 -> null;
            case 3 -> texts.scheduleTitle();
            default -> null;
        };
        this.value = switch (type.ordinal()) {
            // Ordinal 0 needs a String value, ordinal 1 a boxed Double (an Integer would throw
            // ClassCastException on unboxing) and ordinal 2 an Address; ordinal 3 gets an icon and
            // a label but no text.
            case 0 -> (String) value;
            case 1 -> {
                var valueDouble = (double) value;
                // For example 0.0 shows the no-tip text, while 12.5 is passed to the money
                // formatter.
                yield valueDouble != 0 ? moneyFormatter.format(valueDouble) : texts.noTipText();
            }
            case 2 -> addressFormatter.format((Address) value);
            default -> null;
        };
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // A row keeps its identity when its text changes, as long as its type stays the same.
        return other instanceof DetailRowItem item
                && type == item.type;
    }

    @Override
    public final boolean isSameContent(ListItem other) {
        return other instanceof DetailRowItem item
                && Objects.equals(value, item.value);
    }
}
