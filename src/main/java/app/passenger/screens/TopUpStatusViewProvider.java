/*
 * Builds one widget of the top-up status screen per invocation, chosen by index. invoke makes the
 * done button for 0 and the image for any unlisted index, and sends 1 to 3 to createStatusField
 * for the text widgets.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.CustomerTopUpStatusActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.ImageWidget;
import widgets.TextWidget;

public final class TopUpStatusViewProvider extends Lambda implements Function0 {
   public final int index;
   public final CustomerTopUpStatusActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ButtonWidget(this.activity, R.id.top_us_status_done_button);
            break;
         case 1:
            view = this.createStatusField();
            break;
         case 2:
            view = this.createStatusField();
            break;
         case 3:
            view = this.createStatusField();
            break;
         default:
            view = new ImageWidget(this.activity, R.id.top_us_status_image);
      }

      return view;
   }

   /**
    * Index 1 gives the main text, 2 the money text, and 3 falls to the default secondary text;
    * called directly with 0 or 4, it also returns the secondary text.
    */
   public final TextWidget createStatusField() {
      TextWidget field;
      switch (this.index) {
         case 1:
            field = new TextWidget(this.activity, R.id.top_us_status_main_text);
            break;
         case 2:
            field = new TextWidget(this.activity, R.id.top_us_status_money);
            break;
         default:
            field = new TextWidget(this.activity, R.id.top_us_status_secondary_text);
      }

      return field;
   }

   public TopUpStatusViewProvider(CustomerTopUpStatusActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
