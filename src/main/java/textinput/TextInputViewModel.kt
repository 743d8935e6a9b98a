package textinput

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import textevents.TextEntered

/** Holds the text a text-input screen was given; the screen shows [text]. */
class TextInputViewModel : ViewModel() {
    private val mutableText = MutableStateFlow("")
    val text: StateFlow<String> = mutableText.asStateFlow()

    fun onEvent(event: TextEntered) {
        mutableText.value = event.text
    }
}
