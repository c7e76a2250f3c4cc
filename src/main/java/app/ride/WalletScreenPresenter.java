/*
 * One presenter class serves four screens, picked by kind: 0 shows order status with a wallet
 * balance, 1 takes an amount, 2 edits an order draft's details, and every other kind acts as a
 * profile menu. The constructors fix kind and usually set stateFactory. onAttach binds the
 * screen's event stream and, for kind 1 and the profile kinds, stores the injected interactor or
 * use case in payload. onStart sends the first content and onEvent reacts to user actions, so for
 * those kinds onAttach must run first or their payload casts read null.
 */
package app.ride;

import base.BaseViewModel;

import bindings.EventBinding;

import calls.UseCaseCall;

import checks.NullChecks;

import components.EventSource;

import consumers.ScreenConsumer;

import events.DetailsAction;
import events.DetailsActionType;
import events.OrderDetails;
import events.ProfileEvent;
import events.StatusEvent;
import events.StatusInfo;

import inject.ScreenComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import mappers.AddressMapper;

import model.AddressInfo;
import model.PointDetails;
import model.RoutePoint;
import model.UserInfo;
import model.WalletBalance;

import modules.UseCaseModule;

import observers.ScreenObserver;

import order.OrderDraft;

import orders.OrderSummary;

import profile.ProfileItem;

import relays.Relays;

import route.RoutePointItem;
import route.RoutePointList;

import amount.AmountInteractor;

import screen.EventBindings;
import screen.Transition;

import screenevents.AmountEventType;
import screenevents.AmountScreenEvent;
import screenevents.DetailsEventType;
import screenevents.DetailsScreenEvent;
import screenevents.ProfileEventType;
import screenevents.ProfileScreenEvent;
import screenevents.StatusEventType;
import screenevents.StatusScreenEvent;

import services.ServiceHolder;

import state.RideState;

import text.StringChecks;

import app.logging.EventStream;
import app.logging.ScreenEvent;

import usecase.ProfileCall;
import usecase.ProfileCallback;
import usecase.RideUseCase;

public final class WalletScreenPresenter extends BaseViewModel {

  public final int kind;

  /**
   * Holds a different type per kind: StatusInfo for 0, AmountInteractor for 1, OrderDraft for 2,
   * and RideUseCase for the rest, with kinds 1 and up set only in onAttach.
   */
  public Object payload;

  public WalletScreenPresenter(final ServiceHolder services, final OrderSummary summary, final WalletBalance balance, final String s) {
    super(services);
    this.kind = 0;
    this.stateFactory = new ScreenStateFactory(7);
    // Only the status screen gets its payload at construction, combining the order summary, the
    // balance and the string.
    this.payload = new StatusInfo(summary, balance, s);
  }

  public WalletScreenPresenter(final ServiceHolder services, final OrderDraft payload) {
    super(services);
    this.kind = 2;
    // This constructor sets no stateFactory, so the draft screen keeps whatever the base class
    // provides.
    this.payload = payload;
  }

  public WalletScreenPresenter(final ServiceHolder services, final int kind) {
    super(services);
    this.kind = kind;
    // Kind 3 skips factory 11 because onStart gives it factory 27 anyway; other kinds from this
    // constructor start with factory 11.
    if (kind != 3) {
      this.stateFactory = new ScreenStateFactory(11);
    }
  }

  @Override
  public final void onAttach(final ScreenComponent component) {
    switch (this.kind) {
      case 0: {
        final EventStream stream = ((EventSource) component.events).stream();
        this.pending = EventBindings.bind(stream, stream, 26);
        return;
      }
      case 1: {
        final EventStream stream = ((EventSource) component.events).stream();
        // Kind 1 checks the stream is present before building its binding directly, rather than
        // through EventBindings.bind as the other kinds do.
        NullChecks.checkPresent(stream);
        this.pending = new EventBinding(stream, 28);
        this.payload = component.amountInteractor();
        return;
      }
      case 2: {
        final EventStream stream = ((EventSource) component.events).stream();
        this.pending = EventBindings.bind(stream, stream, 13);
        return;
      }
      default: {
        final EventStream stream = ((EventSource) component.events).stream();
        this.pending = EventBindings.bind(stream, stream, 12);
        final RideUseCase rideUseCase = ((UseCaseModule) component.modules).rideUseCase();
        // The use case is checked before it becomes the payload that the profile branches of
        // onEvent cast and call.
        NullChecks.checkPresent(rideUseCase);
        this.payload = rideUseCase;
        return;
      }
    }
  }

  @Override
  public final Transition getTransitionType() {
    switch (this.kind) {
      case 1:
        return Transition.FADE;
      case 2:
        return Transition.TO_BOTTOM;
      case 3:
        return Transition.LEFT_TO_RIGHT;
      default:
        // Kind 0 and any kind above 3 fall back to the base defaultTransition.
        return this.defaultTransition;
    }
  }

  @Override
  public final void onEvent(final ScreenEvent event) {
    switch (kind) {
      case 0:
        // Every status event other than EXIT is ignored.
        if (((StatusScreenEvent) event).type == StatusEventType.EXIT) {
          this.close();
        }
        return;
      case 1: {
        final ScreenEvent amountEvent = (AmountScreenEvent) event;
        final int ordinal = ((AmountEventType) amountEvent.type).ordinal();
        // Event ordinal 0 closes the screen, ordinal 1 submits the Double amount and leaves the
        // screen open, and any other ordinal is ignored.
        if (ordinal != 0) {
          if (ordinal == 1) {
            final double doubleValue = (Double) amountEvent.data;
            subscriptions.add(((ServiceHolder) ((AmountInteractor) this.payload).repository).submitAmount(doubleValue).subscribe(new ScreenConsumer(this, 11)));
          }
        } else {
          this.close();
        }
        return;
      }
      case 2: {
        final ScreenEvent detailsEvent = (DetailsScreenEvent) event;
        final int ordinal = ((DetailsEventType) detailsEvent.type).ordinal();
        if (ordinal != 0) {
          if (ordinal == 1) {
            final OrderDetails details = (OrderDetails) detailsEvent.data;
            final OrderDraft draft = (OrderDraft) this.payload;
            final Optional extra = (Optional) Relays.valueOf(draft.extra);
            // The extra relay only gets a new value when the text differs; re-saving the same text
            // emits nothing to its subscribers.
            if (!Objects.equals((String) extra.orElse(null), details.extra)) {
              draft.extra.accept(Optional.ofNullable(StringChecks.trimToNull(details.extra)));
            }
            final RoutePointList routePoints = draft.routePoints;
            final RoutePointItem first = routePoints.get(0);
            final RoutePoint point = first.point;
            PointDetails pointDetails;
            if (point != null) {
              pointDetails = point.details;
            } else {
              pointDetails = null;
            }
            final String currentComment = pointDetails != null ? pointDetails.comment : null;
            final String comment = details.comment;
            // Only replace the first route point when it has a point and its comment changed
            if (point != null && !Objects.equals(currentComment, comment)) {
              // The point is copied before editing, so the item in the list changes only through
              // the replace at index 0.
              final RoutePoint updated = point.copy();
              PointDetails updatedDetails = updated.details;
              // A point with no details gets new ones built from its address, so a comment can be
              // added to a bare address.
              if (updatedDetails == null) {
                final AddressInfo addressInfo = AddressMapper.toAddressInfo(updated.address);
                updatedDetails = updated.details = new PointDetails(addressInfo);
              }
              updatedDetails.comment = comment;
              routePoints.replace(0, routePoints.toItem(updated));
            }
            // Closes even when nothing changed, including when the first item has no point at all.
            this.close();
          }
        } else {
          this.close();
        }
        return;
      }
      default: {
        final ScreenEvent profileEvent = (ProfileScreenEvent) event;
        final int ordinal = ((ProfileEventType) profileEvent.type).ordinal();
        if (ordinal != 0) {
          if (ordinal == 1) {
            final int itemOrdinal = ((ProfileItem) profileEvent.data).ordinal();
            // Item ordinal 0 runs the user-info call with the current state's userInfo, item
            // ordinal 1 runs the ProfileCall, and any other item does nothing.
            if (itemOrdinal != 0) {
              if (itemOrdinal == 1) {
                final RideUseCase rideUseCase = (RideUseCase) this.payload;
                subscriptions.addAll(rideUseCase.execute(this, new ProfileCall(rideUseCase, 12), new ProfileCallback(rideUseCase, 3)).subscribe());
              }
            } else {
              final RideUseCase rideUseCase = (RideUseCase) this.payload;
              final UserInfo userInfo = ((RideState) this.currentState()).userInfo;
              subscriptions.addAll(rideUseCase.execute(this, new UseCaseCall(25, rideUseCase, userInfo), new ProfileCallback(rideUseCase, 1)).subscribe());
            }
          }
        } else {
          this.close();
        }
        return;
      }
    }
  }

  @Override
  public final void onStart() {
    switch (this.kind) {
      case 0:
        super.onStart();
        // Status content is sent after the base start, and its payload is the StatusInfo built in
        // the constructor.
        this.sendEvent(StatusEvent.SHOW_STATUS, (StatusInfo) this.payload);
        return;
      case 1: {
        super.onStart();
        this.subscriptions.addAll(((AmountInteractor) this.payload).observe().subscribe(new ScreenObserver(this, 12)));
        return;
      }
      case 2: {
        super.onStart();
        final OrderDraft draft = (OrderDraft) this.payload;
        // Assumes the draft has at least one route point. The form is prefilled with that point's
        // comment and the current extra, and each is null when absent.
        final RoutePoint point = draft.routePoints.get(0).point;
        final PointDetails details = point != null ? point.details : null;
        this.dispatch(new DetailsAction(DetailsActionType.SET_DEFAULT_DETAILS,
            new OrderDetails(details != null ? details.comment : null,
                (String) ((Optional) Relays.valueOf(draft.extra)).orElse(null))));
        return;
      }
      default:
        super.onStart();
        // The factory is replaced on every start, so the profile screen uses factory 27 whatever
        // the constructor set.
        this.stateFactory = new ScreenStateFactory(27);
        this.sendEvent(ProfileEvent.SHOW_PROFILE_ITEMS,
            new ArrayList<>(Arrays.asList(new ProfileItem[] { ProfileItem.USER_INFO, ProfileItem.DOCUMENTS })));
        return;
    }
  }
}
