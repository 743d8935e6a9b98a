package com.synotec.presents.data.model

import app.db.model.AppDomainSettingsTable
import app.db.model.EventsTable
import app.db.model.ItemExtraPropertiesTable
import app.db.model.ItemKeywordsTable
import app.db.model.ItemRelationshipsTable
import app.db.model.ItemsTable
import app.db.model.KeywordsTable
import app.db.model.LocationsTable
import app.json.ItemKeyword
import app.json.ItemRelationship
import app.json.Keyword
import app.json.Location
import app.presents.model.AppDomainSetting
import app.presents.model.Events
import app.presents.model.Item2
import app.presents.model.ItemExtraProperty
import app.presents.model.TimeWithOffset
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

// The rows the content JSON's records are stored as; lastModified and lastUpdated go in every row.

/** The item's title is its name as [poiMapper] turns it into plain text. */
fun Item2.toTableItem(poiMapper: (String) -> String, lastModified: String, lastUpdated: String) =
    ItemsTable(id.toLong(), itemType, name, poiMapper(name), content, imageUrl, if (unpublished) 1L else 0L, lastModified, lastUpdated)

fun ItemExtraProperty.toTableItem(lastModified: String, lastUpdated: String) =
    ItemExtraPropertiesTable(id.toLong(), itemId.toLong(), propertyName, value, lastModified, lastUpdated)

fun AppDomainSetting.toTableItem(lastModified: String, lastUpdated: String) =
    AppDomainSettingsTable(id.toLong(), name, value, lastModified, lastUpdated)

fun ItemRelationship.toTableItem(lastModified: String, lastUpdated: String) =
    ItemRelationshipsTable(id.toLong(), childId.toLong(), rank.toLong(), parentId?.toLong(), path, lastModified, lastUpdated)

/** Times in epoch milliseconds; the event's place is its first location. */
fun Events.toTableItem(lastModified: String, lastUpdated: String) =
    EventsTable(id.toLong(), itemId.toLong(), scheduleId.toLong(), epochMillis(startTime, startTimeWithOffset),
        epochMillis(endTime, endTimeWithOffset), locationIds.firstOrNull()?.toLong(), lastModified, lastUpdated)

/** The location's title as [poiMapper] turns it into plain text. */
fun Location.toTableItem(poiMapper: (String) -> String, lastModified: String, lastUpdated: String) =
    LocationsTable(id.toLong(), itemId.toLong(), description, latitude, longitude, name, poiMapper(title), lastModified, lastUpdated)

fun Keyword.toTableItem(lastModified: String, lastUpdated: String) =
    KeywordsTable(id.toLong(), keyword, lastModified, lastUpdated)

fun ItemKeyword.toTableItem(lastModified: String, lastUpdated: String) =
    ItemKeywordsTable(id.toLong(), itemId.toLong(), keywordId.toLong(), lastModified, lastUpdated)

/** An ISO time with its own offset, else the local time of [withOffset] at its offset. */
private fun epochMillis(time: String, withOffset: TimeWithOffset): Long =
    runCatching { OffsetDateTime.parse(time).toInstant() }
        .recoverCatching { Instant.parse(time) }
        .getOrElse {
            LocalDateTime.parse(withOffset.dateTime)
                .toInstant(ZoneOffset.ofTotalSeconds(withOffset.offsetMinutes * 60))
        }
        .toEpochMilli()
