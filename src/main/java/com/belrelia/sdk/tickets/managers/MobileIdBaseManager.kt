/*
 * Keeps a list of items that each carry a member id, a mobile id and a region, and turns that list
 * into a flow of QR barcodes. Setting data sorts the list and bumps a time stamp. The flow
 * recomputes whenever the data, the user profile or that stamp changes, so the one-minute timer
 * that init starts keeps the barcodes fresh. init must run before reloadBarcodes, which refetches
 * the accounts and restarts the timer.
 */
package com.belrelia.sdk.tickets.managers

import android.graphics.Bitmap

import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.tools.CoroutineTimer

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

abstract class MobileIdBaseManager<Source : Any, Target : Any> internal constructor(
    profileManager: ProfileManager,
    private val barcodeManager: BarcodeManager,
    private val flashAccountsManager: FlashAccountsManager,
    private val timeProvider: TimeProvider,
) {

    /**
     * The combine below ignores this value; writing a new time only makes it re-run and regenerate
     * every code.
     */
    private val currentTime = MutableStateFlow(timeProvider.currentTimeInMillis)
    private val data = MutableStateFlow<List<Source>?>(null)

    private lateinit var timer: CoroutineTimer

    /**
     * Emits null while no data is set or no profile is present, and otherwise one Target per item
     * in sorted order.
     */
    val barcodes: Flow<List<Target>?> = combine(data, profileManager.profileFlow, currentTime) { items, userProfile, _ ->
        items?.takeIf { userProfile != null }
            ?.map { item ->
                val barcode = barcodeManager.generateMobileIdQR(
                    memberId = getMemberId(item),
                    mobileId = getMobileId(item),
                    region = getRegion(item)
                )!!
                getItemData(item, barcode)
            }
    }

    fun init(scope: CoroutineScope) = apply {
        // Must run before reloadBarcodes, because its timer.restart would otherwise hit an
        // uninitialized lateinit.
        timer = CoroutineTimer(scope, TIMER_REFRESH_PERIOD).onPeriod { refresh() }.start()
    }

    abstract fun getMemberId(item: Source): Long
    abstract fun getMobileId(item: Source): Long
    abstract fun getRegion(item: Source): AXSRegionData
    abstract fun mapUserToData(item: AXSFlashUser): Source
    abstract fun getItemData(item: Source, barcode: Bitmap): Target

    fun refresh() {
        currentTime.value = timeProvider.currentTimeInMillis
    }

    suspend fun reloadBarcodes() {
        val data = data.value ?: return

        // Groups member ids by region id: items a and b in region 1 and item c in region 2 give
        // {1: [a, b], 2: [c]}.
        val memberIds = data
            .groupBy({ item -> getRegion(item).regionId }, { item -> getMemberId(item) })

        flashAccountsManager.loadFlashAccounts(memberIds).execute()
            .map { user -> user.map { it.user } }
            .map { users -> users.map { mapUserToData(it) } }
            .onSuccess { mappedData ->
                if (mappedData.isNotEmpty()) {
                    setData(mappedData)
                    timer.restart()
                } else {
                    refresh()
                }
            }.onFailure {
                refresh()
                timer.restart()
            }
    }

    fun setData(data: List<Source>?) = apply {
        // Items of the current region come first, the rest are ordered by region id
        this.data.value = data?.sortedWith { x, y ->
            val region = AXSRegionData.current
            val xRegion = getRegion(x)
            val yRegion = getRegion(y)
            when {
                // Regions are compared by identity, so only the exact instance from
                // AXSRegionData.current sorts first.
                xRegion === region && yRegion !== region -> -1
                yRegion === region && xRegion !== region -> 1
                else -> xRegion.regionId.compareTo(yRegion.regionId)
            }
        }
        refresh()
    }

    companion object {
        private const val TIMER_REFRESH_PERIOD = (1000 * 60).toLong()
    }
}
