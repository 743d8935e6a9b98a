package axsmanager

import androidx.lifecycle.ViewModel

/**
 * The view model of the app's fan-account activity (com.synotec.source.axs.AxsGarvaRaActivity),
 * which keeps it over the activity's lifetime; the account flow itself runs through AxsManager.
 */
class GarvaRaViewModel : ViewModel()
