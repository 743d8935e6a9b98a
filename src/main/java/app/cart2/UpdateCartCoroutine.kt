package app.cart2

import favorites.FavoriteKey
import favorites.FavoriteState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import timber.log.Timber

 // Guarda la selección y la refleja en el estado de la UI
            internal suspend fun CartViewModel2.updateCartCoroutine(viewModel: CartViewModel2,quantity: Int, selected: Boolean) {
                try {
                    // The key is built from the quantity argument, which the caller fills with the
                    // event's item id.
                    viewModel.stockRepository.setFavorite(FavoriteState(FavoriteKey(quantity), selected))
                    // Actualiza el estado de la UI con la nueva selección
                    viewModel.state.update {
                        // State changes only after the store call returns. A thrown exception
                        // leaves selected as it was.
                        it.copy(selected = selected)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Captura cualquier excepción y la registra
                    Timber.e(e)
                }
            }
