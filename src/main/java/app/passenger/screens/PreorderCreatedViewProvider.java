/*
 * Builds one widget of the preorder-created screen per invocation, chosen by index. invoke creates
 * the two buttons (0 and 2) and the drop-off container (4) itself and hands every other index to
 * createPreorderField, which maps 1, 3, 5, 6, 7 and 8 to text fields and any remaining index to
 * the title.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.TextWidget;
import widgets.ViewWidget;

public final class PreorderCreatedViewProvider extends Lambda implements Function0 {
   public final int index;
   public final CustomerPreorderCreatedActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ButtonWidget(this.activity, R.id.preorder_created_add_to_calendar);
            break;
         case 2:
            view = new ButtonWidget(this.activity, R.id.preorder_created_done);
            break;
         case 4:
            // Index 4 is the only one that yields a plain ViewWidget rather than a button or text
            // widget.
            view = new ViewWidget(this.activity, R.id.order_created_dropoff_container);
            break;
         default:
            view = this.createPreorderField();
      }

      return view;
   }

   /**
    * For example, index 7 takes invoke's default, matches case 7 here and gives the time text;
    * index 9 or -1 matches nothing and gives the title.
    */
   public final TextWidget createPreorderField() {
      TextWidget field;
      switch (this.index) {
         case 1:
            field = new TextWidget(this.activity, R.id.preorder_created_date_text);
            break;
         case 3:
            field = new TextWidget(this.activity, R.id.preorder_created_dropoff_text);
            break;
         case 5:
            field = new TextWidget(this.activity, R.id.preorder_created_hint);
            break;
         case 6:
            field = new TextWidget(this.activity, R.id.preorder_created_pickup_text);
            break;
         case 7:
            field = new TextWidget(this.activity, R.id.preorder_created_time_text);
            break;
         case 8:
            field = new TextWidget(this.activity, R.id.preorder_created_timezone_text);
            break;
         default:
            field = new TextWidget(this.activity, R.id.preorder_created_title);
      }

      return field;
   }

   public PreorderCreatedViewProvider(CustomerPreorderCreatedActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
