/*
 * Builds one widget of the select-address screen per invocation: index 0 gives the address field,
 * and any other index gives a new hints list.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity;

import components.HintsListWidget;

import hints.HintRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.EditTextWidget;

public final class SelectAddressViewProvider extends Lambda implements Function0 {
   public final int index;
   public final PassengerSelectAddressActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new EditTextWidget(this.activity, R.id.select_address_edit);
            break;
         default:
            // Built with a HintRenderer given 1 and the flag false, where the edit-waypoints list
            // uses 0 and true.
            view = new HintsListWidget(this.activity, R.id.select_address_hints_list, new HintRenderer(1), false);
      }

      return view;
   }

   public SelectAddressViewProvider(PassengerSelectAddressActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
