/*
 * Builds one widget of the top-up-by-coupon screen per invocation, chosen by index: 0 the activate
 * button, 1 the coupon code field, and any other index the title.
 */
package app.passenger.screens;

import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.EditTextWidget;
import widgets.TextWidget;

public final class TopUpByCouponViewProvider extends Lambda implements Function0 {
   public final int index;
   public final CustomerTopUpByCouponActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ButtonWidget(this.activity, R.id.wallet_top_up_by_coupon_activate_button);
            break;
         case 1:
            view = new EditTextWidget(this.activity, R.id.wallet_top_up_by_coupon_code);
            break;
         default:
            view = new TextWidget(this.activity, R.id.wallet_top_up_by_coupon_title);
      }

      return view;
   }

   public TopUpByCouponViewProvider(CustomerTopUpByCouponActivity activity, int index) {
      // Arity 0 fits Function0; every widget this provider makes is built from the activity stored
      // here.
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
