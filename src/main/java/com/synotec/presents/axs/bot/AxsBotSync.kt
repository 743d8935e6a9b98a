package com.synotec.presents.axs.bot

import app.config.UrlConfig
import app.database.LocalDatabase
import app.repository.ChecksumRepository
import app.repository.model.AxsBotChecksumInfo
import app.repository.model.ChecksumType
import app.repository.model.FirstLoad
import app.repository.model.UpdateNeeded
import java.io.IOException
import logging.Logger as LoggerHolder

/**
 * The catalogue sync's coordinator (app.sync.EventSyncTask and VenueSyncTask run its steps): the
 * checksums it compares, the event database it clears and fills, and the loads of the catalogue's
 * events and venues, each stored with the checksum and base URL it came with.
 */
class AxsBotSync(
    val checksumRepository: ChecksumRepository,
    val database: LocalDatabase,
    private val source: AxsBotSource,
    private val urlConfig: UrlConfig,
) {
    fun loadEvents(load: FirstLoad) = storeEvents(load.checksumInfo)

    fun updateEvents(update: UpdateNeeded) = storeEvents(update.checksumInfo)

    private fun storeEvents(info: AxsBotChecksumInfo) {
        val events = source.events() ?: throw IOException("The catalogue's events could not be loaded")
        val stored = database.replaceEvents(events)
        database.storeMeta(ChecksumType.EVENTS, urlConfig.eventsUrl, info.globalJsonChecksum, null)
        LoggerHolder.logger.i { "Events checksum ${info.globalJsonChecksum}: $stored events stored" }
    }

    fun loadVenues(info: AxsBotChecksumInfo) {
        val response = source.venues() ?: throw IOException("The catalogue's venues could not be loaded")
        val stored = database.replaceVenues(response.venues, response.regions)
        database.storeMeta(ChecksumType.VENUES, urlConfig.venuesUrl, info.globalJsonChecksum, response.meta.modifiedUTC)
        LoggerHolder.logger.i { "Venues checksum ${info.globalJsonChecksum}: $stored venues stored" }
    }
}
