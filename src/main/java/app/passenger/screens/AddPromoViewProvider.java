/*
 * Builds one widget of the add-promo screen each time it is invoked: index 0 gives the activate
 * button and any other index, negative ones included, gives the promo code field, both built on
 * the given activity.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.EditTextWidget;

public final class AddPromoViewProvider extends Lambda implements Function0 {
   public final int index;
   public final PassengerAddPromoActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ButtonWidget(this.activity, R.id.add_promo_activate);
            break;
         default:
            view = new EditTextWidget(this.activity, R.id.add_promo_promo_code);
      }

      return view;
   }

   public AddPromoViewProvider(PassengerAddPromoActivity activity, int index) {
      // Arity 0 matches Function0, whose invoke takes no arguments.
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
