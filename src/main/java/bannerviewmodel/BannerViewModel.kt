package bannerviewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.synotec.source.tutorial.model.TutorialItem

/** The tutorial banner's state: the page it shows, read from its "tutorialItem" argument. */
class BannerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val item: TutorialItem? = savedStateHandle["tutorialItem"]
}
