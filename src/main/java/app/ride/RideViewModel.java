/*
 * Runs the ride-booking screen. It turns user actions into order or preorder flows, wallet and
 * referral requests, dropoff updates and analytics events, and it links model streams to screen
 * consumers. bindComponent fills most dependency fields, and onCreate subscribes through those
 * fields, so bindComponent has to run first. The constructor builds the route stack, map
 * controller and route flow, and combines two boolean subjects. startOrder and startPreorder empty
 * the shared route stack and start a new route flow on it. onDestroy disposes the subscriptions,
 * releases the map and empties the stack.
 */
package app.ride;

import actions.RideAction;
import actions.RideActionType;
import address.AddressProvider;
import analytics.Analytics;
import analytics.EventParams;
import api.ApiClient;
import app.AppContext;
import app.EventParamsFactory;
import base.LoggingConsumer;
import base.ScreenView;
import billing.BillingState;
import booking.BookingMode;
import booking.BookingSession;
import booking.LocationHolder;
import booking.ReferralRequest;
import cache.PlaceCache;
import callbacks.MapCallback;
import cards.CardStore;
import checkout.CheckoutComponent;
import checks.Preconditions;
import collections.ArrayIterator;
import common.Pair;
import compare.Comparers;
import component.Router;
import component.ScreenComponent;
import config.ConfigStore;
import data.PolicyStore;
import data.PromoRepository;
import data.TripRepository;
import data.Values;
import device.Clock;
import device.LocationRequester;
import device.LocationSource;
import device.SettingType;
import dropoff.DropoffHelper;
import dropoff.DropoffPoint;
import events.RideEvent;
import features.FeatureSource;
import flow.FlowFunctions;
import flow.RouteFlow;
import helpers.SourceAdapter;
import keyvalue.ObservableStore;
import lifecycle.LifecycleDispatcher;
import location.LocationRepository;
import log.Logger;
import map.MapUseCase;
import mapping.Mappers;
import mapview.MapController;
import mapview.MapLayer;
import model.Account;
import model.Location;
import model.Order;
import model.Place;
import model.PlaceType;
import model.RestrictionInfo;
import mvi.Action;
import mvi.Dispatcher;
import network.NetworkInfo;
import onboarding.OnboardingStore;
import order.OrderItem;
import order.OrderModel;
import orders.OrderEventFunction;
import orders.OrderEventSource;
import payment.PaymentMappers;
import payment.PaymentStateHolder;
import permissions.PermissionRequest;
import pickup.PickupFunction;
import prefs.PreferenceStore;
import prefs.Preferences;
import profile.ProfileRepository;
import promo.PromoSource;
import provider.RouterSource;
import referral.ReferralStore;
import remote.RemoteSource;
import repository.PricingApi;
import repository.ProfileSource;
import repository.ZoneRepository;
import requests.ProfileRequest;
import rides.RideComponent;
import rx.SingleFinally;
import screen.BaseScreenPresenter;
import screen.ExitMode;
import screen.OrderFlow;
import screen.OrderFlowConsumer;
import search.SearchJob;
import services.ServiceComponent;
import session.SessionStore;
import settings.SessionManager;
import settings.SettingsSource;
import shared.SharedComponent;
import stack.RouteStack;
import stack.StackEntry;
import storage.KeyValueStore;
import suggestions.Suggestion;
import sync.SyncConsumer;
import timing.TimedFlow;
import tracking.TrackingState;
import transforms.CarMapper;
import trip.TripFunctions;
import trip.TripMappers;
import trip.TripTracker;
import trips.Locations;
import trips.TimeUtils;
import trips.TripRequestFactory;
import trips.TripSettings;
import trips.TripUseCase;
import app.logging.BaseModel;
import app.logging.Factories;
import app.logging.TransitionType;
import app.logging.UiFunctions;
import usecase.Combiners;
import usecase.RideUseCase;
import usecase.RideUseCaseAction;
import usecase.RideUseCaseStep;
import usecase.RideUseCaseTask;
import util.OrderChecks;
import wallet.TopUpInfo;
import wallets.WalletState;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMergeWithMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;

/**
 * Most collaborators are public mutable fields set in bindComponent. The final fields are built
 * once in the constructor and cleaned up in onDestroy.
 */
public final class RideViewModel extends BaseScreenPresenter {
    /**
     * Read only by the wallet-with-debt action (ordinal 2). When it is null, that action logs an
     * error and falls through to the plain wallet path.
     */
    public TopUpInfo topUpInfo;
    /**
     * Chooses the preorder path over the normal order path in the ordinal 5 and 6 actions.
     */
    public boolean isPreorder;
    public boolean isWaitingForRoute;
    public SessionStore sessionStore;
    public TripRepository tripRepository;
    public PaymentStateHolder paymentState;
    public PolicyStore policyStore;
    public LocationRepository locationRepository;
    public ProfileRepository profileRepository;
    public android.support.v4.media.b_2 notificationHelper;
    public PromoRepository promoRepository;
    public OnboardingStore onboardingStore;
    public SettingsSource userSettings;
    public SourceAdapter analyticsHelper;
    public RideUseCase rideUseCase;
    public MapUseCase mapUseCase;
    public Pair fareUseCase;
    public AddressProvider addressProvider;
    public TripTracker tripTracker;
    public Pair routeProvider;
    public ConfigStore remoteConfig;
    public ReferralStore referralStore;
    /**
     * Indexed by the integer payload of the ordinal 6 action. An index outside the list makes
     * List.get throw.
     */
    public List dropoffOptions;
    public boolean isLoading;
    /**
     * When set, startOrder pushes it as a pickup entry. When null, startOrder pushes an empty
     * first entry instead.
     */
    public Location pickupLocation;
    public SearchJob searchJob;
    /**
     * When non-null, startPreorder and showSearch emit NOTIFY_PROFILE_RESTRICTED with this value
     * instead of going on.
     */
    public RestrictionInfo restrictedInfo;
    /**
     * Runs once after the next dropoff point is added (ordinal 7), then is cleared.
     */
    public Runnable pendingAction;
    /**
     * Starts as FALSE. showSearch builds a consumer on this subject for its search job.
     */
    public final BehaviorSubject routeSubject;
    public final BehaviorSubject stateSubject;
    public final OrderFlow orderFlow;
    public final RideLifecycleHelper lifecycleHelper;
    public final DropoffHelper dropoffHelper;
    /**
     * Route stack shared by every RouteFlow this screen creates. It is emptied from the top before
     * each new flow and again in onDestroy.
     */
    public final RouteStack backStack;
    public final MapController mapController;
    /**
     * Replaced on each startOrder or startPreorder and set to null in onDestroy, so
     * onSettingChanged checks it for null.
     */
    public RouteFlow flowSubscription;
    /**
     * Subscription to the combined flag stream. onDestroy disposes it first.
     */
    public final Disposable subscription;

    public RideViewModel(Pair args) {
        super(args);
        // One shared FALSE value seeds both subjects, so they hold a value before anything is
        // pushed to them.
        Boolean initial = Boolean.FALSE;
        routeSubject = BehaviorSubject.createDefault(initial);
        stateSubject = BehaviorSubject.createDefault(initial);
        orderFlow = new OrderFlow(this);
        lifecycleHelper = new RideLifecycleHelper(args, this);
        SessionManager sessionManager = appContext.getSessionManager();
        LocationSource locationSource = appContext.getLocationSource();
        Clock clock = appContext.getClock();
        // The dropoff helper uses the app context's session manager, location source and clock. It
        // is filled by the ordinal 7 action and read by observeMessages.
        dropoffHelper = new DropoffHelper(sessionManager, locationSource, clock);
        AppContext context = appContext;
        OrderModel model = (OrderModel) getModel();
        screenConfig = new RideScreenConfig(14);
        // The starting location prefers the model's currentLocation and falls back to the location
        // in locationState. If both are null, the tracker is not updated. onCreate repeats the
        // same steps.
        BaseModel baseModel = (OrderModel) getModel();
        Location location = baseModel.currentLocation;
        if (location == null) {
            location = ((LocationHolder) baseModel.locationState).location;
        }
        if (location != null) {
            appContext.locationTracker.update(location, true);
        }
        PlaceCache placeCache = context.placeCache;
        // The stack is built before the map controller and the route flow, because the flow is
        // constructed on this stack.
        backStack = new RouteStack(placeCache, model);
        ApiClient apiClient = context.getApiClient();
        MapCallback callback = new MapCallback(this, 12);
        TripSettings tripSettings = model.tripSettings;
        ConfigStore configStore = context.configStore;
        mapController = new MapController(apiClient, configStore, callback, tripSettings);
        // The map starts in the model's current map mode, with tracking set to the shared FALSE
        // value.
        mapController.initialMode = ((OrderModel) getModel()).mapSettings.current();
        mapController.state.trackingEnabled.set(initial);
        // The first route flow is started here on the empty stack. startOrder and startPreorder
        // later stop it and replace it.
        OrderModel currentModel = (OrderModel) getModel();
        (flowSubscription = new RouteFlow(backStack, currentModel)).start(null);
        // React whenever either flag changes
        Observable combined = Observable.u(stateSubject, routeSubject, new Combiners(20));
        Observable distinct = combined.z(Functions.a);
        Combiners filter = new Combiners(11);
        // The resulting disposable is kept in its own field, not in subscriptions, and onDestroy
        // disposes it explicitly.
        subscription = new ObservableFilter<>(distinct, filter).subscribe(new RideConsumer(this, 3));
    }

    @Override
    public final void onAction(Action action) {
        // The action type's ordinal picks the case, so the case numbers follow the declaration
        // order of RideActionType. Reordering that enum changes which branch runs.
        Action rideAction = (RideAction) action;
        int ordinal = ((RideActionType) rideAction.type).ordinal();
        CompositeDisposable composite = subscriptions;
        // Stays null and is used by the ordinal 4 case when there is no active order.
        List list = null;
        Object payload = rideAction.payload;
        // Most cases return. Ordinal 1, and ordinal 2 when topUpInfo is null, break instead and so
        // reach showWallet after the switch.
        switch (ordinal) {
            case 0:
                // Setting EXIT before close makes getTransitionType return DEFAULT_SYSTEM for this
                // exit.
                exitMode = ExitMode.EXIT;
                close();
                return;
            case 1:
                {
                    int trackingLevel = TrackingState.level;
                    // Ordinal 1 only logs the tap, then breaks so that showWallet runs.
                    Analytics.logEvent("Wallet_BalanceButton_Tap");
                    break;
                }
            case 2:
                {
                    int trackingLevel = TrackingState.level;
                    Analytics.logEvent("Wallet_BalanceButton_Tap");
                    TopUpInfo info = topUpInfo;
                    if (info != null) {
                        // The pending result is cleared before the chain starts, so the steps
                        // begin from an empty result.
                        info.pendingResult = null;
                        Maybe source = Maybe.n(info);
                        RideFunction firstStep = new RideFunction(this, 2);
                        // Each MaybeFlatten maps the previous success value to a new Maybe. If any
                        // step completes empty or fails, the steps after it do not run.
                        MaybeFlatten flatten = new MaybeFlatten<>(source, firstStep);
                        RideFunction secondStep = new RideFunction(this, 3);
                        MaybeFlatten secondFlatten = new MaybeFlatten<>(flatten, secondStep);
                        RideFunction thirdStep = new RideFunction(this, 4);
                        MaybeFlatten thirdFlatten = new MaybeFlatten<>(secondFlatten, thirdStep);
                        RideFunction completeStep = new RideFunction(this, 5);
                        // The last step maps the value to a Completable. The disposable is tracked
                        // in subscriptions so it ends with the screen.
                        composite.addAll(new MaybeFlatMapCompletable<>(thirdFlatten, completeStep).i(new RideConsumer(this, 16))
                                .o(Functions.f).subscribe());
                        // Returning here means a successful top-up chain skips the plain wallet
                        // opening.
                        return;
                    }
                    // With no top-up info, the error is logged and the break falls through to
                    // showWallet.
                    logger.error("topUpInfo is null on top up wallet with debt.");
                    break;
                }
            case 3:
                {
                    int trackingLevel = TrackingState.level;
                    Analytics.logEvent("Oder_PreorderClick");
                    // The preorder starts with no preselected dropoff entry.
                    startPreorder(null);
                    return;
                }
            case 4:
                {
                    RideUseCase useCase = this.rideUseCase;
                    Order order = ((BookingSession) ((OrderModel) getModel()).session).activeOrder;
                    // The active order is wrapped in a one-element list. With no active order, the
                    // use case gets a null list.
                    List orders = order != null ? Collections.singletonList(order) : list;
                    composite.addAll(useCase.runGuarded(this, new RideUseCaseTask(useCase, orders, 6), new RideUseCaseAction(useCase, 16)).subscribe());
                    return;
                }
            case 5:
                {
                    if (isPreorder) {
                        int trackingLevel = TrackingState.level;
                        Analytics.logEvent("Oder_PreorderClick");
                        startPreorder(null);
                        return;
                    }
                    int trackingLevel = TrackingState.level;
                    Analytics.logEvent("Order_WhereyougoClick");
                    startOrder(null);
                    return;
                }
            case 6:
                {
                    // The payload must be a non-null Integer. For example, 2 logs index 2 and
                    // picks the third suggestion's place, which becomes the entry pushed after the
                    // first slot.
                    int index = (Integer) payload;
                    int trackingLevel = TrackingState.level;
                    Analytics.logEventWithParams("Order_DropoffPredefinedClick", new EventParams(index, 3));
                    Place place = ((Suggestion) dropoffOptions.get(index)).place;
                    // The route stack converts the chosen place into a stack entry, which
                    // startPreorder or startOrder then pushes.
                    StackEntry entry = backStack.entryFor(place);
                    if (isPreorder) {
                        startPreorder(entry);
                        return;
                    }
                    startOrder(entry);
                    return;
                }
            case 7:
                {
                    DropoffPoint point = (DropoffPoint) payload;
                    // The point is recorded before the pending action runs, so that action can see
                    // it.
                    dropoffHelper.add(point);
                    Runnable pending = this.pendingAction;
                    if (pending != null) {
                        pending.run();
                        // Cleared after running, so a single dropoff update triggers the deferred
                        // action only once.
                        this.pendingAction = null;
                    }
                    return;
                }
            case 8:
                {
                    // The policy store's preference store is written through directly: the string
                    // "true" goes to the backend under locationPolicyAccepted.
                    PreferenceStore store = (PreferenceStore) policyStore.store;
                    String value = String.valueOf(true);
                    ObservableStore observableStore = store.source;
                    observableStore.backend.put("locationPolicyAccepted", value);
                    // Observers are notified only if a subject already exists for that key.
                    // Otherwise only the stored value changes.
                    Observer observer = (Subject) observableStore.subjects.get("locationPolicyAccepted");
                    if (observer != null) {
                        observer.onNext(Optional.ofNullable(value));
                    }
                    // Message listening starts only once the policy is accepted.
                    observeMessages();
                    return;
                }
            case 9:
                {
                    int trackingLevel = TrackingState.level;
                    Analytics.logEventWithParams("Delivery_Open", new EventParamsFactory(14));
                    // The factory is applied to the account and network info inside
                    // loadWithProgress, which shows progress around the request.
                    loadWithProgress(new TripRequestFactory(this, 1));
                    return;
                }
            case 10:
                {
                    OrderModel model = (OrderModel) getModel();
                    // The stored referral code is copied onto the model and into the request. A
                    // missing code is passed on as it is.
                    String code = model.referralCode = referralStore.values.getString("growth_promo_trip_ref_code");
                    ReferralRequest request = new ReferralRequest();
                    request.code = code;
                    Single single = model.applyReferral(request);
                    RideFunction mapper = new RideFunction(this, 0);
                    // The applyReferral Single is flat-mapped through a RideFunction step. Success
                    // and error go to separate consumers, and the disposable is tracked.
                    composite.addAll(new SingleFlatMap<>(single, mapper).subscribe(new RideConsumer(this, 1), new RideConsumer(this, 2)));
                    int trackingLevel = TrackingState.level;
                    Analytics.logEvent("GTX_Customer_TapRecommendAppToOthers");
                    return;
                }
            case 11:
                {
                    int trackingLevel = TrackingState.level;
                    Analytics.logEvent("GTX_Customer_CloseRecommendAppToOthers");
                    return;
                }
            case 12:
                {
                    int trackingLevel = TrackingState.level;
                    Analytics.logEvent("GTX_Customer_ShowRecommendAppToOthers");
                    // Showing the share prompt is logged first, then the view is told to show it.
                    emit(RideEvent.SHOW_SHARE_APP);
                    return;
                }
            // Ordinals beyond 12 are ignored.
            default:
                return;
        }
        // Reached only by the cases that break, not by those that return.
        showWallet();
    }

    @Override
    public final void onDestroy() {
        // The combined flag subscription is disposed first, so no further flag changes reach the
        // consumer during teardown.
        this.subscription.dispose();
        // The flow is stopped and its reference cleared, so a later timezone change skips it.
        this.flowSubscription.stop();
        this.flowSubscription = null;
        this.mapController.release();
        // Entries are removed from the top down until the stack is empty, the same way startOrder
        // clears it.
        while (this.backStack.size() > 0) {
            this.backStack.remove(this.backStack.size() - 1);
        }
        this.lifecycleHelper.detach();
        this.orderFlow.subscriptions.g();
        // The base class is torn down only after this screen's own resources are released.
        super.onDestroy();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppContext context = appContext;
        OrderModel model = (OrderModel) getModel();
        // The lifecycle helper's observer is attached to the app context. onDestroy detaches the
        // helper.
        context.attach(lifecycleHelper.getObserver());
        BaseModel baseModel = (OrderModel) getModel();
        Location location = baseModel.currentLocation;
        if (location == null) {
            location = ((LocationHolder) baseModel.locationState).location;
        }
        if (location != null) {
            appContext.locationTracker.update(location, true);
        }
        // The layer is made visible and refreshed only when it is hidden, so a visible layer is
        // not refreshed again.
        MapLayer layer = (MapLayer) mapController.layer;
        if (!layer.visible) {
            layer.visible = true;
            layer.refresh();
        }
        // Demo mode is derived from the booking session's mode and sent to the view as a boolean.
        boolean demo = ((BookingSession) ((OrderModel) getModel()).session).mode == BookingMode.DEMO;
        emitWithPayload(RideEvent.SHOW_DEMO_VIEW, demo);
        boolean needsCard;
        // The add-card message can show only when no cards are stored. OrderChecks then decides
        // from the active order, or from null when there is none.
        if (((CardStore) ((WalletState) paymentState.billing).cardStore).cards.values().isEmpty()) {
            Order order = ((BookingSession) ((OrderModel) getModel()).session).activeOrder;
            needsCard = OrderChecks.requiresCard(order != null ? Collections.singletonList(order) : null);
        } else {
            needsCard = false;
        }
        emitWithPayload(RideEvent.SHOW_ADD_CARD_MESSAGE, needsCard);
        TripSettings tripSettings = model.tripSettings;
        // Thirteen slots, filled at indexes 0 to 12, are added to subscriptions together.
        Disposable[] disposables = new Disposable[13];
        disposables[0] = userSettings.observe().subscribe(new RideConsumer(this, 4));
        MapUseCase mapUseCase = this.mapUseCase;
        Observable zones = ((ZoneRepository) mapUseCase.zoneRepository).observe();
        Observable features = ((FeatureSource) mapUseCase.featureSource).remote.observe().O(new PaymentMappers(29));
        Function identity = Functions.a;
        Observable combined = Observable.u(zones, features.z(identity), new UiFunctions(13));
        TripFunctions syncFunction = new TripFunctions(mapUseCase, 7);
        // Each combined zone and feature value is mapped to a Completable by a TripFunctions step
        // on the map use case. The result is tracked like the others.
        disposables[1] = new ObservableFlatMapCompletableCompletable<>(combined, syncFunction).i(new SyncConsumer(mapUseCase, 0))
                .o(Functions.f).subscribe();
        RideConsumer orderConsumer = new RideConsumer(this, 12);
        // Order, payment, car and state updates each get their own RideConsumer.
        disposables[2] = model.orderUpdates.subscribe(orderConsumer);
        RideConsumer paymentConsumer = new RideConsumer(this, 13);
        disposables[3] = model.paymentUpdates.subscribe(paymentConsumer);
        RideConsumer carConsumer = new RideConsumer(this, 14);
        Observable carUpdates = model.carUpdates;
        disposables[4] = carUpdates.subscribe(carConsumer);
        RideConsumer stateConsumer = new RideConsumer(this, 15);
        Observable stateUpdates = model.stateUpdates;
        disposables[5] = stateUpdates.subscribe(stateConsumer);
        RideFunction pickupFilter = new RideFunction(this, 0);
        ObservableFilter filtered = new ObservableFilter<>(stateUpdates, pickupFilter);
        Comparers comparer = new Comparers(29);
        // State updates are filtered, and ObservableDistinctUntilChanged, using the identity key
        // and the comparer, drops values equal to the one before. The pickup step uses the trip
        // settings.
        Observable pickups = new ObservableDistinctUntilChanged<>(filtered, identity, comparer).V(new PickupFunction(21, this, tripSettings));
        Consumer ignore = Functions.d;
        Logger screenLogger = logger;
        // Errors in the pickup pipeline go to a LoggingConsumer built on the screen logger.
        disposables[6] = pickups.subscribe(ignore, new LoggingConsumer(screenLogger, 22));
        RideFunction stateFilter = new RideFunction(this, 1);
        // A second filtered branch of the same state stream feeds a separate consumer.
        disposables[7] = new ObservableFilter<>(stateUpdates, stateFilter).V(new RideFunction(this, 1)).subscribe(new RideConsumer(this, 5));
        Observable routeUpdates = ((OrderModel) getModel()).routeUpdates;
        disposables[8] = routeUpdates.z(identity).subscribe(new RideConsumer(this, 6));
        BillingState billing = paymentState.billing;
        // Both the card-added and card-removed streams reach the same consumer, so any card change
        // is handled in one place.
        disposables[9] = Observable.P(((CardStore) ((WalletState) billing).cardStore).cardAdded, ((CardStore) ((WalletState) billing).cardStore).cardRemoved)
                .subscribe(new RideConsumer(this, 7));
        Observable cars = carUpdates.T(CarMapper.INSTANCE);
        TripRepository repository = tripRepository;
        // Car positions mapped by CarMapper are paired with trips loaded through the repository
        // before reaching a consumer.
        disposables[10] = Observable.u(cars, repository.load(new TripRequestFactory(repository, 2)).D(new RideConsumer(this, 8)), new Combiners(21))
                .subscribe(new RideConsumer(this, 9));
        disposables[11] = Observable.u(profileRepository.observeProfile(), promoRepository.observePromos().O(new FlowFunctions(19)), new Combiners(22)).subscribe(new RideConsumer(this, 10));
        disposables[12] = ((ProfileSource) profileRepository.source).observe().O(new TripMappers(5)).subscribe(new RideConsumer(this, 11));
        subscriptions.addAll(disposables);
        // Marks remote configuration as needing a fetch each time the screen is created.
        remoteConfig.putBoolean("remoteConfigNeedFetch", true);
        String code = referralStore.values.getString("growth_promo_trip_ref_code");
        // A gift prompt appears only for a non-null, non-empty stored referral code.
        if (code != null && !code.isEmpty()) {
            emit(RideEvent.SHOW_GIFT);
        }
        RideLifecycleCallback lifecycleCallback = new RideLifecycleCallback(this, context);
        ((LifecycleDispatcher) lifecycle).addCallback(lifecycleCallback);
        OrderFlow currentFlow = orderFlow;
        OrderModel flowModel = (OrderModel) currentFlow.presenter.getModel();
        // Items already in the model are replayed into the order flow before it is marked started
        // and before its streams are subscribed. The loop expects the iterator to be an
        // ArrayIterator and stops when hasMore is false.
        Iterator iterator = flowModel.items.iterator();
        while (true) {
            ArrayIterator items = (ArrayIterator) iterator;
            if (!items.hasMore) {
                break;
            }
            currentFlow.addItem((OrderItem) items.next());
        }
        currentFlow.started = true;
        // Eight slots, filled at indexes 0 to 7, are added to the order flow's own subscriptions.
        Disposable[] flowDisposables = new Disposable[8];
        OrderFlowConsumer orderUpdatesConsumer = new OrderFlowConsumer(currentFlow, 0);
        flowDisposables[0] = flowModel.orderUpdates.subscribe(orderUpdatesConsumer);
        OrderFlowConsumer promoConsumer = new OrderFlowConsumer(currentFlow, 1);
        flowDisposables[1] = flowModel.promoUpdates.subscribe(promoConsumer);
        OrderFlowConsumer tariffConsumer = new OrderFlowConsumer(currentFlow, 2);
        flowDisposables[2] = flowModel.tariffUpdates.subscribe(tariffConsumer);
        OrderEventSource eventSource = currentFlow.events;
        Observable eventStream = eventSource.observe();
        UiFunctions eventFilter = new UiFunctions(12);
        ObservableFilter filteredEvents = new ObservableFilter<>(eventStream, eventFilter);
        OrderEventFunction eventFunction = new OrderEventFunction(eventSource, 2);
        // Filtered order events are each mapped to a Maybe. An event whose Maybe completes empty
        // produces nothing downstream.
        flowDisposables[3] = new ObservableFlatMapMaybe<>(filteredEvents, eventFunction).D(new Mappers(15)).subscribe(new OrderFlowConsumer(currentFlow, 3));
        OrderEventSource secondSource = currentFlow.events;
        Observable secondStream = secondSource.observe();
        UiFunctions secondFilter = new UiFunctions(11);
        // The next four pipelines all observe the same event source, each with its own filter and
        // mapping step, so one event can reach more than one consumer.
        flowDisposables[4] = new ObservableFilter<>(secondStream, secondFilter).J(new OrderEventFunction(secondSource, 1), Integer.MAX_VALUE)
                .O(new TripMappers(17)).subscribe(new OrderFlowConsumer(currentFlow, 4));
        OrderEventSource thirdSource = currentFlow.events;
        Observable thirdStream = thirdSource.observe();
        UiFunctions thirdFilter = new UiFunctions(15);
        flowDisposables[5] = new ObservableFilter<>(thirdStream, thirdFilter).J(new OrderEventFunction(thirdSource, 5), Integer.MAX_VALUE)
                .O(new TripMappers(18)).subscribe(new OrderFlowConsumer(currentFlow, 5));
        OrderEventSource fourthSource = currentFlow.events;
        Observable fourthStream = fourthSource.observe();
        UiFunctions fourthFilter = new UiFunctions(14);
        flowDisposables[6] = new ObservableFilter<>(fourthStream, fourthFilter).J(new OrderEventFunction(fourthSource, 4), Integer.MAX_VALUE)
                .subscribe(new OrderFlowConsumer(currentFlow, 6));
        OrderEventSource fifthSource = currentFlow.events;
        Observable fifthStream = fifthSource.observe();
        UiFunctions fifthFilter = new UiFunctions(13);
        ObservableFilter fifthFiltered = new ObservableFilter<>(fifthStream, fifthFilter);
        // This pipeline adds a second filter, built from the same event source, after the first
        // one.
        com.google.firebase.messaging.b0_2 sourceFilter = new com.google.firebase.messaging.b0_2(fifthSource, 15);
        flowDisposables[7] = new ObservableFilter<>(fifthFiltered, sourceFilter).J(new OrderEventFunction(fifthSource, 3), Integer.MAX_VALUE)
                .subscribe(new OrderFlowConsumer(currentFlow, 7));
        // These disposables live on the order flow, not in this screen's subscriptions, and
        // onDestroy clears them there.
        currentFlow.subscriptions.addAll(flowDisposables);
        // Refresh runs only after all flow subscriptions are in place.
        currentFlow.refresh();
    }

    @Override
    public final void onSettingChanged(SettingType type) {
        TimedFlow timedFlow = this.flowSubscription;
        // Only a timezone change with a live flow is handled. Any other setting, or a change after
        // onDestroy, is ignored.
        if (timedFlow != null && type == SettingType.TIMEZONE) {
            Long departure = (Long) Values.valueOf(timedFlow.departureTime);
            // A departure of 0 counts as unset and is not adjusted. The stored offset is still
            // updated below.
            if (departure > 0L) {
                // The stored departure is adjusted using the offset it was recorded under. The
                // offset is then replaced, so the next change adjusts from the new zone.
                long adjusted = TimeUtils.adjust(departure, timedFlow.timezoneOffset);
                timedFlow.departureTime.set(adjusted);
            }
            timedFlow.timezoneOffset = Values.currentTimezoneOffset();
        }
    }

    @Override
    public final void bindComponent(ScreenComponent component) {
        ServiceComponent serviceComponent = (ServiceComponent) component.services;
        Dispatcher dispatcher = serviceComponent.dispatcher();
        // The navigator is built from the dispatcher, which is passed in both of its first two
        // argument positions.
        navigator = Factories.create(dispatcher, dispatcher, 9);
        tripRepository = component.tripRepository();
        paymentState = ((CheckoutComponent) component.checkout).paymentState();
        KeyValueStore store = serviceComponent.keyValueStore();
        // Stores that later code writes through are checked for null here, so a bad component
        // fails at binding rather than on first use.
        Preconditions.checkNotNull(store);
        SessionManager sessionManager = (SessionManager) serviceComponent.sessionManagerProvider.get();
        Preconditions.checkNotNull(sessionManager);
        // This policy store is the one the location-policy action (ordinal 8) writes to.
        policyStore = new PolicyStore(29, store, sessionManager);
        PricingApi pricingApi = (PricingApi) component.pricingApiProvider.get();
        SharedComponent sharedComponent = (SharedComponent) component.shared;
        locationRepository = sharedComponent.locationRepository();
        profileRepository = component.profileRepository();
        notificationHelper = component.notificationHelper();
        promoRepository = component.promoRepository();
        KeyValueStore onboardingValues = ((ServiceComponent) component.services).keyValueStore();
        Preconditions.checkNotNull(onboardingValues);
        // showWallet reads ONBOARDING_WALLET_KEY from this store to choose its path.
        onboardingStore = new OnboardingStore(onboardingValues);
        Router router = (Router) component.routerProvider.get();
        RouterSource routerSource = new RouterSource(router);
        SettingsSource settingsSource = new SettingsSource(routerSource, 10);
        // Two SettingsSource wrappers are layered over the router source. onCreate observes the
        // result.
        userSettings = new SettingsSource(settingsSource, 17);
        Preferences preferences = serviceComponent.preferences();
        analyticsHelper = new SourceAdapter(preferences, 10);
        RideUseCase useCase = ((RideComponent) component.ride).rideUseCase();
        Preconditions.checkNotNull(useCase);
        rideUseCase = useCase;
        PromoSource promoSource = (PromoSource) component.promoProvider.get();
        SourceAdapter promoAdapter = new SourceAdapter(promoSource, 7);
        ZoneRepository zoneRepository = (ZoneRepository) component.zoneRepositoryProvider.get();
        RemoteSource remoteSource = sharedComponent.remoteSource();
        FeatureSource featureSource = new FeatureSource(remoteSource);
        LocationRequester locationRequester = (LocationRequester) component.locationRequesterProvider.get();
        TripUseCase tripUseCase = (TripUseCase) component.tripUseCaseProvider.get();
        // The map use case is assembled by hand. onCreate reads its zoneRepository and
        // featureSource fields.
        MapUseCase newMapUseCase = new MapUseCase();
        newMapUseCase.logger = Logger.forClass(MapUseCase.class);
        newMapUseCase.promoAdapter = promoAdapter;
        newMapUseCase.zoneRepository = zoneRepository;
        newMapUseCase.featureSource = featureSource;
        newMapUseCase.locationRequester = locationRequester;
        newMapUseCase.tripUseCase = tripUseCase;
        mapUseCase = newMapUseCase;
        // The fare pair draws its router and pricing API from the providers again, separately from
        // the ones fetched above.
        Router fareRouter = (Router) component.routerProvider.get();
        RouterSource fareRouterSource = new RouterSource(fareRouter);
        SettingsSource fareSettings = new SettingsSource(fareRouterSource, 12);
        PricingApi farePricingApi = (PricingApi) component.pricingApiProvider.get();
        SettingsSource pricingSettings = new SettingsSource(farePricingApi, 15);
        fareUseCase = new Pair(fareSettings, pricingSettings);
        AddressProvider provider = serviceComponent.addressProvider();
        Preconditions.checkNotNull(provider);
        addressProvider = provider;
        tripTracker = component.tripTracker();
        routeProvider = component.routeProvider();
        ConfigStore configStore = (ConfigStore) serviceComponent.configStoreProvider.get();
        Preconditions.checkNotNull(configStore);
        remoteConfig = configStore;
        ReferralStore referrals = (ReferralStore) serviceComponent.referralStoreProvider.get();
        Preconditions.checkNotNull(referrals);
        // Read by the referral action and by onCreate for the gift prompt.
        referralStore = referrals;
    }

    public final void startOrder(StackEntry entry) {
        // The old flow is stopped and the stack emptied from the top before a new flow starts on
        // that same stack.
        flowSubscription.stop();
        RouteStack stack;
        // Clear the route stack before starting a new flow
        while (true) {
            stack = this.backStack;
            if (stack.size() <= 0) {
                break;
            }
            stack.remove(stack.size() - 1);
        }
        OrderModel model = (OrderModel) getModel();
        (flowSubscription = new RouteFlow(stack, model)).start(null);
        Location pickup = this.pickupLocation;
        // With a pickup, the first entry is a LOCATION place carrying the pickup. Its address
        // comes from the address provider as a Maybe, and the entry is flagged isPickup.
        if (pickup != null) {
            int version = Locations.version;
            Place place = new Place(PlaceType.LOCATION);
            place.location = pickup;
            Maybe address = addressProvider.resolve(Locations.toPoint(pickup));
            StackEntry pickupEntry = new StackEntry(stack, place, address);
            pickupEntry.isPickup = true;
            stack.push(pickupEntry);
        } else {
            // Without a pickup, an empty entry still fills the first slot. For example, no pickup
            // and no entry leaves the stack as [empty], while a pickup plus an entry gives
            // [pickup, entry].
            stack.push(new StackEntry(stack, null, null));
        }
        if (entry != null) {
            stack.push(entry);
        }
        // Search opens last, after the stack is ready. It may instead report a profile
        // restriction.
        showSearch();
    }

    public final void startPreorder(StackEntry entry) {
        flowSubscription.stop();
        RouteStack stack;
        while (true) {
            stack = this.backStack;
            if (stack.size() <= 0) {
                break;
            }
            stack.remove(stack.size() - 1);
        }
        (flowSubscription = new RouteFlow(stack, (OrderModel) getModel())).start(null);
        // Unlike startOrder, the first slot is always empty here, and pickupLocation is not used.
        stack.push(new StackEntry(stack, null, null));
        if (entry != null) {
            stack.push(entry);
        }
        RestrictionInfo restriction = restrictedInfo;
        // With a known restriction, only the event is emitted. Otherwise the use case checks the
        // profile, and its result goes to a RideConsumer.
        if (restriction != null) {
            emitWithPayload(RideEvent.NOTIFY_PROFILE_RESTRICTED, restriction);
        } else {
            subscriptions.addAll(rideUseCase.checkProfile(this, new ProfileRequest(6, null)).subscribe(new RideConsumer(this, 0)));
        }
    }

    public final void showWallet() {
        // The user counts as onboarded if any non-null value is stored under the wallet key.
        boolean onboarded = ((PreferenceStore) onboardingStore.store).getString("ONBOARDING_WALLET_KEY", null) != null;
        CompositeDisposable composite = subscriptions;
        if (onboarded) {
            // Onboarded users go straight to the wallet-opening completable.
            composite.addAll(this.rideUseCase.openWallet(this, null).subscribe());
        } else {
            RideUseCase useCase = this.rideUseCase;
            // First-time users first run a guarded use-case step. A RideRunnable runs when it
            // terminates, and the wallet-opening completable is chained after it.
            Completable completable = useCase.runGuarded(this, new RideUseCaseStep(useCase, 4), new RideUseCaseAction(useCase, 18));
            RideRunnable onFinally = new RideRunnable(this, 0);
            composite.addAll(new CompletableDoFinally(completable, onFinally).b(this.rideUseCase.openWallet(this, null)).subscribe());
        }
    }

    public final void showSearch() {
        RestrictionInfo restriction = restrictedInfo;
        // A restricted profile stops the search before any permission request starts.
        if (restriction != null) {
            emitWithPayload(RideEvent.NOTIFY_PROFILE_RESTRICTED, restriction);
            return;
        }
        BehaviorSubject subject = routeSubject;
        (searchJob = PermissionRequest.create(this, this, new SubjectConsumer(subject, 0))).start();
    }

    public final void loadWithProgress(BiFunction function) {
        // With no model, nothing is requested and no progress is shown.
        if (getModel() == null) {
            return;
        }
        Account account = ((OrderModel) getModel()).account;
        NetworkInfo networkInfo = appContext.network.getNetworkInfo();
        // Progress is shown before the request Single is built from the account and network info.
        emitWithPayload(RideEvent.SHOW_PROGRESS, Boolean.TRUE);
        Single single = (Single) function.apply(account, networkInfo);
        RideRunnable onFinally = new RideRunnable(this, 1);
        // The finally action runs a RideRunnable whether the Single succeeds or fails. Success and
        // error go to separate consumers.
        subscriptions.addAll(new SingleFinally(single, onFinally).subscribe(new RideConsumer(this, 19), new RideConsumer(this, 20)));
    }

    public final void observeMessages() {
        PublishSubject messages = appContext.messages;
        DropoffHelper helper = dropoffHelper;
        FlowFunctions messageFilter = new FlowFunctions(12);
        // App-wide messages are filtered, and each remaining one is mapped to a Maybe by a mapper
        // built on the dropoff helper.
        ObservableFilter filter = new ObservableFilter<>(messages, messageFilter);
        com.google.firebase.messaging.b0_2 pointMapper = new com.google.firebase.messaging.b0_2(helper, 4);
        ObservableFlatMapMaybe pointUpdates = new ObservableFlatMapMaybe<>(filter, pointMapper);
        Maybe pending = helper.pendingPoint();
        // If the helper returns no pending Maybe, this throws before anything is subscribed.
        Objects.requireNonNull(pending, "other is null");
        // The helper's pending point is merged with the message-driven points, so both reach the
        // same consumer.
        subscriptions.addAll(new ObservableMergeWithMaybe<>(pointUpdates, pending).subscribe(new RideConsumer(this, 17)));
    }

    @Override
    public final ScreenView getView() {
        // The view is looked up by this presenter in the presenter store and cast to ScreenView.
        return (ScreenView) presenterStore.views.get(this);
    }

    @Override
    public final TransitionType getTransitionType() {
        // Only the EXIT mode set by the ordinal 0 action uses the system transition. Every other
        // exit slides right to left.
        if (exitMode == ExitMode.EXIT) {
            return TransitionType.DEFAULT_SYSTEM;
        }
        return TransitionType.RIGHT_TO_LEFT;
    }
}
