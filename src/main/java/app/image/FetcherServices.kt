/*
 * Builds values lazily by kind. Kind 0 reads a shared defaults instance, kind 1 sorts the fetcher
 * targets and makes one factory-and-type pair per target, and any other kind returns an empty list
 * of extra pairs.
 */
package app.image

import defaults.DefaultsHolder
import fetch.ServiceFetcherFactory
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import loader.FetcherServiceLoaderTarget
import providers.FactoryProviders
import util.ServiceLoaderTargets

public class FetcherServices(
    public val kind: Int,
) : Function0<Any?> {
    public override fun invoke(): Any? = when (kind) {
        0 -> DefaultsHolder.instance.value
        1 -> {
            val targets = ServiceLoaderTargets.fetcherTargets.value.sortedWith(ServiceComparator(0))
            val pairs = ArrayList<Any?>()
            for (index in 0 until targets.size) {
                // Each target is only cast. Every pair gets a new factory and the same SourceType
                // class, so three targets give three pairs.
                targets[index] as FetcherServiceLoaderTarget<Any>
                val factory = ServiceFetcherFactory(FactoryProviders(9))
                val type = SourceType::class
                pairs.add(Pair(factory, type))
            }
            pairs
        }
        else -> {
            val targets = ServiceLoaderTargets.extraTargets.value.sortedWith(ServiceComparator(1))
            val pairs = ArrayList<Any?>()
            // No target of the expected type exists, so any entry fails the cast.
            if (targets.size > 0) {
                throw ClassCastException()
            }
            pairs
        }
    }
}
