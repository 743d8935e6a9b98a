/*
 * Shows a full-screen dialog in which one search field filters two lists: the caller's featured
 * countries and the injected CountriesSource countries. One LazyColumn shows the two lists one
 * after the other. The query is held by remember inside the dialog. Row taps and cancel go out
 * through callbacks, and the dialog does not close itself.
 */
package com.belrelia.sdk.ui.widgets.country

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.belrelia.sdk.base.ui.R
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.utils.CountriesSource
import org.koin.compose.koinInject

/**
 * A full-screen list of countries to pick from: the [featuredCountries] first, then every
 * country, filtered by what is typed into the search field.
 */
@Composable
fun AxsCountryPickerDialog(
    modifier: Modifier = Modifier,
    featuredCountries: List<Country> = emptyList(),
    onCountrySelected: (Country) -> Unit,
    onCancel: () -> Unit,
    countriesSource: CountriesSource = koinInject(),
) {
    var query by remember { mutableStateOf("") }
    // usePlatformDefaultWidth = false lifts the platform's default dialog width, so the caller's
    // modifier sizes the surface.
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(modifier = modifier) {
            Column {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )
                // A blank query matches everything. Otherwise the trimmed query matches a name
                // case-insensitively or part of a calling code without its leading plus, so " +44"
                // is checked as "44".
                val matches: (Country) -> Boolean = { country ->
                    query.isBlank() ||
                        country.name.contains(query.trim(), ignoreCase = true) ||
                        country.callingCode.contains(query.trim().removePrefix("+"))
                }
                val featured = featuredCountries.filter(matches)
                // Both lists are filtered again on each recomposition, which follows each change
                // to query.
                val all = countriesSource.countries.filter(matches)
                // weight(1f) gives the list the height left between the search field and the
                // cancel button.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(featured) { country -> CountryRow(country, onCountrySelected) }
                    // Featured countries are not removed from the full list. The divider appears
                    // only when at least one featured country matches.
                    if (featured.isNotEmpty()) item { HorizontalDivider() }
                    items(all) { country -> CountryRow(country, onCountrySelected) }
                }
                TextButton(onClick = onCancel, modifier = Modifier.padding(8.dp)) {
                    Text(stringResource(R.string.axs_app_shared_cancel))
                }
            }
        }
    }
}

@Composable
private fun CountryRow(country: Country, onCountrySelected: (Country) -> Unit) {
    // The label reads as flag, name and "(+33)". Because clickable comes before padding, the whole
    // padded row takes the tap.
    Text(
        text = "${country.flag} ${country.name} (+${country.callingCode})",
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCountrySelected(country) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}
