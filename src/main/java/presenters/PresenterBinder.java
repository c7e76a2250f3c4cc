/*
 * Presents one of two screens, chosen by mode: 0 is an amount entry screen with a selectable input
 * mode, and 1 is a verification-code screen with a counter, a code field and a confirm button.
 * createBindings, which reads mode, builds that screen's widgets; the constructor then casts
 * this.bindings to the same type and sets icons, titles and text. createEvents turns widget
 * actions into screen events, and render applies each update kind from the screen's state to the
 * widgets. All four methods must agree on the mode for those casts to hold.
 */
package presenters;

import actions.DialogActions;

import alerts.AlertConfig;

import binding.EventBuilder;

import converters.TextConverters;

import core.Formatters;

import dialogs.ButtonStyle;
import dialogs.DialogButton;
import dialogs.DialogUtils;

import formats.FormatSource;

import functions.Combiners;

import icons.IconSource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableWithLatestFrom;
import io.reactivex.rxjava3.subjects.PublishSubject;

import itemmapping.ItemMappers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lists.ListUtils;

import mapping.EventMappers;

import mvp.ScreenContext;
import mvp.ViewUpdate;

import presentation.ScreenPresenter;

import screenevents.AmountEvent;
import screenevents.VerificationEvent;

import states.AmountUpdate;
import states.AmountUpdateKind;
import states.VerificationUpdate;
import states.VerificationUpdateKind;

import verification.VerificationBindings;

import widgets.AmountInputWidget;
import widgets.Bindings;
import widgets.ButtonWidget;
import widgets.CodeInputWidget;
import widgets.DialogWidget;
import widgets.TextWidget;

public final class PresenterBinder extends ScreenPresenter {
    /**
     * 0 selects the amount screen and 1 the verification screen; the value never changes, so each
     * method takes the same branch on every call.
     */
    public final int mode;

    public PresenterBinder(ScreenContext screenContext, int screenMode) {
        // assigned before the superclass constructor runs
        mode = screenMode;
        super(screenContext, 1);
        // Amount setup returns early, so the verification setup below runs only for mode 1.
        if (screenMode != 1) {
            AmountBindings amountBindings = (AmountBindings) this.bindings;
            amountBindings.toolbar.setIcon(((IconSource) icons).icon("ARROW_LEFT"));
            amountBindings.toolbar.setTitle(resources.strings().amountTitle());
            amountBindings.infoWidget.setShown(false);
            amountBindings.valueLabel.setText(((FormatSource) resources).current().displayText());
            amountBindings.amountInput.setFormatter(new Formatters(18));
            return;
        }
        VerificationBindings verificationBindings = (VerificationBindings) this.bindings;
        verificationBindings.toolbar.setIcon(((IconSource) icons).icon("CROSS"));
        verificationBindings.toolbar.setTitle(resources.strings().verificationTitle());
        verificationBindings.codeInput.setHint(resources.strings().codeHint());
        verificationBindings.confirmButton.setText(resources.strings().confirmText());
    }

    @Override
    public final Observable createEvents() {
        switch (mode) {
            case 0:
                {
                    EventBuilder eventBuilder = new EventBuilder(this, new EventMappers(15));
                    AmountBindings amountBindings = (AmountBindings) bindings;
                    // Toolbar navigation maps to EXIT and mode clicks on the amount input map to
                    // SELECT_MODE, the latter passed through a BinderFunctions mapper.
                    eventBuilder.bindNavigation(amountBindings.toolbar, AmountEvent.EXIT);
                    eventBuilder.bindMapped(amountBindings.amountInput.modeClicks, AmountEvent.SELECT_MODE, new BinderFunctions(0));
                    return eventBuilder.build();
                }
            default:
                {
                    EventBuilder eventBuilder = new EventBuilder(this, new EventMappers(18));
                    VerificationBindings verificationBindings = (VerificationBindings) bindings;
                    eventBuilder.bindNavigation(verificationBindings.toolbar, VerificationEvent.EXIT);
                    eventBuilder.bindAction(verificationBindings.codeInput, VerificationEvent.CHECK_VERIFICATION_CODE);
                    PublishSubject clicks = verificationBindings.confirmButton.clicks;
                    PublishSubject textChanges = verificationBindings.codeInput.textChanges;
                    Combiners combiner = new Combiners(2);
                    clicks.getClass();
                    // Both sources are null-checked here, the clicks by getClass and textChanges
                    // with an explicit message, because the operator is constructed directly
                    // rather than through an Observable method.
                    Objects.requireNonNull(textChanges, "other is null");
                    // each confirm click is paired with the latest entered code
                    eventBuilder.add(new ObservableWithLatestFrom<>(clicks, combiner, textChanges));
                    // Dialog events are added to the same builder, so actions on the dialog that
                    // render opens become part of this screen's event stream.
                    eventBuilder.add(verificationBindings.dialogs.events);
                    return eventBuilder.build();
                }
        }
    }

    @Override
    public final void render(ViewUpdate update) {
        switch (mode) {
            case 0:
                {
                    ViewUpdate amountUpdate = (AmountUpdate) update;
                    // Only the first update kind is handled: the payload list is mapped item by
                    // item with a presenter-bound mapper and replaces the amount input's items,
                    // and other kinds are ignored.
                    if (((AmountUpdateKind) amountUpdate.kind).ordinal() == 0) {
                        ArrayList items = ListUtils.mapToList((List) amountUpdate.payload, new ItemMappers(this, 7));
                        ((AmountBindings) bindings).amountInput.setItems(items);
                    }
                    return;
                }
            default:
                {
                    ViewUpdate verificationUpdate = (VerificationUpdate) update;
                    int ordinal = ((VerificationUpdateKind) verificationUpdate.kind).ordinal();
                    Object payload = verificationUpdate.payload;
                    // Ordinal 0 sets the counter and disables confirm, 1 sets confirm from a
                    // Boolean payload, 2 opens an OK dialog, and any higher ordinal does nothing.
                    // For example, ordinal 0 with payload 30 shows "30" and disables confirm.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                DialogWidget dialogs = ((VerificationBindings) bindings).dialogs;
                                DialogActions dialogActions = new DialogActions(3);
                                // The payload is unused for this kind; the dialog text and its
                                // single primary OK button both come from the string resources.
                                String okText = resources.strings().okText();
                                AlertConfig alertConfig = new AlertConfig(dialogActions, new DialogButton(okText, ButtonStyle.PRIMARY));
                                DialogUtils.showDialog(null, resources.strings().verificationDialogMessage(), alertConfig, dialogs);
                            }
                        } else {
                            ((VerificationBindings) bindings).confirmButton.setEnabled((Boolean) payload);
                        }
                    } else {
                        VerificationBindings verificationBindings = (VerificationBindings) bindings;
                        // The payload must be an Integer for this kind, or the cast throws
                        // ClassCastException.
                        verificationBindings.counterLabel.setText(Integer.toString(((Integer) payload).intValue()));
                        verificationBindings.confirmButton.setEnabled(false);
                    }
                    return;
                }
        }
    }

    @Override
    public final Bindings createBindings() {
        switch (mode) {
            case 0:
                {
                    // Both amount widgets are created here and attached to the bindings, which the
                    // constructor then configures.
                    AmountBindings amountBindings = new AmountBindings(this);
                    TextConverters converter = new TextConverters(28);
                    amountBindings.valueLabel = new TextWidget(amountBindings, converter);
                    TextConverters converter2 = new TextConverters(29);
                    amountBindings.amountInput = new AmountInputWidget(amountBindings, converter2);
                    return amountBindings;
                }
            default:
                {
                    VerificationBindings verificationBindings = new VerificationBindings(this);
                    BinderFunctions labelFunction = new BinderFunctions(11);
                    verificationBindings.counterLabel = new TextWidget(verificationBindings, labelFunction);
                    BinderFunctions codeFunction = new BinderFunctions(12);
                    // The pattern accepts zero to four digits, so an empty field and partial codes
                    // such as "12" match, while letters or a fifth digit do not.
                    verificationBindings.codeInput = new CodeInputWidget(verificationBindings, codeFunction, "\\d{0,4}");
                    BinderFunctions buttonFunction = new BinderFunctions(13);
                    verificationBindings.confirmButton = new ButtonWidget(verificationBindings, buttonFunction);
                    return verificationBindings;
                }
        }
    }
}
