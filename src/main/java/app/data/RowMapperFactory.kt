/*
 * Dispatches two-argument callbacks by a kind code fixed at construction. Kinds 0 to 5 build
 * column-check rows from two strings; CallbackDispatcher kinds 0 to 4 feed them the first two
 * cursor columns. Kinds 9 onward mostly delegate to SDK factory functions taking a Koin Scope and
 * ParametersHolder, so instances can serve as Koin definition lambdas. Casts on the arguments
 * throw ClassCastException when a kind receives arguments of the wrong type.
 */
package app.data

import app.db.model.AppDomainSettingsColumnsExists
import app.db.model.EventsColumnsExists
import app.db.model.ItemExtraPropertiesColumnsExists
import app.db.model.ItemRelationshipsColumnsExists
import app.db.model.ItemsColumnsExists
import app.db.model.LocationsColumnsExists
import androidx.compose.ui.unit.Dp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import com.belrelia.sdk.bank.createBankAccount
import com.belrelia.sdk.bank.createBankAccountManager
import com.belrelia.sdk.biometrics.createBiometricEncryptionManager
import com.belrelia.sdk.biometrics.createBiometricManager
import com.belrelia.sdk.biometrics.createBiometricPromptManager
import com.belrelia.sdk.biometrics.createCryptographyManager
import com.belrelia.sdk.covid.createCovidAgreementSaver
import com.belrelia.sdk.covid.createCovidApi
import com.belrelia.sdk.covid.createCovidManager
import com.belrelia.sdk.covid.createCovidRepository
import com.belrelia.sdk.covid.createCovidUIManager
import com.belrelia.sdk.location.provideAddressResolver
import com.belrelia.sdk.location.provideLocationApi
import com.belrelia.sdk.location.provideLocationManager
import com.belrelia.sdk.location.provideLocationProvider
import com.belrelia.sdk.location.provideLocationRepository
import com.belrelia.sdk.location.provideSearchHistoryManager

// Two-argument callback whose body is selected by kind.
public class RowMapperFactory(public val kind: Int) : (Any?, Any?) -> Any? {
    public override operator fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            // Both strings go straight to the row constructor in cursor column order; nothing is
            // checked here.
            0 -> return LocationsColumnsExists(first as String, second as String)
            1 -> return ItemsColumnsExists(first as String, second as String)
            2 -> return AppDomainSettingsColumnsExists(first as String, second as String)
            3 -> return ItemExtraPropertiesColumnsExists(first as String, second as String)
            4 -> return ItemRelationshipsColumnsExists(first as String, second as String)
            5 -> return EventsColumnsExists(first as String, second as String)
            // Scales the Dp by three quarters and ignores the second argument: 16.dp becomes
            // 12.dp.
            8 -> return Dp((first as Dp).value * 0.75f)
            // Each factory gets the resolving scope and the parameters passed at injection time
            // and returns whatever that function creates.
            9 -> return createBankAccount(first as Scope, second as ParametersHolder)
            10 -> return createBankAccountManager(first as Scope, second as ParametersHolder)
            11 -> return createBiometricEncryptionManager(first as Scope, second as ParametersHolder)
            13 -> return createCryptographyManager(first as Scope, second as ParametersHolder)
            14 -> return createBiometricPromptManager(first as Scope, second as ParametersHolder)
            15 -> return createBiometricManager(first as Scope, second as ParametersHolder)
            16 -> return createCovidApi(first as Scope, second as ParametersHolder)
            17 -> return createCovidRepository(first as Scope, second as ParametersHolder)
            18 -> return createCovidManager(first as Scope, second as ParametersHolder)
            19 -> return createCovidUIManager(first as Scope, second as ParametersHolder)
            20 -> return createCovidAgreementSaver(first as Scope, second as ParametersHolder)
            // Returns the first argument as is; the second is ignored.
            21 -> return first as Boolean
            // CoroutineContext.plus replaces any element with the same key, so the second argument
            // wins over an existing one; kind 23 does the same.
            22 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            23 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            24 -> return provideLocationApi(first as Scope, second as ParametersHolder)
            25 -> return provideLocationManager(first as Scope, second as ParametersHolder)
            26 -> return provideSearchHistoryManager(first as Scope, second as ParametersHolder)
            27 -> return provideLocationProvider(first as Scope, second as ParametersHolder)
            28 -> return provideAddressResolver(first as Scope, second as ParametersHolder)
            else -> return provideLocationRepository(first as Scope, second as ParametersHolder)
        }
    }
}
