/*
 * Builds one widget of the edit-waypoints screen each time it is invoked, chosen by index: 0 the
 * first address field, 1 the hints list, and any other index the second address field.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;

import components.HintsListWidget;

import hints.HintRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.EditTextWidget;

public final class EditWaypointsViewProvider extends Lambda implements Function0 {
   public final int index;
   public final PassengerEditWaypointsActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new EditTextWidget(this.activity, R.id.edit_waypoints_first_address);
            break;
         case 1:
            // The hints list gets a HintRenderer built with 0 and the flag true, while the
            // select-address screen builds its list with 1 and false.
            view = new HintsListWidget(this.activity, R.id.edit_waypoints_hints_list, new HintRenderer(0), true);
            break;
         default:
            view = new EditTextWidget(this.activity, R.id.edit_waypoints_second_address);
      }

      return view;
   }

   public EditWaypointsViewProvider(PassengerEditWaypointsActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
