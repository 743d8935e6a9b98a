/*
 * Exposes installed SDK versions as a StateFlow. On creation it launches one coroutine that first
 * publishes a state with null versions. It then replaces that state with the list from
 * getInstalledSdks and loading set to false.
 */
package home.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch3.SessionManager
import app.ui.callbacks.SdkVersionUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ListViewModel(
    val prefs: SessionManager,
) : ViewModel() {
    val listFlow = MutableStateFlow(SdkVersionUIState())
    val list: StateFlow<SdkVersionUIState> = listFlow.asStateFlow()

    init {
        // 初始化时异步加载
        viewModelScope.launch {
            listFlow.value = SdkVersionUIState(versions = null)

            val sdkList: List<String> = prefs.getInstalledSdks()
            listFlow.value =
                SdkVersionUIState(
                    versions = sdkList,
                    loading = false,
                )
        }
    }
}
