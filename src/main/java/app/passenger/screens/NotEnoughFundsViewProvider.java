/*
 * Builds one widget of the not-enough-funds screen per invocation, chosen by index: 0 the
 * change-payment button, 1 the message, 2 the title, and any other index the top-up button. Each
 * call creates a new widget on the given activity.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.TextWidget;

public final class NotEnoughFundsViewProvider extends Lambda implements Function0 {
   public final int index;
   public final CustomerNotEnoughFoundsActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ButtonWidget(this.activity, R.id.not_enough_founds_change_payment_button);
            break;
         case 1:
            view = new TextWidget(this.activity, R.id.not_enough_founds_message);
            break;
         case 2:
            view = new TextWidget(this.activity, R.id.not_enough_founds_title);
            break;
         default:
            view = new ButtonWidget(this.activity, R.id.not_enough_founds_top_up_button);
      }

      return view;
   }

   public NotEnoughFundsViewProvider(CustomerNotEnoughFoundsActivity activity, int index) {
      // Arity 0 fits Function0; index and activity are final, so a given instance always yields
      // the same kind of widget.
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
