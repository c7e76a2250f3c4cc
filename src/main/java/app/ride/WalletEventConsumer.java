/*
 * Handles values emitted into RxJava subscriptions owned by a RideViewModel, with the kind chosen
 * at construction selecting the branch of accept that runs. There are twenty numbered branches and
 * a default, and the runtime type of the value depends on the branch: a Long tick, an Optional, a
 * Throwable, a Tuple, a List, a GeoPoint, a link or a location request. The view model is the only
 * shared state: each branch reads or writes its fields and usually reports the outcome to the UI
 * through sendEvent or postEvent. Some fields written here, such as searchJob and the stored
 * referral id, are read again by WalletStateMapper.
 */
package app.ride;

import account.Account;

import analytics.Analytics;

import android.content.Intent;

import callbacks.UseCaseCallback;

import calls.CompletionHandler;
import calls.UseCaseCall;

import cards.CardCache;

import collect.CollectionChecks;

import domain.CampaignDetails;
import domain.Customer;
import domain.Tariff;

import events.RideEvent;

import flow.OrderFlow;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import jobs.JobLauncher;

import layers.LayerView;

import links.LinkBuilder;

import lists.ItemList;

import location.LocationRequestInfo;

import map.MapController;

import markers.MarkerLayer;

import model.EntityId;
import model.GeoPoint;
import model.RestrictionInfo;
import model.RoutePoint;
import model.WalletBalance;

import payments.PaymentStore;

import referral.Referral;
import referral.ReferralLink;

import route.RoutePointItem;
import route.RoutePointList;

import services.ServiceHolder;

import share.ShareLauncher;

import state.RideState;

import text.StringChecks;

import usecase.RideUseCase;

import util.Tuple;

import wallet.TopUpInfo;
import wallet.Wallet;

import web.WebPage;

public final class WalletEventConsumer implements Consumer {

  /**
   * Branch selector fixed at construction; 0 to 19 pick a numbered case and every other value
   * reaches the default branch, which casts the value to Throwable.
   */
  public final int kind;

  /**
   * View model that every branch reads and mutates; the consumer keeps no other state.
   */
  public final RideViewModel target;

  public WalletEventConsumer(final RideViewModel target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(final Object object) {
    final RideViewModel viewModel = this.target;
    switch (this.kind) {
      case 0: {
        // The tick is passed to the current flow before a new search job starts, and the job is
        // kept in searchJob so WalletStateMapper.test can tell whether a search is still running.
        Long elapsed = (Long) object;
        viewModel.flowSubscription.ticks.accept(elapsed);
        BehaviorSubject routeSubject = viewModel.routeSubject;
        (viewModel.searchJob = JobLauncher.launch(viewModel, viewModel, new SubjectForwarder(routeSubject, 1))).start();
        return;
      }
      case 1: {
        final Optional optional = (Optional) object;
        // An empty Optional means no usable referral, so the user is shown waiting coupons instead
        // of a share sheet.
        if (!optional.isPresent()) {
          Analytics.logEvent("GTX_Customer_WaitingCoupons");
          viewModel.postEvent(RideEvent.SHOW_WAITING_COUPONS);
        } else {
          // The referral is kept in sessionStore and its campaign id saved under "referralId", the
          // key WalletStateMapper kind 6 checks first when it later picks a referral.
          final Referral referral = viewModel.sessionStore = (Referral) optional.get();
          viewModel.remoteConfig.put("referralId", ((CampaignDetails) referral.details).id);
          // Only a referral that is both active and shareable opens the share sheet; any other
          // referral falls back to the waiting-coupons path used for the empty case.
          if (viewModel.sessionStore.isActive() && viewModel.sessionStore.isShareable()) {
            final String name = ((Account) ((RideState) viewModel.currentState()).account).profile.name();
            // The share link joins the customer's referral link with the account profile name, and
            // both come from the current RideState.
            final String link = LinkBuilder.build(((Customer) ((RideState) viewModel.currentState()).customer).referralLink, name);
            final ShareLauncher shareLauncher = (ShareLauncher) viewModel.appComponent.services.shareLauncher.get();
            final String text = viewModel.stringProvider.get().referralShareText(((CampaignDetails) viewModel.sessionStore.details).id, link);
            // Share the referral invitation as plain text
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // Android requires a new task when an activity is started from a context that is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain");
            // The intent names no target component, so the system offers the apps that accept
            // ACTION_SEND with a text/plain type.
            shareLauncher.context.startActivity(intent);
          } else {
            Analytics.logEvent("GTX_Customer_WaitingCoupons");
            viewModel.postEvent(RideEvent.SHOW_WAITING_COUPONS);
          }
        }
        return;
      }
      case 2: {
        final Throwable throwable = (Throwable) object;
        // A failed join still shows waiting coupons, so the user sees the same screen as when no
        // referral exists; the error is only logged.
        Analytics.logEvent("GTX_Customer_WaitingCoupons");
        viewModel.postEvent(RideEvent.SHOW_WAITING_COUPONS);
        viewModel.logger.warn("Error on send join referral", throwable);
        return;
      }
      case 3: {
        // Case 13 pushes TRUE on the same subject. The old flow is stopped before the back stack
        // is emptied, so it never sees the list half cleared.
        viewModel.stateSubject.onNext(Boolean.FALSE);
        viewModel.flowSubscription.stop();
        // Clear all route points before restarting the flow
        RoutePointList backStack;
        while (true) {
          backStack = viewModel.backStack;
          if (backStack.size() <= 0) {
            break;
          }
          // Items are removed from the end; with three items the indexes 2, 1 and 0 go in turn,
          // and the loop ends when size reaches zero.
          backStack.removeAt(backStack.size() - 1);
        }
        (viewModel.flowSubscription = new OrderFlow(backStack, (RideState) viewModel.currentState())).start(null);
        return;
      }
      case 4: {
        final Boolean isPreorder = (Boolean) object;
        // The flag is stored on the view model as well as sent, so later code can read it without
        // waiting for an event.
        viewModel.isPreorder = isPreorder;
        viewModel.sendEvent(RideEvent.SET_ONLY_PREORDERS, isPreorder);
        return;
      }
      case 5: {
        final Tuple tuple = (Tuple) object;
        final ServiceHolder fareUseCase = viewModel.fareUseCase;
        final List tariffs = (List) tuple.first;
        final GeoPoint location = (GeoPoint) tuple.second;
        // Only the first tariff with a non-blank deliveryKey is passed on; for tariffs A with no
        // key, B with key x and C with key y, only B is used.
        for (Tariff tariff : (List<Tariff>) tariffs) {
          if (StringChecks.hasText(tariff.deliveryKey)) {
            ((com.google.android.gms.common.api.internal.d0_2) fareUseCase.target).d(location, tariff.deliveryKey, tariff.code);
            break;
          }
        }
        // Availability is decided after the loop by a text check on the fare use case's target,
        // not by whether the loop found a tariff.
        final boolean deliveryAvailable = StringChecks.hasText((String) ((com.google.android.gms.common.api.internal.d0_2) viewModel.fareUseCase.target).c);
        // isLoading makes "Delivery_ButtonShow" log only once while it stays true, but
        // ENABLE_DELIVERY_ORDERS is sent on every emission.
        if (deliveryAvailable && !viewModel.isLoading) {
          Analytics.logEvent("Delivery_ButtonShow");
          viewModel.isLoading = true;
        }
        viewModel.sendEvent(RideEvent.ENABLE_DELIVERY_ORDERS, deliveryAvailable);
        return;
      }
      case 6: {
        final Optional optional = (Optional) object;
        // An absent restriction stores null, so this field is cleared whenever the source reports
        // nothing.
        viewModel.restrictedInfo = (RestrictionInfo) optional.orElse(null);
        return;
      }
      case 7: {
        boolean showMessage = false;
        // The message shows only when the card cache is empty and the customer has no payment id;
        // any cached card gives false without checking the id, and a null id passes null to
        // isNullOrEmpty.
        if (((CardCache) ((PaymentStore) viewModel.paymentState.store).cache).cards.values().isEmpty()) {
          final EntityId paymentId = ((Customer) ((RideState) viewModel.currentState()).customer).paymentId;
          showMessage = CollectionChecks.isNullOrEmpty(paymentId != null ? Collections.singletonList(paymentId) : null);
        }
        viewModel.sendEvent(RideEvent.SHOW_ADD_CARD_MESSAGE, showMessage);
        return;
      }
      case 8:
        // Stored without an event; other view model code reads these options when needed.
        viewModel.dropoffOptions = (List) object;
        return;
      case 9: {
        final List places = (List) object;
        viewModel.sendEvent(RideEvent.SHOW_RECENT_PLACES, places);
        return;
      }
      case 10: {
        final Tuple tuple = (Tuple) object;
        // The tuple holds an optional balance and a Boolean; the Boolean is read only when no
        // balance is present, to say whether a top-up can be offered.
        final Optional balance = (Optional) tuple.first;
        if (balance.isPresent()) {
          viewModel.sendEvent(RideEvent.SHOW_WALLET_BALANCE, balance.get());
        } else {
          final boolean canTopUp = (Boolean) tuple.second;
          viewModel.sendEvent(RideEvent.SHOW_WALLET_TOP_UP, canTopUp);
        }
        return;
      }
      case 11: {
        final Optional optional = (Optional) object;
        final Wallet wallet = (Wallet) optional.orElse(null);
        // The first negative balance is the debt
        WalletBalance debt = null;
        if (wallet != null) {
          final Iterator iterator = wallet.balances.iterator();
          while (iterator.hasNext()) {
            final WalletBalance balance = (WalletBalance) iterator.next();
            // The test is strictly below zero, so a zero balance is never debt; for balances of
            // 500, -200 and -50 the -200 entry is chosen.
            if (balance.amount < 0L) {
              debt = balance;
              break;
            }
          }
        }
        // Sent even when debt is null, as it is with no wallet or no negative balance.
        viewModel.sendEvent(RideEvent.SHOW_WALLET_DEBT, debt);
        // Top-up info is built from the wallet and the chosen debt, and is null when no wallet was
        // emitted.
        viewModel.topUpInfo = (TopUpInfo) optional.map(new TopUpInfoMapper(debt, 0)).orElse(null);
        return;
      }
      case 12:
        viewModel.reload();
        return;
      case 13:
        viewModel.stateSubject.onNext(Boolean.TRUE);
        return;
      case 14: {
        final ItemList backStack = viewModel.backStack;
        final int size = backStack.size();
        for (int index = 0; index < size; index++) {
          final RoutePointItem item = (RoutePointItem) backStack.get(index);
          final Disposable pending = item.pendingRequest;
          // Skip points whose details are still loading
          if (pending != null && !pending.isDisposed()) {
            final RoutePoint point = item.point;
            if ((point != null ? point.details : null) == null) {
              continue;
            }
          }
          backStack.refresh(index, item);
        }
        return;
      }
      case 15: {
        final GeoPoint pickupLocation = (GeoPoint) object;
        // The location goes to both the view model and the map controller, but the marker layer
        // gets it only while the pickup is visible and otherwise gets null.
        viewModel.pickupLocation = pickupLocation;
        final MapController mapController = viewModel.mapController;
        mapController.pickup = pickupLocation;
        GeoPoint shownPickup = null;
        if (mapController.isPickupVisible()) {
          shownPickup = pickupLocation;
        }
        final MarkerLayer markers = mapController.markers;
        markers.setPickup(shownPickup);
        final boolean visible = shownPickup != null;
        // The marker view is touched only when visibility actually changes, and only if a view is
        // attached to the layer.
        if (markers.pickupShown != visible) {
          markers.pickupShown = visible;
          final LayerView view = markers.view;
          if (view != null) {
            view.pickupMarker.setVisible(visible);
          }
        }
        mapController.refresh(true);
        return;
      }
      case 16: {
        final Throwable throwable = (Throwable) object;
        viewModel.logger.error("Error on topUp wallet.", throwable);
        return;
      }
      case 17: {
        final LocationRequestInfo request = (LocationRequestInfo) object;
        // The request is sent only once, because isWaitingForRoute is set afterwards and this
        // branch never clears it; case 18 sends every request it gets.
        if (!viewModel.isWaitingForRoute) {
          viewModel.sendEvent(RideEvent.REQUEST_LOCATION_SERVICES, request);
          viewModel.isWaitingForRoute = true;
        }
        return;
      }
      case 18:
        viewModel.sendEvent(RideEvent.REQUEST_LOCATION_SERVICES, (LocationRequestInfo) object);
        return;
      case 19: {
        final ReferralLink link = (ReferralLink) object;
        final boolean external = link.external;
        final String url = link.url;
        // External links go to the browser. Others open in an in-app WebPage through the ride use
        // case, and its subscription is added to the view model's subscriptions.
        if (external) {
          viewModel.sendEvent(RideEvent.OPEN_EXTERNAL_BROWSER, url);
        } else {
          final RideUseCase rideUseCase = viewModel.rideUseCase;
          final WebPage page = new WebPage(url, link.title);
          viewModel.subscriptions.addAll(rideUseCase.execute(viewModel, new UseCaseCall(19, rideUseCase, page), new UseCaseCallback(rideUseCase, 2)).subscribe(new CompletionHandler(5)));
        }
        return;
      }
      default: {
        final Throwable throwable = (Throwable) object;
        // Any kind outside 0 to 19 lands here and logs the value as a delivery-order failure.
        viewModel.logger.error("Error on create delivery order", throwable);
        return;
      }
    }
  }
}
