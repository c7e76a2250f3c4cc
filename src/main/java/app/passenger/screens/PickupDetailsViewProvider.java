/*
 * Builds one widget of the pickup details screen per invocation, chosen by index: 0 the comment
 * field, 1 the entrance field, and any other index the submit button.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.EditTextWidget;

public final class PickupDetailsViewProvider extends Lambda implements Function0 {
   public final int index;
   public final PassengerPickupDetailsActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new EditTextWidget(this.activity, R.id.pickup_details_comment);
            break;
         case 1:
            view = new EditTextWidget(this.activity, R.id.pickup_details_entrance);
            break;
         default:
            // Indexes above 1 and negative ones all land here, so an out-of-range index still
            // yields the submit button instead of failing.
            view = new ButtonWidget(this.activity, R.id.pickup_details_submit_button);
      }

      return view;
   }

   public PickupDetailsViewProvider(PassengerPickupDetailsActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
