package creditcard;

import android.view.View;

import com.lanviren.taxi.passenger.otaxi.R;

import viewutils.Views;

import views.BaseView;

public final class CardForegroundView extends BaseView {
    public final View cardView;
    public final CardViewHolder holder;

    /**
     * cardView's selected state decides whether the default-card icon shows.
     */
    public CardForegroundView(View view, CardViewHolder cardHolder) {
        cardView = view;
        holder = cardHolder;
        super(view, R.id.card_non_active_foreground);
    }

    @Override
    public final void setVisible(boolean visible) {
        // The foreground is updated first. The icon state is recomputed only on each setVisible
        // call.
        super.setVisible(visible);
        // the default-card icon shows only while the foreground is hidden and the card is selected
        Views.setVisible(holder.defaultCardIcon, !visible && cardView.isSelected());
    }
}
