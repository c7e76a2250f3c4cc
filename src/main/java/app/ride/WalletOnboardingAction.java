/*
 * Runs one of two view-model side effects when an RxJava Action fires: kind 0 records that the
 * wallet onboarding was shown, and every other kind hides the progress indicator.
 */
package app.ride;

import analytics.Analytics;

import events.RideEvent;

import io.reactivex.rxjava3.functions.Action;

import prefs.PreferenceStore;

import storage.KeyValueStore;

public final class WalletOnboardingAction implements Action {

  public final int kind;

  public final RideViewModel target;

  public WalletOnboardingAction(final RideViewModel target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    final RideViewModel viewModel = this.target;
    switch (kind) {
      case 0: {
        Analytics.logEvent("Wallet_Onboarding");
        final KeyValueStore preferences = (KeyValueStore) viewModel.onboardingStore.preferences;
        ((PreferenceStore) preferences).putString("ONBOARDING_WALLET_KEY", String.valueOf(true));
        return;
      }
      default:
        viewModel.sendEvent(RideEvent.SHOW_PROGRESS, Boolean.FALSE);
        return;
    }
  }
}
