/*
 * Supplies mapping functions and filters for RideViewModel's RxJava chains, with kind selecting
 * the behaviour of apply and test. apply turns each value into a new reactive source. A join
 * result becomes a Single of an optional referral, a location becomes an address lookup that
 * combines a cache with a deferred geocode request, and top-up info becomes top-up work. Wallets
 * start trip tracking by owner, and a card list becomes a completable add. For an already joined
 * referral, case 0 builds a kind-6 instance to choose which referral to return. test passes values
 * only while the searchJob set by WalletEventConsumer is not running.
 */
package app.ride;

import actions.ViewModelAction;

import analytics.Analytics;

import api.ReferralApi;

import deferred.DeferredCall;

import domain.CampaignDetails;
import domain.JoinReferralResult;
import domain.JoinReferralStatus;

import geocache.GeocodeCache;

import geocoding.AddressResolver;
import geocoding.AddressResult;
import geocoding.GeocodeRequest;
import geocoding.ResultMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import model.EntityId;
import model.GeoPoint;

import referral.Referral;

import services.ServiceHolder;

import sources.ReferralSource;

import tasks.BackgroundTask;

import usecase.RideUseCase;
import usecase.TopUpCall;
import usecase.TopUpCallback;

import wallet.TopUpInfo;
import wallet.Wallet;

public final class WalletStateMapper implements Function, Predicate {

  /**
   * apply uses kinds 0 to 7 plus a default, while test uses 0 plus a default, so one kind value
   * means different things in the two methods.
   */
  public final int kind;

  public final RideViewModel target;

  public WalletStateMapper(final RideViewModel target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object apply(final Object object) {
    final RideViewModel viewModel = this.target;
    switch (kind) {
      case 0: {
        final JoinReferralResult result = (JoinReferralResult) object;
        final JoinReferralStatus status = result.status;
        Single single;
        // A successful join builds its Single from a deferred call on the referral API with the
        // referrer id.
        if (status == JoinReferralStatus.SUCCEEDED) {
          final ServiceHolder routeProvider = viewModel.routeProvider;
          final EntityId referrerId = result.referrerId;
          final ReferralApi api = (ReferralApi) ((ReferralSource) routeProvider.source).api;
          single = Maybe.m(new DeferredCall(12, api, referrerId)).y();
        } else if (status == JoinReferralStatus.VALID_ALREADY_JOINED) {
          // For an already joined customer, the referral stream is turned into a Single and the
          // collection is handed to a kind-6 mapper to choose one.
          final Observable observable = viewModel.routeProvider.referrals();
          final ArrayList list = new ArrayList<>();
          final ObservableElementAtSingle first = new ObservableElementAtSingle<>(observable, list);
          final WalletStateMapper mapper = new WalletStateMapper(viewModel, 6);
          single = new SingleFlatMap<>(first, mapper);
        } else {
          // Any other status yields an empty Optional, the same result as finding no usable
          // referral.
          single = Single.just(Optional.empty());
        }
        return single;
      }
      case 1: {
        final GeoPoint location = (GeoPoint) object;
        final AddressResolver resolver = viewModel.addressResolver;
        final Maybe cached = ((GeocodeCache) resolver.cache).lookup.find(location, 1000L);
        final ResultMapper mapper = new ResultMapper(3);
        final Maybe mapped = new MaybeMap<>(cached, mapper);
        // The geocode request is wrapped in SingleDefer, so it is built only when subscribed; the
        // final result is mapped through AddressResult with the same location.
        final GeocodeRequest request = new GeocodeRequest(resolver, location, 2);
        final Single single = mapped.v(new SingleDefer<>(request));
        final AddressResult addressResult = new AddressResult(location, 1);
        return new SingleMap<>(single, addressResult).t();
      }
      case 2:
        return viewModel.notificationHelper.e((TopUpInfo) object);
      case 3: {
        final TopUpInfo info = (TopUpInfo) object;
        final TopUpListener listener = new TopUpListener(viewModel, 0);
        return android.support.v4.media.b_2.f(info, listener);
      }
      case 4: {
        final TopUpInfo info = (TopUpInfo) object;
        final ViewModelAction action = new ViewModelAction(viewModel, 6);
        final TopUpListener listener = new TopUpListener(viewModel, 1);
        return android.support.v4.media.b_2.d(info, action, listener);
      }
      case 5: {
        final TopUpInfo info = (TopUpInfo) object;
        final int ordinal = info.method.ordinal();
        Completable completable;
        // Method ordinal 0 uses call kind 2 and callback 17, ordinals 1 to 4 and 6 share kind 3
        // and callback 20, and ordinal 5 or above 6 ends in an error.
        if (ordinal != 0) {
          if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 6) {
            final IllegalArgumentException error = new IllegalArgumentException("Unknown TopUpMethod.");
            // The error is returned as a CompletableError rather than thrown, so it reaches the
            // subscriber's error path.
            completable = new CompletableError(error);
          } else {
            final RideUseCase rideUseCase = viewModel.rideUseCase;
            completable = rideUseCase.execute(viewModel, new TopUpCall(rideUseCase, info, 3), new TopUpCallback(rideUseCase, 20));
          }
        } else {
          final RideUseCase rideUseCase = viewModel.rideUseCase;
          completable = rideUseCase.execute(viewModel, new TopUpCall(rideUseCase, info, 2), new TopUpCallback(rideUseCase, 17));
        }
        return completable;
      }
      case 6: {
        final Collection collection = (Collection) object;
        if (collection != null) {
          // Prefer the referral that was stored before, then any usable one
          final Iterator iterator = collection.iterator();
          while (iterator.hasNext()) {
            final Referral referral = (Referral) iterator.next();
            // For example, if "referralId" holds B and the collection is A, active and shareable,
            // followed by B, inactive, then B is returned. The stored id wins even over a usable
            // referral.
            if (((CampaignDetails) referral.details).id.equals(viewModel.remoteConfig.get("referralId"))) {
              return Single.just(Optional.of(referral));
            }
          }
          final Iterator iterator2 = collection.iterator();
          while (iterator2.hasNext()) {
            final Referral referral = (Referral) iterator2.next();
            if (referral.isShareable() && referral.isActive()) {
              return Single.just(Optional.of(referral));
            }
          }
          return Single.just(Optional.empty());
        }
        return Single.just(Optional.empty());
      }
      case 7: {
        final Collection wallets = (Collection) object;
        // Only the first wallet's owner is tracked, and an empty collection tracks a null owner.
        final EntityId ownerId = wallets.isEmpty() ? null : ((Wallet) wallets.iterator().next()).ownerId;
        return viewModel.tripTracker.track(ownerId);
      }
      default: {
        final List cards = (List) object;
        // The event is logged when the mapper runs, before the cards are added; ignoring the
        // element leaves a Completable that only signals completion or error.
        Analytics.logEvent("DEV_Deep_Link_Card_Add");
        final Maybe maybe = viewModel.rideUseCase.addCards(viewModel, cards);
        return new MaybeIgnoreElementCompletable<>(maybe);
      }
    }
  }

  @Override
  public boolean test(final Object o) {
    final RideViewModel viewModel = this.target;
    switch (kind) {
      case 0: {
        final BackgroundTask searchJob = viewModel.searchJob;
        // Kind 0 lets a value through whenever no search job exists or the current one has
        // stopped.
        return !(searchJob != null && searchJob.running);
      }
      default: {
        final BackgroundTask searchJob = viewModel.searchJob;
        // The default kind also requires a pickup to be found, so an idle search alone is not
        // enough.
        return (searchJob == null || !searchJob.running) && viewModel.findPickup().isPresent();
      }
    }
  }
}
