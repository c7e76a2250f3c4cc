/*
 * Builds one of five dependencies on demand, picked by the id fixed at construction: a chat
 * interactor, a service client adapter, an executor dispatcher, a connected stream of activity
 * lifecycle events, or a network channel. dependency supplies each branch's main input, and module
 * holds either a module object or, for id 0, a second provider. get builds a new object on each
 * call. Only the channel provider registry is created once and shared across instances under a
 * class lock.
 */
package injection;

import android.app.Application;

import app.ApplicationModule;

import channel.Channel;
import channel.ChannelModule;
import channel.ChannelProvider;
import channel.ChannelProviderRegistry;

import chat.ChatApi;

import checks.Checks;

import concurrency.ExecutorModule;

import core.CoreModule;

import factory.ProviderFactory;

import flow.ConnectableFlow;
import flow.ReplayFlow;
import flow.SubjectFlow;

import java.util.List;
import java.util.concurrent.Executor;

import loader.ServiceLoaders;

import nullness.NullChecks;

import priority.PriorityAccessor;

import provider.InstanceProvider;

import streams.FlowBase;

import subject.EventSubject;

public final class SwitchingProvider implements ProviderFactory {
    public final int id;
    public final InstanceProvider dependency;
    /**
     * Typed Object because its role varies by id: id 0 treats it as a provider of the chat API,
     * while the other branches cast it to a module and only null-check it through getClass.
     */
    public final Object module;

    /**
     * Fixes id 0, so get pairs the initialization interactor from dependency with the chat API
     * supplied by module.
     */
    public SwitchingProvider(InstanceProvider dependency, InstanceProvider module) {
        id = 0;
        this.dependency = dependency;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Any id outside 0 to 3 takes the default branch, so dependency must then supply the
        // target as a String.
        switch (this.id) {
            case 0:
                {
                    ChatInitializationInteractor chatInitializationInteractor = (ChatInitializationInteractor) this.dependency.get();
                    ChatApi chatApi = (ChatApi) ((InstanceProvider) this.module).get();
                    return new ChatInteractor(chatInitializationInteractor, chatApi);
                }
            case 1:
                {
                    CoreModule coreModule = (CoreModule) this.module;
                    ServiceClient serviceClient = (ServiceClient) this.dependency.get();
                    coreModule.getClass();
                    return new ServiceClientAdapter(serviceClient);
                }
            case 2:
                {
                    ExecutorModule executorModule = (ExecutorModule) this.module;
                    Executor executor = (Executor) this.dependency.get();
                    executorModule.getClass();
                    return new ExecutorDispatcher(executor);
                }
            case 3:
                {
                    ApplicationModule applicationModule = (ApplicationModule) this.module;
                    Application application = (Application) this.dependency.get();
                    applicationModule.getClass();
                    ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
                    EventSubject events = tracker.events;
                    events.getClass();
                    SubjectFlow subjectFlow = new SubjectFlow(events, 2);
                    int bufferSize = FlowBase.bufferSize;
                    Checks.requirePositive(bufferSize, "bufferSize");
                    ConnectableFlow connectableFlow = new ReplayFlow(subjectFlow, bufferSize).publish();
                    // Connects the shared flow before the tracker is registered with the
                    // application, so events from the first lifecycle callback already reach it;
                    // the caller receives the connected flow, not the tracker.
                    connectableFlow.connect();
                    application.registerActivityLifecycleCallbacks(tracker);
                    return connectableFlow;
                }
            default:
                {
                    ChannelModule channelModule = (ChannelModule) this.module;
                    String target = (String) this.dependency.get();
                    channelModule.getClass();
                    ChannelProviderRegistry registry;
                    // lazily builds the shared registry from the discovered providers
                    synchronized (ChannelProviderRegistry.class) {
                        // Only the first call across all instances builds the registry; holding
                        // the class lock makes concurrent first calls wait instead of building
                        // two.
                        if (ChannelProviderRegistry.instance == null) {
                            Class<ChannelProvider> providerClass = ChannelProvider.class;
                            List hardCodedClasses = ChannelProviderRegistry.hardCodedClasses();
                            ClassLoader classLoader = ChannelProvider.class.getClassLoader();
                            PriorityAccessor priorityAccessor = new PriorityAccessor(null);
                            List loadedProviders = ServiceLoaders.loadAll(providerClass, hardCodedClasses, classLoader, priorityAccessor);
                            ChannelProviderRegistry.instance = new ChannelProviderRegistry();
                            for (ChannelProvider loadedProvider : (List<ChannelProvider>) loadedProviders) {
                                ChannelProviderRegistry.logger.fine("Service loader found " + loadedProvider);
                                ChannelProviderRegistry.instance.addProvider(loadedProvider);
                            }
                            // Runs after every discovered provider has been added, so the refresh
                            // sees the full set.
                            ChannelProviderRegistry.instance.refreshProviders();
                        }
                        registry = ChannelProviderRegistry.instance;
                    }
                    ChannelProvider channelProvider = registry.provider();
                    // A null provider means none was usable, so get throws rather than returning
                    // null, and the message names the transport dependencies to add.
                    if (channelProvider == null) {
                        throw new androidx.fragment.app.p_2("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact",
                                13);
                    }
                    Channel channel = channelProvider.builderForTarget(target).build();
                    NullChecks.checkNotNull(channel);
                    return channel;
                }
        }
    }

    /**
     * Takes module first, unlike the id-0 constructor; the id passed here selects the branch that
     * get takes.
     */
    public SwitchingProvider(Object module, InstanceProvider dependency, int id) {
        this.id = id;
        this.module = module;
        this.dependency = dependency;
    }
}
