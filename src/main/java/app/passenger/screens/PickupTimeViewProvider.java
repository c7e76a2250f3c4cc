/*
 * Builds one widget of the pickup time screen per invocation, chosen by index. Indexes 1, 2 and 4
 * are routed to createPickupButton, which makes the book, cancel or order-now button, and any
 * index invoke does not list yields a TimePickerWidget.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;

import components.TimePickerWidget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.TextWidget;

public final class PickupTimeViewProvider extends Lambda implements Function0 {
   public final int index;
   public final PassengerPickupTimeActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new TextWidget(this.activity, R.id.pickup_time_additional_hint);
            break;
         case 1:
            view = this.createPickupButton();
            break;
         case 2:
            view = this.createPickupButton();
            break;
         case 3:
            view = new TextWidget(this.activity, R.id.pickup_time_local_time_hint);
            break;
         case 4:
            view = this.createPickupButton();
            break;
         default:
            // The time picker is the only widget here built from the activity alone, with no
            // element identifier.
            view = new TimePickerWidget(this.activity);
      }

      return view;
   }

   /**
    * Index 4 from invoke falls to the default and gives the order-now button; called directly with
    * any index other than 1 or 2, it also returns that button.
    */
   public final ButtonWidget createPickupButton() {
      ButtonWidget button;
      switch (this.index) {
         case 1:
            button = new ButtonWidget(this.activity, R.id.pickup_time_book_button);
            break;
         case 2:
            button = new ButtonWidget(this.activity, R.id.cancel);
            break;
         default:
            button = new ButtonWidget(this.activity, R.id.order_now);
      }

      return button;
   }

   public PickupTimeViewProvider(PassengerPickupTimeActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
