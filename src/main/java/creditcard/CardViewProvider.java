/*
 * Supplies the widget for one field of the add-card screen as a zero-argument Kotlin function,
 * with the field chosen by the index fixed at construction. invoke switches on that index and
 * either builds a widget around a layout id or delegates to cardInput, button or textInput, which
 * switch on the same index again. Each call creates a fresh widget, except where the result is
 * taken from the view held by activity.phoneInput. Indices 0 to 20 each have a case in invoke, and
 * any other index ends at the street-address field.
 */
package creditcard;

import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.passenger.otaxi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import phone.PhoneInputView;

import views.BaseView;
import views.ButtonView;
import views.IconView;
import views.LabelView;
import views.SwitchView;
import views.TextInputView;

public final class CardViewProvider extends Lambda implements Function0 {
    /**
     * Never changes after construction, so every invoke on one instance returns the same kind of
     * widget.
     */
    public final int index;
    public final AddCreditCardActivity activity;

    public CardViewProvider(AddCreditCardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
        // The 0 is the Lambda arity, which matches the zero-argument Function0 contract.
        super(0);
    }

    /**
     * Lists only indices 3, 8 and 12; invoke also sends 18 here, which falls through to the
     * default and yields the postal-code field.
     */
    public final CardInputField cardInput() {
        switch (index) {
            case 3:
                return new CardInputField(activity, R.id.add_card_number);
            case 8:
                return new CardInputField(activity, R.id.add_card_cvv);
            case 12:
                return new CardInputField(activity, R.id.add_card_expiry_date);
            default:
                return new CardInputField(activity, R.id.add_card_postal_code);
        }
    }

    /**
     * invoke sends 0, 19 and 20 here; 20 has no case and gets the scan button, while 19 returns
     * the country button that the phone input view already holds.
     */
    public final ButtonView button() {
        switch (index) {
            case 0:
                return new ButtonView(activity, R.id.add_card_add_button);
            case 19:
                return ((PhoneInputView) activity.phoneInput.getValue()).countryButton;
            default:
                return new ButtonView(activity, R.id.add_card_scan_button);
        }
    }

    /**
     * invoke sends 2, 4, 9, 11, 15, 16 and every index outside 0 to 20 here; unlisted ones reach
     * the default, the first street-address line, and 16 reuses the phone input's number field.
     */
    public final TextInputView textInput() {
        switch (index) {
            case 2:
                return new TextInputView(activity, R.id.add_card_cardholder_name);
            case 4:
                return new TextInputView(activity, R.id.add_card_city);
            case 9:
                return new TextInputView(activity, R.id.add_card_dni);
            case 11:
                return new TextInputView(activity, R.id.add_card_email);
            case 15:
                return new TextInputView(activity, R.id.add_card_payer_name);
            case 16:
                return ((PhoneInputView) activity.phoneInput.getValue()).numberInput;
            default:
                return new TextInputView(activity, R.id.add_card_street_address_1);
        }
    }

    @Override
    public final Object invoke() {
        // The result is typed Object, so the caller must cast it to the widget type its index
        // produces, such as SwitchView for 13.
        switch (index) {
            case 0:
                return button();
            case 1:
                {
                    LabelView label;
                    // index is already 1 here, so this always produces the billing address
                    // label.
                    switch (index) {
                        case 1:
                            label = new LabelView(activity, R.id.add_card_billing_address);
                            break;
                        default:
                            label = new LabelView(activity, R.id.add_card_title);
                            break;
                    }
                    return label;
                }
            case 2:
                return textInput();
            case 3:
                return cardInput();
            case 4:
                return textInput();
            case 5:
                return new ActionField(activity, R.id.add_card_country_button, 0);
            case 6:
                {
                    IconView icon;
                    switch (index) {
                        case 6:
                            // index is already 6 here, so this always produces the country
                            // image.
                            icon = new IconView(activity, R.id.add_card_country_image);
                            break;
                        default:
                            icon = ((PhoneInputView) activity.phoneInput.getValue()).flagIcon;
                            break;
                    }
                    return icon;
                }
            case 7:
                {
                    IconView icon;
                    switch (index) {
                        // index is already 7 here, so this always takes the phone input's flag
                        // icon.
                        case 6:
                            icon = new IconView(activity, R.id.add_card_country_image);
                            break;
                        default:
                            icon = ((PhoneInputView) activity.phoneInput.getValue()).flagIcon;
                            break;
                    }
                    return icon;
                }
            case 8:
                return cardInput();
            case 9:
                return textInput();
            case 10:
                // Constructs a new phone input view on every call, whereas indices 7, 16 and 19
                // read parts of the one held by activity.phoneInput.
                return new PhoneInputView(activity, R.id.edit_phone_layout);
            case 11:
                return textInput();
            case 12:
                return cardInput();
            case 13:
                return new SwitchView(activity, R.id.add_card_make_default_switch);
            case 14:
                {
                    LabelView label;
                    // index is already 14 here, so this always produces the title label.
                    switch (index) {
                        case 1:
                            label = new LabelView(activity, R.id.add_card_billing_address);
                            break;
                        default:
                            label = new LabelView(activity, R.id.add_card_title);
                            break;
                    }
                    return label;
                }
            case 15:
                return textInput();
            case 16:
                return textInput();
            case 17:
                // Wraps the same layout id as index 10, but as a plain BaseView without the phone
                // input's number field, flag and country button.
                return new BaseView(activity, R.id.edit_phone_layout);
            case 18:
                return cardInput();
            case 19:
                return button();
            case 20:
                return button();
            default:
                return textInput();
        }
    }
}
