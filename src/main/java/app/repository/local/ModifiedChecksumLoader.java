/*
 * Coroutine body that reads the MetaTable row with id 0 and returns the checksum stored for the
 * venues or events data set, chosen by queryKind, or null if the row is absent. invoke copies the
 * lambda onto the supplied continuation and runs it straight away. Nothing in the body suspends,
 * so the String comes back directly.
 */
package app.repository.local;

import results.ResultKt;

import dbutil.FileUtils;

import coroutines.CoroutineScope;

import storage.LocalDatabase;

import app.database.queries.EventDbQueries;
import app.database.queries.VenueQueries;
import app.events.GetEventsModified;
import app.events.GetVenuesModified;
import app.repository.model.ChecksumType;
import app.selleza.SfmcConfigFunction;

import core.UnitValue;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.NoWhenBranchMatchedException;

import suspending.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import functions.SuspendFunction2;

public final class ModifiedChecksumLoader extends SuspendLambda implements SuspendFunction2
{
    public final LocalDatabase repository;

    public final ChecksumType queryKind;

    public ModifiedChecksumLoader ( LocalDatabase repository, ChecksumType queryKind, Continuation continuation )
    {
        // Arity 2 matches the scope and continuation that invoke takes.
        super ( 2, continuation );
        this.repository = repository;
        this.queryKind = queryKind;
    }

    @Override
    public final Continuation create ( Object value, Continuation completion )
    {
        // Ignores value and rebuilds from repository and queryKind, so repeated runs query the
        // same kind.
        return new ModifiedChecksumLoader ( this.repository, this.queryKind, completion );
    }

    @Override
    public final Object invoke ( Object p1, Object p2 )
    {
        // Unit is the starting result, which throwOnFailure lets through.
        return ((ModifiedChecksumLoader) create ( (CoroutineScope) p1, (Continuation) p2 )).invokeSuspend ( UnitValue.INSTANCE );
    }

    @Override
    public final Object invokeSuspend ( Object $result )
    {
        SfmcConfigFunction result;

        String checksum;

        com.belrelia.sdk.tickets.ui.upcoming.ColumnMapper mapper;

        CopyOnWriteArrayList eventVenueListeners;

        CopyOnWriteArrayList venueListeners;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Throws the stored exception when resumed with a failed result.
        ResultKt.throwOnFailure ( $result );

        // Both kinds read through the same queries object, which supplies the listener lists and
        // the driver.
        VenueQueries venueQueries = ((EventDbQueries) this.repository.queries).upcomingEventsQuery;

        // Stays null unless the matching query returns a row.
        checksum = null;

        // Switching on a null queryKind throws NullPointerException, and an unhandled constant
        // throws NoWhenBranchMatchedException.
        switch ( this.queryKind )
        {

            case VENUES:
            {
                mapper = new com.belrelia.sdk.tickets.ui.upcoming.ColumnMapper ( 2 );

                venueListeners = venueQueries.venueListeners;

                result = new SfmcConfigFunction ( mapper, 5 );

                // Reads venuesModifiedUTC, venuesBaseURL and venuesChecksum from row 0 but returns
                // only the checksum; no row means null.
                GetVenuesModified venuesModified = (GetVenuesModified) FileUtils.createQuery ( 1631353936, venueListeners, venueQueries.driver, "MetaTable.sq", "getVenuesModified", "SELECT venuesModifiedUTC, venuesBaseURL, venuesChecksum\nFROM MetaTable\nWHERE id = 0", result ).executeAsOneOrNull ();

                if ( venuesModified != null )
                {
                    checksum = venuesModified.venuesChecksum;
                }

                break;
            }
            case EVENTS:
            {
                mapper = new com.belrelia.sdk.tickets.ui.upcoming.ColumnMapper ( 1 );

                eventVenueListeners = venueQueries.eventVenueListeners;

                result = new SfmcConfigFunction ( mapper, 4 );

                // Mirror of the venues case over the events columns, keeping eventsChecksum.
                GetEventsModified eventsModified = (GetEventsModified) FileUtils.createQuery ( 822310021, eventVenueListeners, venueQueries.driver, "MetaTable.sq", "getEventsModified", "SELECT eventsModifiedUTC, eventsBaseURL, eventsChecksum\nFROM MetaTable\nWHERE id = 0", result ).executeAsOneOrNull ();

                if ( eventsModified != null )
                {
                    checksum = eventsModified.eventsChecksum;
                }

                break;
            }

            default:
                throw new NoWhenBranchMatchedException ();
        }

        return checksum;
    }
}
