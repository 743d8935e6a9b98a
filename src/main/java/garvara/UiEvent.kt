package garvara

/** An event the fan-account intro screen sends to [GarvaRaIntroViewModel.handleAction]. */
interface UiEvent
