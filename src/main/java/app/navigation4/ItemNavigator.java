/*
 * Turns navigation requests about an Item into Destination objects for a nav host. resolveNavGraph
 * inflates the graph from the fragment's own NavController inflater. handleNavigation dispatches
 * on the request's runtime type and fills a Bundle under fixed keys that the target screen reads
 * back. A request type it does not know yields null. toFavoriteRequest goes the other way,
 * choosing a request type from the item's type string. Three of the request types it can build are
 * handled by handleNavigation.
 */
package app.navigation4;

import app.inbox.compose.GVEventDetailsFragmentArgs;

import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import app.navigation.destinations.Destination;
import com.synotec.core.features.navigation.NavigationRequest;

import app.navigation.destinations2.ItemEventModal;
import app.navigation.destinations2.ItemNavigation;
import app.navigation.destinations2.ItemNavigationArgs;
import app.navigation.destinations2.ItemNavigationWithExtras;
import app.navigation.destinations2.ItemVenueModal;

import handler.NavigationHandler;

import app.ui.lists.GVEventsFragmentArgs;

import kotlin.coroutines.Continuation;

import app.venues.GVVenuesFragmentArgs;

import ui.compose.screens.SquareQrDialogFragmentArgs;

import ui.venuedetails.GVVenueDetailsFragmentArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.synotec.core.features.navigation.types.NavigationParams;
import com.synotec.core.features.navigation.types.NavigationType;
import com.synotec.presents.data.model.Item;
import com.synotec.source.feature.navigation.AegNavHostFragment;

import java.io.Serializable;

public final class ItemNavigator implements NavigationHandler {

    @Override
    public final NavGraph resolveNavGraph(AegNavHostFragment fragment) {
        // The graph comes from the navigation inflater of the fragment's NavController, so the
        // fragment must already have its controller before this is called.
        return fragment.getNavController().getNavInflater().inflate(2131886084);
    }

    @Override
    public final Object handleNavigation(NavigationRequest command, Continuation continuation) {
        // Stays null only when the request matches none of the five instanceof tests; every
        // matched branch assigns it.
        Destination destination;
        // Each branch builds the generated args object, then fills the bundle by hand
        if (command instanceof ItemNavigation) {
            ItemNavigation navigation = (ItemNavigation) command;
            Item item = navigation.item;
            NavigationType navigationType = navigation.navigationType;
            new GVEventsFragmentArgs(item, navigationType);
            Bundle bundle = new Bundle();
            // The check is on the declared class Item, not on the runtime object, so every call
            // takes the same branch. Parcelable is tried before Serializable, so a class
            // implementing both is stored as a parcelable.
            if (Parcelable.class.isAssignableFrom(Item.class)) {
                bundle.putParcelable("item", item);
            } else {
                // A Java enum is Serializable, so it passes this check. Any other class that is
                // neither Parcelable nor Serializable makes every request of this kind throw
                // instead of navigating.
                if (!Serializable.class.isAssignableFrom(Item.class)) {
                    String message = Item.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("item", (Serializable) (Object) item);
            }
            // navigationType goes through the same Parcelable-then-Serializable order under its
            // own key, so the screen must read it back the same way it was put.
            if (Parcelable.class.isAssignableFrom(NavigationType.class)) {
                bundle.putParcelable("navigationType", (Parcelable) (Object) navigationType);
            } else {
                if (!Serializable.class.isAssignableFrom(NavigationType.class)) {
                    String message = NavigationType.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("navigationType", navigationType);
            }
            // Of the five branches, only this one and the ItemNavigationWithExtras branch pass the
            // request's NavOptions on. The other three give null.
            NavOptions extras = navigation.extras;
            destination = new Destination(2131427815, bundle, extras, null);
        } else if (command instanceof ItemNavigationArgs) {
            // Builds the same two keys, "item" and "navigationType", as the branch above but with
            // a different destination id and no NavOptions.
            ItemNavigationArgs navigation = (ItemNavigationArgs) command;
            Item item = navigation.item;
            NavigationType navigationType = navigation.navigationType;
            new GVVenuesFragmentArgs(item, navigationType);
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(Item.class)) {
                bundle.putParcelable("item", item);
            } else {
                if (!Serializable.class.isAssignableFrom(Item.class)) {
                    String message = Item.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("item", (Serializable) (Object) item);
            }
            if (Parcelable.class.isAssignableFrom(NavigationType.class)) {
                bundle.putParcelable("navigationType", (Parcelable) (Object) navigationType);
            } else {
                if (!Serializable.class.isAssignableFrom(NavigationType.class)) {
                    String message = NavigationType.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("navigationType", navigationType);
            }
            // No NavOptions reach this destination even if the caller had some, because
            // ItemNavigationArgs carries none.
            destination = new Destination(2131427818, bundle, null, null);
        } else if (command instanceof ItemEventModal) {
            ItemEventModal modal = (ItemEventModal) command;
            Item item = modal.item;
            String eventId = modal.eventId;
            NavigationType navigationType = modal.navigationType;
            // Adds an "eventId" string between the item and the navigation type; a null eventId is
            // stored as null, not rejected.
            new GVEventDetailsFragmentArgs(item, eventId, navigationType);
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(Item.class)) {
                bundle.putParcelable("item", item);
            } else {
                if (!Serializable.class.isAssignableFrom(Item.class)) {
                    String message = Item.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("item", (Serializable) (Object) item);
            }
            // The key names must match the ones the event details screen reads, or the id is
            // silently missing there.
            bundle.putString("eventId", eventId);
            if (Parcelable.class.isAssignableFrom(NavigationType.class)) {
                bundle.putParcelable("navigationType", (Parcelable) (Object) navigationType);
            } else {
                if (!Serializable.class.isAssignableFrom(NavigationType.class)) {
                    String message = NavigationType.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("navigationType", navigationType);
            }
            // Modal destinations are built with null NavOptions, so they use whatever defaults the
            // graph declares.
            destination = new Destination(2131427814, bundle, null, null);
        } else if (command instanceof ItemVenueModal) {
            ItemVenueModal modal = (ItemVenueModal) command;
            Item item = modal.item;
            String venueId = modal.venueId;
            NavigationType navigationType = modal.navigationType;
            // The args object takes navigationType first, unlike the other four; the bundle below
            // still uses plain named keys, so the order has no effect on it.
            new GVVenueDetailsFragmentArgs(navigationType, item, venueId);
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(Item.class)) {
                bundle.putParcelable("item", item);
            } else {
                if (!Serializable.class.isAssignableFrom(Item.class)) {
                    String message = Item.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("item", (Serializable) (Object) item);
            }
            // The venue modal stores its id under "venueId", the counterpart of "eventId" in the
            // event modal branch.
            bundle.putString("venueId", venueId);
            if (Parcelable.class.isAssignableFrom(NavigationType.class)) {
                bundle.putParcelable("navigationType", (Parcelable) (Object) navigationType);
            } else {
                if (!Serializable.class.isAssignableFrom(NavigationType.class)) {
                    String message = NavigationType.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("navigationType", navigationType);
            }
            destination = new Destination(2131427817, bundle, null, null);
        } else if (command instanceof ItemNavigationWithExtras) {
            ItemNavigationWithExtras navigation = (ItemNavigationWithExtras) command;
            Item item = navigation.item;
            NavigationType navigationType = navigation.navigationType;
            // Same bundle layout as the ItemNavigation branch; the two differ only in destination
            // id and args class.
            new SquareQrDialogFragmentArgs(item, navigationType);
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(Item.class)) {
                bundle.putParcelable("item", item);
            } else {
                if (!Serializable.class.isAssignableFrom(Item.class)) {
                    String message = Item.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("item", (Serializable) (Object) item);
            }
            if (Parcelable.class.isAssignableFrom(NavigationType.class)) {
                bundle.putParcelable("navigationType", (Parcelable) (Object) navigationType);
            } else {
                if (!Serializable.class.isAssignableFrom(NavigationType.class)) {
                    String message = NavigationType.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("navigationType", navigationType);
            }
            NavOptions extras = navigation.extras;
            // The request's NavOptions are forwarded, matching what toFavoriteRequest puts into
            // this request type.
            destination = new Destination(2131428259, bundle, extras, null);
        } else {
            destination = null;
        }
        // The Destination is returned directly through the Object return type. Callers must handle
        // null for any request type not listed above.
        return destination;
    }

    /**
     * Maps an item to a request by type string, using the first match in order: "gv_shows" gives
     * ItemNavigation with extras, "gv_venues" gives ItemNavigationArgs and drops the extras, and
     * "qrdisplay" gives ItemNavigationWithExtras. Any other type gives null, and so do item types
     * that would need a modal request. Each request built here matches a branch of
     * handleNavigation.
     */
    @Override
    public final Object toFavoriteRequest(NavigationParams params, NavigationType type, Item item, NavOptions extras) {
        return item.isType("gv_shows") ? new ItemNavigation(item, type, extras)
                : item.isType("gv_venues") ? new ItemNavigationArgs(item, type)
                : item.isType("qrdisplay") ? new ItemNavigationWithExtras(item, type, extras) : null;
    }
}
