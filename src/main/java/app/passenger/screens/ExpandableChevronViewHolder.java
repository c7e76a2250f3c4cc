/*
 * Wraps an image view and swaps its chevron drawable to match the Boolean value bound to it.
 */
package app.passenger.screens;

import android.view.View;
import android.widget.ImageView;

import binding.ValueView;

import com.lanviren.taxi.passenger.otaxi.R;

import state.ViewState;

import widgets.ViewWidget;

public final class ExpandableChevronViewHolder extends ViewWidget implements ValueView {
   @Override
   public final void applyState(ViewState state) {
   }

   // Shows an up chevron while expanded, a down chevron otherwise.
   @Override
   public final void setValue(Object value) {
      // Any value that is not a Boolean throws ClassCastException here.
      Boolean expanded = (Boolean)value;
      boolean isExpanded;
      // Null counts as collapsed, so an unset value shows the down chevron.
      if (expanded != null) {
         isExpanded = expanded;
      } else {
         isExpanded = false;
      }

      // Both branches cast the wrapped view to ImageView, so the holder must be built around one.
      if (isExpanded) {
         ((ImageView)this.view).setImageResource(R.drawable.ic_chevron_up);
      } else {
         ((ImageView)this.view).setImageResource(R.drawable.ic_chevron_down);
      }

   }

   public ExpandableChevronViewHolder(View view, int viewId) {
      super(view, viewId);
   }
}
