/*
 * Maps tutorial navigation requests to Destination objects, and also supplies the navigation graph
 * for the host fragment. Each known NavigationDestination subtype gets a Bundle of arguments and a
 * fixed target resource id. A request that is not a NavigationDestination yields null, each of the
 * three tutorial subtypes yields a Destination, and any other NavigationDestination throws.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.navigation.destinations.Destination;
import com.synotec.core.features.navigation.NavigationRequest;

import kotlin.coroutines.Continuation;

import com.synotec.core.features.navigation.types.NavigationParams;
import com.synotec.core.features.navigation.types.NavigationType;
import com.synotec.presents.data.model.Item;
import com.synotec.source.feature.navigation.AegNavHostFragment;
import com.synotec.source.tutorial.model.TutorialConfiguration;
import com.synotec.source.tutorial.model.TutorialItem;
import com.synotec.source.tutorial.model.TutorialMode;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;

import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import handler.NavigationHandler;

import tutorial.popup.PopupTutorialFragmentArgs;
import tutorial.ui.TutorialFragmentArgs;

public final class NavigationActionMapper implements NavigationHandler {
    @Override // handler.NavigationHandler
    public final Object handleNavigation(NavigationRequest destination, Continuation continuation) {
        // Requests outside the NavigationDestination family get null rather than an exception.
        // Unknown NavigationDestination subtypes at the end of the chain throw instead.
        if (!(destination instanceof NavigationDestination)) {
            return null;
        }
        if (destination instanceof TutorialDestination) {
            TutorialDestination tutorial = (TutorialDestination) destination;
            TutorialMode mode = tutorial.mode;
            TutorialConfiguration configuration = tutorial.configuration;
            NavigationType navigationType = tutorial.navigationType;
            int relatedItemId = tutorial.relatedItemId;
            new TutorialFragmentArgs(relatedItemId, navigationType, configuration, mode);
            // This bundle gets the keys "tutorialMode", "tutorialRelatedItemId", "configuration"
            // and "navigationType". Each typed value is tried as Parcelable, then as Serializable,
            // and otherwise raises an error.
            Bundle bundle = new Bundle();
            // The test is on the declared class, not on mode's runtime value, so every call takes
            // the same path. A Java enum is Serializable and takes the putSerializable path. The
            // Parcelable cast is reached only once this test passes.
            if (Parcelable.class.isAssignableFrom(TutorialMode.class)) {
                bundle.putParcelable("tutorialMode", (Parcelable) (Object) mode);
            } else {
                if (!Serializable.class.isAssignableFrom(TutorialMode.class)) {
                    String message = TutorialMode.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    // Reached only when the type is neither Parcelable nor Serializable, in which
                    // case every request of this kind fails, not only one with a bad value.
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("tutorialMode", mode);
            }
            // The related item id is stored as a plain int under the key shared by all three
            // branches.
            bundle.putInt("tutorialRelatedItemId", relatedItemId);
            if (Parcelable.class.isAssignableFrom(TutorialConfiguration.class)) {
                bundle.putParcelable("configuration", configuration);
            } else {
                if (!Serializable.class.isAssignableFrom(TutorialConfiguration.class)) {
                    String message = TutorialConfiguration.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("configuration", (Serializable) (Object) configuration);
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
            // The resource id selects the target screen; no nav options or navigator extras.
            return new Destination(2131428088, bundle, null, null);
        } else if (destination instanceof TutorialItemDestination) {
            // Item screens carry the tutorial item itself plus the related id and configuration,
            // with no mode or navigation type.
            TutorialItemDestination itemDestination = (TutorialItemDestination) destination;
            TutorialItem item = itemDestination.item;
            TutorialConfiguration configuration = itemDestination.configuration;
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(TutorialItem.class)) {
                bundle.putParcelable("tutorialItem", item);
            } else {
                if (!Serializable.class.isAssignableFrom(TutorialItem.class)) {
                    String message = TutorialItem.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("tutorialItem", (Serializable) (Object) item);
            }
            bundle.putInt("tutorialRelatedItemId", itemDestination.relatedItemId);
            if (Parcelable.class.isAssignableFrom(TutorialConfiguration.class)) {
                bundle.putParcelable("configuration", configuration);
            } else {
                if (!Serializable.class.isAssignableFrom(TutorialConfiguration.class)) {
                    String message = TutorialConfiguration.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("configuration", (Serializable) (Object) configuration);
            }
            // Each branch uses its own resource id, so the three request types open different
            // targets even though they share argument keys.
            return new Destination(2131427543, bundle, null, null);
        } else if (destination instanceof PopupTutorialDestination) {
            PopupTutorialDestination popup = (PopupTutorialDestination) destination;
            int relatedItemId = popup.relatedItemId;
            TutorialConfiguration configuration = popup.configuration;
            new PopupTutorialFragmentArgs(configuration, relatedItemId);
            Bundle bundle = new Bundle();
            // The popup bundle holds only the related id and the configuration.
            bundle.putInt("tutorialRelatedItemId", relatedItemId);
            if (Parcelable.class.isAssignableFrom(TutorialConfiguration.class)) {
                bundle.putParcelable("configuration", configuration);
            } else {
                if (!Serializable.class.isAssignableFrom(TutorialConfiguration.class)) {
                    String message = TutorialConfiguration.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum.");
                    throw new UnsupportedOperationException(message);
                }
                bundle.putSerializable("configuration", (Serializable) (Object) configuration);
            }
            return new Destination(2131428119, bundle, null, null);
        } else {
            // A new NavigationDestination subtype must get its own branch above, or navigating to
            // it throws here.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override // handler.NavigationHandler
    public final NavGraph resolveNavGraph(AegNavHostFragment aegNavHostFragment) {
        // Inflates a fixed graph resource through the host fragment's NavController on each call,
        // with no caching.
        return aegNavHostFragment.getNavController().getNavInflater().inflate(2131886088);
    }

    @Override // handler.NavigationHandler
    public final Object toFavoriteRequest(NavigationParams navigationParams, NavigationType navigationType, Item item, NavOptions navigationExtras) {
        return null;
    }
}
