package aegdata

import android.content.Context
import app.data.AppDatabase
import app.data2.ContentDatabase
import app.data2.DatabaseHolder
import finder.ResourceFinder
import loader.ResourceLoader
import subroot.SubRootSource

/**
 * The content library: the content database and the resource loaders over it, opened once for
 * the application of [config].
 */
class AegData(@JvmField val config: AegDataConfig) {

    /** The parts the app's services are built from. */
    @JvmField val driver: Driver = Driver(config.application)

    /** The domain settings of the content, read by key. */
    @JvmField val domainSettings: AppDomainSettings = AppDomainSettings(driver.content.store)

    /**
     * The content database (file, driver and SQLDelight queries), its reads, and the loaders of
     * remote resources (fonts, images, pages) with the finders of their local copies.
     */
    class Driver(context: Context) {
        /** The database file and the module that opened it. */
        @JvmField val holder: DatabaseHolder = DatabaseHolder(context)

        /** The content database as the loaders see it. */
        @JvmField val content: ContentDatabase = holder.database

        /** The same reads, as the page sources take them. */
        @JvmField val measurement: ContentDatabase = content

        /** The SQLDelight database with one queries object per table. */
        @JvmField val database: AppDatabase = content.database

        /** The menu roots over the content database. */
        @JvmField val subRootSource: SubRootSource = SubRootSource(content)

        /** Downloads remote resources. */
        @JvmField val pageRepository: ResourceLoader = ResourceLoader()

        /** Finds the local copies of resources that screens link to. */
        @JvmField val navRouter: ResourceFinder = ResourceFinder(context)

        /** Finds the local copies of images. */
        @JvmField val imageRouter: ResourceFinder = ResourceFinder(context)
    }
}
