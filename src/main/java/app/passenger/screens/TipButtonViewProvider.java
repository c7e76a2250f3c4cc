/*
 * Builds one widget around a given tip button per invocation: index 1 wraps the button itself in a
 * TipButtonWidget, and any other index wraps a TextView looked up from it by id.
 */
package app.passenger.screens;

import android.widget.Button;
import android.widget.TextView;

import com.lanviren.taxi.passenger.otaxi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.TextWidget;

public final class TipButtonViewProvider extends Lambda implements Function0 {
   public final int index;
   public final Button button;

   // Creates the element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 1:
            view = new TipButtonWidget(this.button);
            break;
         default:
            // The lookup starts at the button, so the view it finds must be a TextView or the cast
            // throws.
            view = new TextWidget((TextView)this.button.findViewById(R.id.tip_button));
      }

      return view;
   }

   public TipButtonViewProvider(Button button, int index) {
      super(0);
      this.index = index;
      this.button = button;
   }
}
