package events

import androidx.navigation.NavOptions
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.presents.data.model.Item

/** Opens the fan account for [item] (the fan-account intro's button). */
data class ItemEvent(
    val item: Item,
    override val navOptions: NavOptions?,
) : NavigationRequest
