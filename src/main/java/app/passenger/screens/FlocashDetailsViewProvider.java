/*
 * Builds one widget of the Flocash details screen per invocation, picked by index, and sends any
 * index the main switch does not list to createFlocashField. Indexes 1, 6 and 7 return parts of
 * the PhoneInputWidget taken from the activity's phoneFields rather than new widgets, while index
 * 2 constructs a PhoneInputWidget of its own.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.CustomerFlocashDetailsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import phone.PhoneInputWidget;

import widgets.ButtonWidget;
import widgets.EditTextWidget;
import widgets.TextWidget;

public final class FlocashDetailsViewProvider extends Lambda implements Function0 {
   public final int index;
   public final CustomerFlocashDetailsActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ButtonWidget(this.activity, R.id.flocash_details_continue);
            break;
         case 1:
            view = ((PhoneInputWidget)this.activity.phoneFields.getValue()).countryLabel;
            break;
         case 2:
            view = new PhoneInputWidget(this.activity, R.id.edit_phone_layout);
            break;
         case 5:
            view = new TextWidget(this.activity, R.id.flocash_details_title);
            break;
         case 7:
            view = ((PhoneInputWidget)this.activity.phoneFields.getValue()).countryButton;
            break;
         default:
            view = this.createFlocashField();
      }

      return view;
   }

   /**
    * Handles indexes 3, 4 and 6; any other index, such as 8 or a negative one, gives the surname
    * field. Through invoke, index 4 misses every case there, matches case 4 here and yields the
    * name field.
    */
   public final EditTextWidget createFlocashField() {
      EditTextWidget field;
      switch (this.index) {
         case 3:
            field = new EditTextWidget(this.activity, R.id.flocash_details_email);
            break;
         case 4:
            field = new EditTextWidget(this.activity, R.id.flocash_details_name);
            break;
         case 6:
            field = ((PhoneInputWidget)this.activity.phoneFields.getValue()).numberField;
            break;
         default:
            field = new EditTextWidget(this.activity, R.id.flocash_details_surname);
      }

      return field;
   }

   public FlocashDetailsViewProvider(CustomerFlocashDetailsActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
