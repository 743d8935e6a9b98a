/*
 * Serves as one Hilt base for many fragment screens. The constructor's type code picks the content
 * layout, and in every switch it picks which concrete fragment class this instance is cast to and
 * which dependencies it receives. On attach, base attach work runs first. A Hilt context wrapper
 * is then built once around the host context, and injectFields pulls a lazily built fragment
 * component and copies singleton- and activity-level objects into the subclass's fields.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory route context, inflation
 * and ViewModel creation through Hilt. Shared state is the wrapper, its getContext flag, the
 * double-checked component manager and the one-shot injection flag.
 */
package app.fragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dispatch.DispatcherProvider;
import app.di2.ActivityComponentImpl;
import app.di2.FragmentComponentImpl;
import app.di2.ServiceLocator;
import feature.event.EventComponent;
import app.core3.AppHelper;
import inbox.InboxComponent;
import inbox.InboxRepositoryHolder;
import inboxdetail.InboxDetailComponent;
import app.internalurl.InternalUrlComponent;
import app.lineup.LineupListComponent;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import map.MapComponent;
import itemdetail.MixedMenuComponent;
import app.schedule2.MyScheduleComponent;
import ui.eventlist.PageComponent;
import pulse.PulseRegistrationComponent;
import app.pulse.PulseCongratsComponent;
import schedule.ScheduleComponent;
import settings.SettingsComponent;
import menu.toggle.bridge.ToggleMenuComponent;
import app.diagnostics.TokenDetailComponent;
import topics.TopicSubscriptionComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.verification.AxsCodeVerificationComponent;
import verification.AxsEmailVerificationComponent;
import verification.AxsTicketLandingComponent;

import app.navigation.destinations.RequestDispatcher;
import background.BackgroundImageProvider;
import app.analytics.AnalyticsManager;
import fonts.FontsProvider;
import topbars.TopBarsScrollManager;
import ui.colors.AegColorPalette;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.synotec.maps.image.MapFragment;
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment;
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment;
import com.synotec.source.axs.ticket.AxsTicketLandingFragment;
import com.synotec.source.feature.event.EventFragment;
import com.synotec.source.feature.inbox.InboxFragment;
import com.synotec.source.feature.inbox.detail.InboxDetailFragment;
import com.synotec.source.feature.menu.list.lineup.LineupListFragment;
import com.synotec.source.feature.menu.mixed.MixedMenuFragment;
import com.synotec.source.feature.menu.tile.TileMenuFragment;
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment;
import com.synotec.source.feature.page.PageFragment;
import com.synotec.source.feature.schedule.ScheduleFragment;
import com.synotec.source.feature.schedule.my.MyScheduleFragment;
import com.synotec.source.feature.settings.SettingsFragment;
import com.synotec.source.feature.settings.tokens.TokenDetailFragment;
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment;
import com.synotec.source.feature.url.InternalUrlFragment;
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment;
import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment;

/**
 * Base class for the Hilt-injected fragments of the application.
 *
 * <p>A constructor flag selects the fragment type, which decides the layout
 * and the fields injected on attach.</p>
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    // ── Fragment type constants ────────────────────────────────

    private static final int TILE_MENU = 0;
    /**
     * Type codes passed to the constructor and kept in fragmentIndex; every switch below branches
     * on them. They run from 0 to 19 with no gaps. A code outside that range is not rejected. It
     * takes each switch's default branch, which in layoutResource gives the same layout as
     * TILE_MENU but everywhere else follows the MIXED_MENU path.
     */
    private static final int TOGGLE_MENU = 1;
    private static final int PAGE = 2;
    private static final int MAP = 3;
    private static final int SCHEDULE = 4;
    private static final int MY_SCHEDULE = 5;
    private static final int AXS_CODE_VERIFICATION = 6;
    private static final int AXS_EMAIL_VERIFICATION = 7;
    private static final int AXS_TICKET_LANDING = 8;
    private static final int EVENT = 9;
    private static final int SETTINGS = 10;
    private static final int TOKEN_DETAIL = 11;
    private static final int INBOX = 12;
    private static final int INBOX_DETAIL = 13;
    private static final int TOPIC_SUBSCRIPTION = 14;
    private static final int INTERNAL_URL = 15;
    private static final int PULSE_REGISTRATION = 16;
    private static final int LINEUP_LIST = 17;
    private static final int PULSE_CONGRATS = 18;
    /**
     * Highest code. MIXED_MENU has its own case only in layoutResource. In getContext, both
     * onAttach overloads, generatedComponent and injectFields it is handled by the default branch,
     * so there it shares its behaviour with any unlisted code.
     */
    private static final int MIXED_MENU = 19;
    // ── Layout resource mapping ────────────────────────────────

    private static int layoutResource(int type) {
        // Maps a type code to the layout resource id handed to the Fragment(int) constructor; the
        // ids are generated resource constants and are used as given. Each listed type gets its
        // own id, and TILE_MENU has no case of its own, so it shares the default. Example: a
        // subclass built with code 2 (PAGE) passes the PAGE id to super, while code 0 or an
        // unlisted code such as 25 falls through to the default id.
        switch (type) {
            case TOGGLE_MENU:            return 2131624027;
            case PAGE:                   return 2131624017;
            case MAP:                    return 2131624015;
            case SCHEDULE:               return 2131624020;
            case MY_SCHEDULE:            return 2131624023;
            case AXS_CODE_VERIFICATION:  return 2131624005;
            case AXS_EMAIL_VERIFICATION: return 2131624006;
            case AXS_TICKET_LANDING:     return 2131624007;
            case EVENT:                  return 2131624008;
            case SETTINGS:               return 2131624024;
            case TOKEN_DETAIL:           return 2131624028;
            case INBOX:                  return 2131624009;
            case INBOX_DETAIL:           return 2131624010;
            case TOPIC_SUBSCRIPTION:     return 2131624029;
            case INTERNAL_URL:           return 2131624011;
            case PULSE_REGISTRATION:     return 2131624019;
            case LINEUP_LIST:            return 2131624012;
            case PULSE_CONGRATS:         return 2131624018;
            case MIXED_MENU:             return 2131624016;
            // Tile menu and any other type
            default:                     return 2131624026;
        }
    }

    // ── Fields ─────────────────────────────────────────────────

    public ContextWrapper componentContext;
    /**
     * Set together with componentContext (declared just above) in the same step, from the Hilt
     * getContext flag read on the host context, and never changed afterwards. getContext uses it
     * once the raw base context is gone again: when true the old wrapper is still returned, and
     * when false getContext returns null.
     */
    public boolean contextAvailable;

    /**
     * Hilt manager that owns this fragment's component. It is volatile so that the double-checked
     * locking in generatedComponent and the lazyComponent methods publishes a fully constructed
     * manager to other threads. It is created at most once per fragment instance and is never
     * reset to null.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the double-checked creation of componentManager. It is final, so all threads
     * lock the same object, and every creation path, whether inline or through a lazyComponent
     * method, synchronizes on this one lock.
     */
    public final Object componentLock = new Object();

    /**
     * Type code given to the constructor and read by every switch. It is final, so one instance
     * never changes type between attach, getContext and injection.
     */
    public final int fragmentIndex;

    /** Guard so the fields are injected only once. */
    public boolean fieldsInjected;

    /**
     * Builds the base for one type code. The code must match the concrete subclass, because
     * injectFields later casts this to the class for that code. Example: code PAGE paired with a
     * subclass that is not a PageFragment throws ClassCastException during the first attach.
     */
    public HiltFragmentBase(int fragmentType) {
        // layoutResource is static and runs inside the super call, since nothing may touch
        // instance fields before super returns. The androidx Fragment(int) constructor stores the
        // id as the content layout that its default onCreateView inflates.
        super(layoutResource(fragmentType));
        this.fragmentIndex = fragmentType;
        this.fieldsInjected = false;
    }

    // ── Lifecycle hooks ────────────────────────────────────────

    @Override
    public final Context getContext() {
        // Returns the Hilt wrapper instead of the raw host context, so callers resolve
        // dependencies through this fragment's component. Trace: before the first attach the raw
        // context is null and contextAvailable is false, so null comes back. Once attached, the
        // wrapper is built if absent and returned. After detach the raw context is null again, and
        // the result is the retained wrapper only if contextAvailable was set true. Every case
        // runs these same steps with its own inject method.
        switch (fragmentIndex) {
            case TILE_MENU:
                // The early return also keeps the wrapper factory from seeing a null context. When
                // the raw context is null, execution only continues if contextAvailable is true,
                // and that flag is only ever assigned in the same step that creates
                // componentContext, so the inject call below finds a wrapper already present.
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                // Normally does nothing, since onAttach has already built componentContext. It
                // matters only if getContext is called after the host context exists but before
                // this class's onAttach has run.
                injectTileMenuFragment();
                // Non-null at this point on every path that reaches it: either the wrapper already
                // existed, or the call above just built it from a non-null raw context.
                return componentContext;
            case TOGGLE_MENU:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectToggleMenuFragment();
                return componentContext;
            case PAGE:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectPageFragment();
                return componentContext;
            case MAP:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectMapFragment();
                return componentContext;
            case SCHEDULE:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectScheduleFragment();
                return componentContext;
            case MY_SCHEDULE:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectMyScheduleFragment();
                return componentContext;
            case AXS_CODE_VERIFICATION:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectAxsCodeVerificationFragment();
                return componentContext;
            case AXS_EMAIL_VERIFICATION:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectAxsEmailVerificationFragment();
                return componentContext;
            case AXS_TICKET_LANDING:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectAxsTicketLandingFragment();
                return componentContext;
            case EVENT:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectEventFragment();
                return componentContext;
            case SETTINGS:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectSettingsFragment();
                return componentContext;
            case TOKEN_DETAIL:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectTokenDetailFragment();
                return componentContext;
            case INBOX:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectInboxFragment();
                return componentContext;
            case INBOX_DETAIL:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectInboxDetailFragment();
                return componentContext;
            case TOPIC_SUBSCRIPTION:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectTopicSubscriptionFragment();
                return componentContext;
            case INTERNAL_URL:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectInternalUrlFragment();
                return componentContext;
            case PULSE_REGISTRATION:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectPulseRegistrationFragment();
                return componentContext;
            case LINEUP_LIST:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectLineupListFragment();
                return componentContext;
            case PULSE_CONGRATS:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectPulseCongratsFragment();
                return componentContext;
            // Covers MIXED_MENU and any unlisted code. Because every inject method has the same
            // body, the result here is the same wrapper any listed case would return.
            default:
                if (super.getContext() == null && !contextAvailable) {
                    return null;
                }
                injectMixedMenuFragment();
                return componentContext;
        }
    }

    /**
     * Entry point for the Context overload. In every case base attach runs first, then the wrapper
     * is built, then fields are injected, which builds the component and so needs the fragment
     * attached. When the host is an Activity, the androidx base implementation forwards to
     * onAttach(Activity), so by the time super returns the overload below may already have built
     * the wrapper and injected. The null check in the inject method and the fieldsInjected flag
     * make these repeated calls return without doing anything.
     */
    @Override
    public final void onAttach(Context context) {
        // Only the inject method differs between cases, and all those methods have identical
        // bodies, so every type takes the same path here. The type code only matters later, inside
        // injectFields.
        switch (fragmentIndex) {
            case TILE_MENU:              super.onAttach(context); 
                                     // Base attach runs before the wrapper and component are
                                     // built, so anything the base class records during attach is
                                     // in place when they are created.
                                     injectTileMenuFragment();              injectFields(); break;
            case TOGGLE_MENU:            super.onAttach(context); 
                                     injectToggleMenuFragment();            injectFields(); break;
            case PAGE:                   super.onAttach(context); 
                                     injectPageFragment();                  injectFields(); break;
            case MAP:                    super.onAttach(context); 
                                     injectMapFragment();                   injectFields(); break;
            case SCHEDULE:               super.onAttach(context); 
                                     injectScheduleFragment();              injectFields(); break;
            case MY_SCHEDULE:            super.onAttach(context); 
                                     injectMyScheduleFragment();            injectFields(); break;
            case AXS_CODE_VERIFICATION:  super.onAttach(context); 
                                     injectAxsCodeVerificationFragment();   injectFields(); break;
            case AXS_EMAIL_VERIFICATION: super.onAttach(context); 
                                     injectAxsEmailVerificationFragment();  injectFields(); break;
            case AXS_TICKET_LANDING:     super.onAttach(context); 
                                     injectAxsTicketLandingFragment();      injectFields(); break;
            case EVENT:                  super.onAttach(context); 
                                     injectEventFragment();                 injectFields(); break;
            case SETTINGS:               super.onAttach(context); 
                                     injectSettingsFragment();              injectFields(); break;
            case TOKEN_DETAIL:           super.onAttach(context); 
                                     injectTokenDetailFragment();           injectFields(); break;
            case INBOX:                  super.onAttach(context); 
                                     injectInboxFragment();                 injectFields(); break;
            case INBOX_DETAIL:           super.onAttach(context); 
                                     injectInboxDetailFragment();           injectFields(); break;
            case TOPIC_SUBSCRIPTION:     super.onAttach(context); 
                                     injectTopicSubscriptionFragment();     injectFields(); break;
            case INTERNAL_URL:           super.onAttach(context); 
                                     injectInternalUrlFragment();           injectFields(); break;
            case PULSE_REGISTRATION:     super.onAttach(context); 
                                     injectPulseRegistrationFragment();     injectFields(); break;
            case LINEUP_LIST:            super.onAttach(context); 
                                     injectLineupListFragment();            injectFields(); break;
            case PULSE_CONGRATS:         super.onAttach(context); 
                                     injectPulseCongratsFragment();         injectFields(); break;
            // Default handles MIXED_MENU and unlisted codes in the same order as the listed cases.
            default:                     super.onAttach(context); 
                                     injectMixedMenuFragment();             injectFields(); break;
        }
    }

    /**
     * Activity overload, reached directly from the androidx base onAttach(Context) when the host
     * is an Activity. Every case repeats one sequence: base attach, the same-activity check,
     * wrapper, then fields.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentIndex) {
            case TILE_MENU:
                super.onAttach(activity);
                // Catches a fragment instance being attached to a second activity. If no wrapper
                // exists yet, the check passes. If one exists, findActivity walks it back to its
                // activity, and that must be the very same instance as the one now attaching.
                // Example: the first attach to activity A builds the wrapper, and a later attach
                // to a recreated activity B fails here with IllegalStateException, because the
                // wrapper and component still refer to A.
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Does nothing when the check above passed with an existing wrapper; otherwise it
                // builds the wrapper from the attaching activity's context.
                injectTileMenuFragment();
                // Reached twice during one attach through onAttach(Context): once here and once
                // after super returns to that overload. The flag in injectFields makes the second
                // call return without touching any field.
                injectFields();
                break;
            case TOGGLE_MENU:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectToggleMenuFragment();
                injectFields();
                break;
            case PAGE:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectPageFragment();
                injectFields();
                break;
            case MAP:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectMapFragment();
                injectFields();
                break;
            case SCHEDULE:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectScheduleFragment();
                injectFields();
                break;
            case MY_SCHEDULE:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectMyScheduleFragment();
                injectFields();
                break;
            case AXS_CODE_VERIFICATION:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectAxsCodeVerificationFragment();
                injectFields();
                break;
            case AXS_EMAIL_VERIFICATION:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectAxsEmailVerificationFragment();
                injectFields();
                break;
            case AXS_TICKET_LANDING:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectAxsTicketLandingFragment();
                injectFields();
                break;
            case EVENT:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectEventFragment();
                injectFields();
                break;
            case SETTINGS:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectSettingsFragment();
                injectFields();
                break;
            case TOKEN_DETAIL:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectTokenDetailFragment();
                injectFields();
                break;
            case INBOX:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectInboxFragment();
                injectFields();
                break;
            case INBOX_DETAIL:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectInboxDetailFragment();
                injectFields();
                break;
            case TOPIC_SUBSCRIPTION:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectTopicSubscriptionFragment();
                injectFields();
                break;
            case INTERNAL_URL:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectInternalUrlFragment();
                injectFields();
                break;
            case PULSE_REGISTRATION:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectPulseRegistrationFragment();
                injectFields();
                break;
            case LINEUP_LIST:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectLineupListFragment();
                injectFields();
                break;
            case PULSE_CONGRATS:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectPulseCongratsFragment();
                injectFields();
                break;
            default:
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectMixedMenuFragment();
                injectFields();
                break;
        }
    }

    /**
     * Supplies the inflater used for this fragment's views. The base inflater is cloned with a
     * Hilt wrapper built from that inflater and this fragment, which is a separate wrapper from
     * the cached componentContext. Views inflated from the content layout therefore see a context
     * tied to this fragment's component. Every branch is identical, so the type code has no effect
     * here.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (fragmentIndex) {
            case TILE_MENU:              
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  // cloneInContext returns a copy bound to the wrapper and leaves the base
                  // inflater as it was. Returning the base inflater itself would skip the wrapper
                  // for every view this fragment inflates.
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case TOGGLE_MENU:            
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case PAGE:                   
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case MAP:                    
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case SCHEDULE:               
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case MY_SCHEDULE:            
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case AXS_CODE_VERIFICATION:  
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case AXS_EMAIL_VERIFICATION: 
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case AXS_TICKET_LANDING:     
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case EVENT:                  
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case SETTINGS:               
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case TOKEN_DETAIL:           
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case INBOX:                  
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case INBOX_DETAIL:           
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case TOPIC_SUBSCRIPTION:     
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case INTERNAL_URL:           
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case PULSE_REGISTRATION:     
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case LINEUP_LIST:            
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            case PULSE_CONGRATS:         
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
            default:                     
                { LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)); }
        }
    }

    /**
     * Wraps the framework default factory in Hilt's fragment factory, with the base factory passed
     * along as the delegate. ViewModels requested without an explicit factory then go through Hilt
     * when they are Hilt-annotated and through the delegate otherwise. Every branch makes the same
     * call.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (fragmentIndex) {
            case TILE_MENU:              return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case TOGGLE_MENU:            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case PAGE:                   return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case MAP:                    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case SCHEDULE:               return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case MY_SCHEDULE:            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case AXS_CODE_VERIFICATION:  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case AXS_EMAIL_VERIFICATION: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case AXS_TICKET_LANDING:     return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case EVENT:                  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case SETTINGS:               return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case TOKEN_DETAIL:           return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case INBOX:                  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case INBOX_DETAIL:           return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case TOPIC_SUBSCRIPTION:     return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case INTERNAL_URL:           return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case PULSE_REGISTRATION:     return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case LINEUP_LIST:            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case PULSE_CONGRATS:         return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:                     return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Returns this fragment's Hilt component and creates its manager on first use. An
     * unsynchronised null check serves the common path, and a second check under componentLock
     * means two threads racing on first use still create only one manager. Every branch, inline or
     * through a lazyComponent method, runs this same sequence on the same fields, so each instance
     * ends up with one manager whatever its type. injectFields is the caller that casts the
     * result.
     */
    @Override
    public final Object generatedComponent() {
        switch (fragmentIndex) {
            case TILE_MENU:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        // Second check inside the lock: a thread that waited on componentLock sees
                        // the manager the first thread created and skips construction.
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                // Reads the volatile field again after the block. It is non-null here on every
                // path, because the field is only ever assigned a newly constructed manager.
                return componentManager.generatedComponent();
            case TOGGLE_MENU:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            case PAGE:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            // From MAP to PULSE_CONGRATS the same lazy creation lives in private lazyComponent
            // methods, whose numeric suffix equals the calling type code. Their bodies match the
            // inline blocks used by the other cases.
            case MAP:
                return lazyComponent3();
            case SCHEDULE:
                return lazyComponent4();
            case MY_SCHEDULE:
                return lazyComponent5();
            case AXS_CODE_VERIFICATION:
                return lazyComponent6();
            case AXS_EMAIL_VERIFICATION:
                return lazyComponent7();
            case AXS_TICKET_LANDING:
                return lazyComponent8();
            case EVENT:
                return lazyComponent9();
            case SETTINGS:
                return lazyComponent10();
            case TOKEN_DETAIL:
                return lazyComponent11();
            case INBOX:
                return lazyComponent12();
            case INBOX_DETAIL:
                return lazyComponent13();
            case TOPIC_SUBSCRIPTION:
                return lazyComponent14();
            case INTERNAL_URL:
                return lazyComponent15();
            case PULSE_REGISTRATION:
                return lazyComponent16();
            case LINEUP_LIST:
                return lazyComponent17();
            case PULSE_CONGRATS:
                return lazyComponent18();
            // Default covers MIXED_MENU and unlisted codes with the inline form of the same
            // creation.
            default:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
        }
    }

    /**
     * Injects the fields of the concrete fragment type once, straight from
     * the generated component.
     */
    public final void injectFields() {
        // Each case follows one pattern. It tests and sets fieldsInjected, fetches the component,
        // and casts this to the concrete fragment class for the type. It then casts the component
        // to FragmentComponentImpl to reach the singleton-level ServiceLocator and the
        // ActivityComponentImpl, and assigns fields from their providers or factory methods. Both
        // casts throw ClassCastException at once if the type code does not match the subclass or
        // the component is not a FragmentComponentImpl.
        switch (fragmentIndex) {
            case TILE_MENU:
                if (!fieldsInjected) {
                    // The flag is set before any other work, so a second call, such as the one
                    // from onAttach(Context) after onAttach(Activity), returns at once. It also
                    // means that an exception part-way through leaves the flag true and the
                    // remaining fields unassigned, and a later attach does not run them again.
                    fieldsInjected = true;
                    // generatedComponent builds the component on first use here if no earlier call
                    // did. The cast to the feature interface states which component contract this
                    // type relies on, while the values themselves are read through the
                    // FragmentComponentImpl view of the same object.
                    TileMenuComponent injector = (TileMenuComponent) generatedComponent();
                    TileMenuFragment content = (TileMenuFragment) this;
                    // Same object as injector, typed so that its public singletonComponent and
                    // activityComponent fields, which hold the providers, can be reached.
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    // Each get() returns whatever the singleton graph binds for that provider, and
                    // the cast narrows it to the field's type. The same pattern repeats for every
                    // provider read below.
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    // Analytics comes through a lazy holder on the activity component rather than
                    // from the ServiceLocator, so it is resolved from the attaching activity's
                    // component.
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    // localWebClientFactory() is called twice in this case, once for this field
                    // and once for webClientFactory below. Whether both fields end up holding the
                    // same object depends on that factory method.
                    content.localWebClientFactory = component.localWebClientFactory();
                    content.screenRouter = (app.navigation4.ItemNavigator) singleton.gvCoreNavigation.get();
                    // menuRepository is read through a chain of fields on the AegData singleton
                    // (driver, then measurement) rather than from a provider of its own. The value
                    // is copied at injection time, so a later reassignment of measurement does not
                    // reach this field.
                    content.menuRepository = ((aegdata.AegData) singleton.aegData.get()).driver.measurement;
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.webClientFactory = component.localWebClientFactory();
                    content.appDomainSettingsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    // createPalettePainter is a factory call on the activity component, so the
                    // painter comes from that component and not from the singleton graph.
                    content.paletteViewPainter = activity.createPalettePainter();
                }
                break;
            case TOGGLE_MENU:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    ToggleMenuComponent injector = (ToggleMenuComponent) generatedComponent();
                    ToggleMenuFragment content = (ToggleMenuFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    content.adsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    // TabsController is created with new rather than fetched from a graph, so each
                    // toggle-menu fragment instance gets its own controller.
                    content.tabsController = new tabs.TabsController();
                }
                break;
            case PAGE:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    PageComponent injector = (PageComponent) generatedComponent();
                    PageFragment content = (PageFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (AegColorPalette) singleton.colorPalette.get();
                    content.localWebClientFactory = component.localWebClientFactory();
                    content.topBarsScrollManager = (TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    content.backgroundImageProvider = (BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (RequestDispatcher) singleton.navigator.get();
                    // Reads analytics through component.activityComponent inline instead of a
                    // local variable; the source is the same activity lazy holder the other cases
                    // use.
                    content.analyticsManager = (AnalyticsManager) component.activityComponent.getAnalyticsLazy().get();
                }
                break;
            case MAP:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    MapComponent injector = (MapComponent) generatedComponent();
                    MapFragment content = (MapFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    // Several types (toggle menu, map, settings, inbox, inbox detail, mixed menu)
                    // fill a field named adsProvider from this same domainManager provider, which
                    // yields a UrlRewriter.
                    content.adsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.viewPainter = activity.createPalettePainter();
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            case SCHEDULE:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    ScheduleComponent injector = (ScheduleComponent) generatedComponent();
                    ScheduleFragment content = (ScheduleFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    // AppHelper is constructed directly with a fixed argument, so each schedule
                    // fragment gets its own helper; MY_SCHEDULE builds one the same way.
                    content.scheduleFragmentManager = new AppHelper(11);
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (AegColorPalette) singleton.colorPalette.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.navigator = (RequestDispatcher) singleton.navigator.get();
                    content.analyticsManager = (AnalyticsManager) activity.getAnalyticsLazy().get();
                    content.paletteViewPainter = activity.createPalettePainter();
                    // The schedule data source is read from the activity component's provider
                    // rather than from the ServiceLocator, unlike most values in this case.
                    content.scheduleShareHelper = (app.schedule.share.ScheduleDataSource) activity.scheduleDataSourceProvider.get();
                    content.backgroundImageProvider = (BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    // settingsStore receives the value bound to fontsProvider, so its field type
                    // must accept a FontsProvider.
                    content.settingsStore = (FontsProvider) singleton.fontsProvider.get();
                    // reminderController gets a localWebClientFactory() result and
                    // menuTopBarsManager below gets favoritesManager(). Both are factory calls on
                    // the fragment component, unlike the singleton providers around them.
                    content.reminderController = component.localWebClientFactory();
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.menuTopBarsManager = component.favoritesManager();
                    content.appDomainSettingsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                }
                break;
            case MY_SCHEDULE:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    // Uses every source SCHEDULE uses except the fonts provider, under partly
                    // different field names (colorPalette, scheduleDataSource, urlRewriter), and
                    // builds its AppHelper the same way.
                    MyScheduleComponent injector = (MyScheduleComponent) generatedComponent();
                    MyScheduleFragment content = (MyScheduleFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    content.scheduleFragmentManager = new AppHelper(11);
                    ServiceLocator singleton = component.singletonComponent;
                    content.colorPalette = (AegColorPalette) singleton.colorPalette.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.navigator = (RequestDispatcher) singleton.navigator.get();
                    content.reminderController = component.localWebClientFactory();
                    content.scheduleDataSource = (app.schedule.share.ScheduleDataSource) activity.scheduleDataSourceProvider.get();
                    content.backgroundImageProvider = (BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.urlRewriter = (app.data2.UrlRewriter) singleton.domainManager.get();
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.menuTopBarsManager = component.favoritesManager();
                    content.analyticsManager = (AnalyticsManager) activity.getAnalyticsLazy().get();
                }
                break;
            case AXS_CODE_VERIFICATION:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    // The three verification cases (code, email, ticket landing) read the same
                    // five sources: colour palette, palette painter, fonts provider, background
                    // image provider and navigator. None of them takes analytics, and they differ
                    // only in target class and the order of assignments.
                    AxsCodeVerificationComponent injector = (AxsCodeVerificationComponent) generatedComponent();
                    AxsCodeVerificationFragment content = (AxsCodeVerificationFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (AegColorPalette) singleton.colorPalette.get();
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.fontsProvider = (FontsProvider) singleton.fontsProvider.get();
                    content.backgroundImageProvider = (BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (RequestDispatcher) singleton.navigator.get();
                }
                break;
            case AXS_EMAIL_VERIFICATION:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    AxsEmailVerificationComponent injector = (AxsEmailVerificationComponent) generatedComponent();
                    AxsEmailVerificationFragment content = (AxsEmailVerificationFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (AegColorPalette) singleton.colorPalette.get();
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.fontsProvider = (FontsProvider) singleton.fontsProvider.get();
                    content.backgroundImageProvider = (BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (RequestDispatcher) singleton.navigator.get();
                }
                break;
            case AXS_TICKET_LANDING:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    AxsTicketLandingComponent injector = (AxsTicketLandingComponent) generatedComponent();
                    AxsTicketLandingFragment content = (AxsTicketLandingFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    // The painter is assigned before the singleton locator is fetched. The order
                    // has no effect, because each assignment reads an independent source.
                    content.paletteViewPainter = activity.createPalettePainter();
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    content.fontsProvider = (fonts.FontsProvider) singleton.fontsProvider.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                }
                break;
            case EVENT:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    EventComponent injector = (EventComponent) generatedComponent();
                    EventFragment content = (EventFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.localWebClientFactory = component.localWebClientFactory();
                    // EVENT takes analytics from the activity component but, unlike most cases,
                    // assigns no palette painter.
                    content.analyticsManager = (app.analytics.AnalyticsManager) component.activityComponent.getAnalyticsLazy().get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    // The field named navigationHelper receives the AegImageLoader bound to
                    // imageLoader, not a navigation object; the cast requires the field's type to
                    // accept that loader.
                    content.navigationHelper = (images.AegImageLoader) singleton.imageLoader.get();
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                }
                break;
            case SETTINGS:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    SettingsComponent injector = (SettingsComponent) generatedComponent();
                    SettingsFragment content = (SettingsFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    // SETTINGS and TOKEN_DETAIL cast the colorPalette value to ColorPalette, while
                    // the other cases cast it to AegColorPalette. The object bound to that
                    // provider must therefore satisfy both types for every case's cast to succeed.
                    content.colorPalette = (ui.colors.ColorPalette) singleton.colorPalette.get();
                    content.painter = activity.createPalettePainter();
                    content.adsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            case TOKEN_DETAIL:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    TokenDetailComponent injector = (TokenDetailComponent) generatedComponent();
                    TokenDetailFragment content = (TokenDetailFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.urlRewriter = (app.data2.UrlRewriter) singleton.domainManager.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    content.viewPainter = activity.createPalettePainter();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    // deviceInfo() is a method on the ServiceLocator, not a provider field;
                    // INTERNAL_URL reads it the same way.
                    content.deviceIdProvider = singleton.deviceInfo();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    content.colorPalette = (ui.colors.ColorPalette) singleton.colorPalette.get();
                    // Only this type reads the featureLocator provider.
                    content.featureLocator = (features.FeatureLocator) singleton.featureLocator.get();
                }
                break;
            case INBOX:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    InboxComponent injector = (InboxComponent) generatedComponent();
                    InboxFragment content = (InboxFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    content.paletteViewPainter = activity.createPalettePainter();
                    ServiceLocator singleton = component.singletonComponent;
                    // The two palette fields are each filled by a separate get() on the same
                    // colorPalette provider. The field named imageLoader further down receives the
                    // navigator's RequestDispatcher, not an image loader.
                    content.palette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.secondaryPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    content.adsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.imageLoader = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                }
                break;
            case INBOX_DETAIL:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    InboxDetailComponent injector = (InboxDetailComponent) generatedComponent();
                    InboxDetailFragment content = (InboxDetailFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    ServiceLocator singleton = component.singletonComponent;
                    content.palette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.adsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    // As in INBOX, the field named imageLoader is assigned the RequestDispatcher
                    // from the navigator provider.
                    content.imageLoader = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            case TOPIC_SUBSCRIPTION:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    TopicSubscriptionComponent injector = (TopicSubscriptionComponent) generatedComponent();
                    TopicSubscriptionFragment content = (TopicSubscriptionFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    // TOPIC_SUBSCRIPTION takes analytics, background image provider, painter,
                    // colour palette and navigator, and nothing from the fragment-component
                    // factories.
                    content.painter = activity.createPalettePainter();
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            case INTERNAL_URL:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    InternalUrlComponent injector = (InternalUrlComponent) generatedComponent();
                    InternalUrlFragment content = (InternalUrlFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    content.painter = activity.createPalettePainter();
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    // networkAvailabilityService receives the NetworkMonitor bound to
                    // networkStatus, a provider that only this case reads.
                    content.networkAvailabilityService = (app.network2.NetworkMonitor) singleton.networkStatus.get();
                    content.deviceIdProvider = singleton.deviceInfo();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    // The web view client factory is assembled by hand from seven arguments: six
                    // singleton provider reads taken at this moment (domain rewriter, colour
                    // palette, the DAO bound to favoriteDao, resource repository, the event source
                    // bound to itemsProvider, and the resolver bound to imageProvider) plus a
                    // DispatcherProvider made with its no-argument constructor. Each internal-URL
                    // fragment instance therefore gets its own factory object.
                    content.webViewClientFactory = new app.webview.AegWebViewClientFactory((app.data2.UrlRewriter) singleton.domainManager.get(),
                            (ui.colors.AegColorPalette) singleton.colorPalette.get(), (knownhosts.KnownHostsDao) singleton.favoriteDao.get(),
                            (app.data2.ResourceRepository) singleton.resourceProvider.get(), (app.data2.EventSource) singleton.itemsProvider.get(),
                            new dispatch.DispatcherProvider(), (app.data2.UrlResolver) singleton.imageProvider.get());
                }
                break;
            case PULSE_REGISTRATION:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    PulseRegistrationComponent injector = (PulseRegistrationComponent) generatedComponent();
                    PulseRegistrationFragment content = (PulseRegistrationFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    // Pulse registration takes no analytics, and its painter comes straight from
                    // component.activityComponent without a local variable.
                    content.painter = component.activityComponent.createPalettePainter();
                    content.fontsProvider = (fonts.FontsProvider) singleton.fontsProvider.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            case LINEUP_LIST:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    LineupListComponent injector = (LineupListComponent) generatedComponent();
                    LineupListFragment content = (LineupListFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    content.fontsProvider = (fonts.FontsProvider) singleton.fontsProvider.get();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    singleton.refreshNotifier.get();
                    content.localWebClientFactory = component.localWebClientFactory();
                    // contentSettings receives favoritesManager(), the same fragment-component
                    // factory call that the schedule cases assign to menuTopBarsManager.
                    content.contentSettings = component.favoritesManager();
                    content.appDomainSettingsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            case PULSE_CONGRATS:
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    PulseCongratsComponent injector = (PulseCongratsComponent) generatedComponent();
                    PulseCongratsFragment content = (PulseCongratsFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    ActivityComponentImpl activity = component.activityComponent;
                    // PULSE_CONGRATS fills five fields: analytics, colour palette, painter,
                    // background image provider and navigator.
                    content.analyticsManager = (app.analytics.AnalyticsManager) activity.getAnalyticsLazy().get();
                    ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.painter = activity.createPalettePainter();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                }
                break;
            default:
                // Default injects a MixedMenuFragment. It also runs for any unlisted code, and
                // there the cast below throws unless the subclass really is a MixedMenuFragment.
                if (!fieldsInjected) {
                    fieldsInjected = true;
                    MixedMenuComponent injector = (MixedMenuComponent) generatedComponent();
                    MixedMenuFragment content = (MixedMenuFragment) this;
                    FragmentComponentImpl component = (FragmentComponentImpl) injector;
                    app.di2.ServiceLocator singleton = component.singletonComponent;
                    content.aegColorPalette = (ui.colors.AegColorPalette) singleton.colorPalette.get();
                    content.analyticsManager = (app.analytics.AnalyticsManager) component.activityComponent.getAnalyticsLazy().get();
                    ActivityComponentImpl activity = component.activityComponent;
                    content.paletteViewPainter = activity.createPalettePainter();
                    content.fontsProvider = (fonts.FontsProvider) singleton.fontsProvider.get();
                    content.localWebClientFactory = component.localWebClientFactory();
                    content.backgroundImageProvider = (background.BackgroundImageProvider) singleton.backgroundImageProvider.get();
                    content.topBarsScrollManager = (topbars.TopBarsScrollManager) singleton.topBarsScrollManager.get();
                    content.refreshNotifier = (refresh.RefreshNotifier) singleton.refreshNotifier.get();
                    content.adsProvider = (app.data2.UrlRewriter) singleton.domainManager.get();
                    // inboxSingleton is the same singletonComponent reference as singleton. The
                    // InboxRepositoryHolder is built by hand around the local cache store, so each
                    // mixed-menu fragment gets its own holder.
                    app.di2.ServiceLocator inboxSingleton = component.singletonComponent;
                    content.inboxRepository = new InboxRepositoryHolder(
                            (app.push.LocalCacheStore) inboxSingleton.localCacheStore.get());
                    content.navigator = (app.navigation.destinations.RequestDispatcher) singleton.navigator.get();
                    // mixedMenuRepository() is a ServiceLocator method rather than a provider
                    // field. The DispatcherProvider on the next line is built with a fixed
                    // argument and is separate from the no-argument one used for the internal-URL
                    // web client.
                    content.sessionStore = singleton.mixedMenuRepository();
                    content.preferencesStore = new DispatcherProvider(21);
                }
                break;
        }
    }

    // ── Per-type ComponentContext / Component generation ────────

    private Object lazyComponent3() {
        // Double-checked creation identical to the inline blocks in generatedComponent, used for
        // MAP. Every lazyComponent method shares componentManager and componentLock, so whichever
        // path runs first creates the only manager for this instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for SCHEDULE; same body and shared fields as lazyComponent3.
     */
    private Object lazyComponent4() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for MY_SCHEDULE; the numeric suffix matches that type's code.
     */
    private Object lazyComponent5() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for AXS_CODE_VERIFICATION, code 6.
     */
    private Object lazyComponent6() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for AXS_EMAIL_VERIFICATION, code 7.
     */
    private Object lazyComponent7() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for AXS_TICKET_LANDING, code 8.
     */
    private Object lazyComponent8() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for EVENT, code 9.
     */
    private Object lazyComponent9() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for SETTINGS, code 10.
     */
    private Object lazyComponent10() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for TOKEN_DETAIL, code 11.
     */
    private Object lazyComponent11() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for INBOX, code 12.
     */
    private Object lazyComponent12() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for INBOX_DETAIL, code 13.
     */
    private Object lazyComponent13() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for TOPIC_SUBSCRIPTION, code 14.
     */
    private Object lazyComponent14() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for INTERNAL_URL, code 15.
     */
    private Object lazyComponent15() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for PULSE_REGISTRATION, code 16.
     */
    private Object lazyComponent16() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for LINEUP_LIST, code 17.
     */
    private Object lazyComponent17() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Used for PULSE_CONGRATS, code 18, the last type with a lazy method of its own; MIXED_MENU
     * and unlisted codes use the inline default block.
     */
    private Object lazyComponent18() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // ── Per-type inject*() methods ─────────────────────────────

    public void injectMixedMenuFragment() {
        // No fields are injected here: the method builds the Hilt wrapper around the raw host
        // context once and records the getContext flag. Every method in this group has the same
        // body, so whichever one runs first on an instance sets componentContext and the rest then
        // do nothing. The first call needs a non-null raw context; onAttach provides one after
        // base attach, and getContext returns early otherwise.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the same context, at the moment the wrapper is created. Later calls
            // never refresh it, so the flag keeps reflecting the first host context.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for TILE_MENU from getContext and both onAttach overloads, even though TILE_MENU has
     * no layout case of its own.
     */
    public void injectTileMenuFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for TOGGLE_MENU; same body as injectMixedMenuFragment.
     */
    public void injectToggleMenuFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for PAGE; sets the wrapper only while componentContext is still null.
     */
    public void injectPageFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for MAP before its fields are injected.
     */
    public void injectMapFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for SCHEDULE; the wrapper it may build is the one getContext returns.
     */
    public void injectScheduleFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for MY_SCHEDULE; identical wrapper step.
     */
    public void injectMyScheduleFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for AXS_CODE_VERIFICATION; identical wrapper step.
     */
    public void injectAxsCodeVerificationFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for AXS_EMAIL_VERIFICATION; identical wrapper step.
     */
    public void injectAxsEmailVerificationFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for AXS_TICKET_LANDING; identical wrapper step.
     */
    public void injectAxsTicketLandingFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for EVENT; identical wrapper step.
     */
    public void injectEventFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for SETTINGS; identical wrapper step.
     */
    public void injectSettingsFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for TOKEN_DETAIL; identical wrapper step.
     */
    public void injectTokenDetailFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for INBOX; identical wrapper step.
     */
    public void injectInboxFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for INBOX_DETAIL; identical wrapper step.
     */
    public void injectInboxDetailFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for TOPIC_SUBSCRIPTION; identical wrapper step.
     */
    public void injectTopicSubscriptionFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for INTERNAL_URL; identical wrapper step.
     */
    public void injectInternalUrlFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for PULSE_REGISTRATION; identical wrapper step.
     */
    public void injectPulseRegistrationFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for LINEUP_LIST; identical wrapper step.
     */
    public void injectLineupListFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for PULSE_CONGRATS. It is the last of these methods, and like the others it builds
     * componentContext only when it is still null.
     */
    public void injectPulseCongratsFragment() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
