/*
 * Holds a single Function whose selector, fixed at construction, picks one of thirty branches in
 * apply. Most branches cast the argument to a specific activity, view or data holder and return
 * either one field or the result of getValue() on one of its fields. Two branches build new
 * objects instead: a location-services request event and a payment list item. The argument must
 * have the type the selected branch expects, or the cast throws ClassCastException.
 */
package functions;

import cards.CreditCard;

import checkout.PaymentChoice;

import com.lanviren.taxi.passenger.view.CustomerSelectTopUpMethodActivity;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectCouponActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity;
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity;

import coupons.CouponRow;

import events.Envelope;

import java.util.function.Function;

import lists.ItemListHolder;
import lists.OptionListHolder;

import location.AddressInputPanel;
import location.MapAddressPanel;
import location.MapControlPanel;

import model.StoredEntry;

import optionsmodel.OptionsState;

import overlay.PinOverlay;

import payment.PaymentMethod;

import permissions.LocationServicesResult;

import requests.RequestEvent;
import requests.RequestType;

import screens.ScreenView;

import search.AddressSuggestions;

import selectpayment.CardPaymentItem;
import selectpayment.CustomPaymentItem;
import selectpayment.PaymentItem;
import selectpayment.PaymentItemKind;
import selectpayment.SelectPaymentView;

import settings.SettingsRow;

import state.StateHolder;

import taxioptions.TaxiOptionsView;

import topup.SelectTopUpView;

import tuples.ValuePair;

import widgets.ButtonHolder;
import widgets.MapHolder;
import widgets.TextHolder;

/**
 * Extracts a value from its argument; the selector picks which value.
 */
public final class SelectorFunction implements Function {
    /**
     * Not range-checked: any value other than 0 to 28, negatives included, reaches the default
     * branch of apply rather than failing.
     */
    public final int selector;

    public SelectorFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Delegates to the interface default, so the returned function runs this selector's extraction
     * first and then passes its result to the given function.
     */
    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        switch (selector) {
            case 0:
                return (AddressSuggestions) ((PassengerSelectAddressActivity) obj).suggestions.getValue();
            case 1:
                // Cases 1 and 2 read the same address input panel and differ only in returning its
                // first or its second input.
                return ((AddressInputPanel) ((PassengerSelectAddressActivity) obj).addressInputs.getValue()).firstInput;
            case 2:
                return ((AddressInputPanel) ((PassengerSelectAddressActivity) obj).addressInputs.getValue()).secondInput;
            case 3:
                return ((Envelope) obj).payload;
            case 4:
                return (ItemListHolder) ((PassengerSelectCouponActivity) obj).couponList.getValue();
            case 5:
                return ((CouponRow) obj).coupon;
            case 6:
                return (MapHolder) ((PassengerSelectOnMapActivity) obj).map.getValue();
            case 7:
                return (MapAddressPanel) ((PassengerSelectOnMapActivity) obj).addressPanel.getValue();
            case 8:
                return (TextHolder) ((PassengerSelectOnMapActivity) obj).titleText.getValue();
            case 9:
                return (TextHolder) ((PassengerSelectOnMapActivity) obj).subtitleText.getValue();
            case 10:
                return (MapControlPanel) ((PassengerSelectOnMapActivity) obj).controlPanel.getValue();
            case 11:
                return (PinOverlay) ((PassengerSelectOnMapActivity) obj).pinOverlay.getValue();
            case 12:
                return (ButtonHolder) ((PassengerSelectOnMapActivity) obj).confirmButton.getValue();
            case 13: {
                LocationServicesResult result = (LocationServicesResult) obj;
                // Wraps the result rather than extracting from it, so a location-services result
                // becomes a request tagged PROCESS_LOCATION_SERVICES_RESULT.
                return new RequestEvent(RequestType.PROCESS_LOCATION_SERVICES_RESULT, result);
            }
            case 14:
                // The double cast reaches getToolbar through the ScreenView type; cases 19 and 28
                // do the same for their views.
                return ((ScreenView) (SelectPaymentView) obj).getToolbar();
            case 15:
                return (ButtonHolder) ((PassengerSelectPaymentActivity) obj).addButton.getValue();
            case 16:
                return (ButtonHolder) ((PassengerSelectPaymentActivity) obj).confirmButton.getValue();
            case 17:
                return (ItemListHolder) ((PassengerSelectPaymentActivity) obj).paymentList.getValue();
            case 18: {
                // Maps a payment choice to the list item shown for its payment method type
                PaymentChoice choice = (PaymentChoice) obj;
                PaymentMethod paymentMethod = choice.method;
                boolean selected = choice.selected;
                // Branching uses the enum ordinal, so the mapping depends on the declaration order
                // of the payment type constants and shifts if they are reordered. Ordinal 0 gives
                // CASH, 1 a card item, 3 TERMINAL, 5 WALLET and 6 a CustomPaymentItem; any other
                // ordinal, such as 2 or 4, throws IllegalArgumentException. For example, a method
                // whose type has ordinal 3 yields a PaymentItem of kind TERMINAL with the choice's
                // selected flag.
                int ordinal = paymentMethod.type.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 3) {
                            if (ordinal != 5) {
                                if (ordinal == 6) {
                                    return new CustomPaymentItem(paymentMethod, selected);
                                }
                                throw new IllegalArgumentException("Unsupported payment method: " + paymentMethod.type);
                            }
                            return new PaymentItem(paymentMethod, PaymentItemKind.WALLET, selected);
                        }
                        return new PaymentItem(paymentMethod, PaymentItemKind.TERMINAL, selected);
                    }
                    // With no card attached, the method is shown as a CREDIT_CARD_EMPTY
                    // placeholder item. With a card, a CardPaymentItem carries the card, cardInfo
                    // and cardExtra from the same choice.
                    CreditCard card = choice.card;
                    return card == null ? new PaymentItem(paymentMethod, PaymentItemKind.CREDIT_CARD_EMPTY, selected) : new CardPaymentItem(card, paymentMethod, choice.cardInfo, selected, choice.cardExtra);
                }
                return new PaymentItem(paymentMethod, PaymentItemKind.CASH, selected);
            }
            case 19:
                return ((ScreenView) (SelectTopUpView) obj).getToolbar();
            case 20:
                return (ButtonHolder) ((CustomerSelectTopUpMethodActivity) obj).confirmButton.getValue();
            case 21:
                return (OptionListHolder) ((CustomerSelectTopUpMethodActivity) obj).methodList.getValue();
            case 22:
                // Only the second element of the pair is used, and it must be a StoredEntry; the
                // first element is ignored.
                return (StoredEntry) ((ValuePair) obj).second;
            case 23:
                return (TextHolder) ((CustomerSettingsActivity) obj).titleText.getValue();
            case 24:
                return (ItemListHolder) ((CustomerSettingsActivity) obj).settingsList.getValue();
            case 25:
                return ((SettingsRow) obj).content;
            case 26:
                // Cases 26 and 27 return the same current state of the holder, so either selector
                // gives an identical result.
                return (OptionsState) ((StateHolder) obj).current;
            case 27:
                return (OptionsState) ((StateHolder) obj).current;
            case 28:
                return ((ScreenView) (TaxiOptionsView) obj).getToolbar();
            default:
                // Serves selector 29 and every out-of-range selector, and requires a
                // PassengerTaxiOptionsActivity argument.
                return (ButtonHolder) ((PassengerTaxiOptionsActivity) obj).confirmButton.getValue();
        }
    }

    /**
     * Delegates to the interface default, so the given function runs first and its result becomes
     * the argument of this selector's extraction.
     */
    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
