/*
 * Implements a view-model factory whose create method branches on kind and casts payload to what
 * that branch expects: an InputHolder for 0, a BaseActivity for 1, an array of InitializerEntry
 * for 2. For kind 0 it builds a fresh view model component from the holder's app and retained
 * components plus a saved-state handle, looks the class up in a name-keyed provider map and an
 * assisted-factory table, and ties a new lifecycle holder's clearing to the view model's closing.
 * Kind 1 wraps an app component resolved from the application context in a new
 * RetainedComponentViewModel; kind 2 runs the first matching initializer.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import androidx.lifecycle.v0_2
import app.activity.BaseActivity
import app.assisted.AssistedFactories
import app.checks.Checks
import app.collections.MapBuilder
import app.component.AppComponent
import app.component.RetainedComponent
import app.component.ViewModelComponentImpl
import app.entrypoints.EntryPointAccessor
import app.extras.InitializerEntry
import app.extras.ViewModelExtras
import app.holders.ExtrasBox
import app.inject.InputHolder
import app.provider.ValueProvider
import app.retained.RetainedComponentViewModel
import app.retained.RetainedEntryPoint
import app.support.Support
import java.io.Closeable
import java.util.Arrays

/**
 * Creates view models in one of three ways, selected by [kind]:
 * 0 from the injected view model component, 1 as a holder of the retained component,
 * 2 from an explicit list of initializers.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(kind: Int, payload: Any?) : v0_2 {

    val payload: Any? = payload
    val kind: Int = kind

    constructor(initializers: Array<InitializerEntry>) : this(2, initializers)

    override fun <T : ViewModel> b(modelClass: Class<T>, extras: ViewModelExtras): T {
        return when (kind) {
            0 -> {
                // Each created view model gets its own lifecycle holder, cleared through the
                // closeable registered before returning.
                val lifecycle = ViewModelLifecycleHolder()
            fun entryPoint(component: ViewModelComponentImpl) =
                EntryPointAccessor.get(ViewModelEntryPoint::class.java, component) as ViewModelEntryPoint
                val savedStateHandle =  n0_2.e(extras)
                val holder = payload as InputHolder
                val retainedComponent = holder.retainedComponent as RetainedComponent
                val appComponent = holder.appComponent as AppComponent
                // A new component is built per call from the holder's app and retained components
                // and this request's saved-state handle; the entry point, cast back to
                // ViewModelComponentImpl, supplies the providers.
                val viewModelComponent = ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle)
                val component = entryPoint(viewModelComponent) as ViewModelComponentImpl
                // 38 matches the number of entries put below; checkNonNegative guards the size
                // before the map is allocated.
                val expectedSize = 38
                Checks.checkNonNegative(expectedSize, "expectedSize")
                // Providers keyed by view model class name
                val providers = MapBuilder(expectedSize).apply {
                    put("a8.l", component.firstProvider)
                    put("l4.a", component.secondProvider)
                    put("O5.c", component.thirdProvider)
                    put("Y5.w", component.fourthProvider)
                    put("Y5.U", component.fifthProvider)
                    put("S5.l", component.sixthProvider)
                    put("Y5.o0", component.seventhProvider)
                    put("Z8.e", component.eighthProvider)
                    put("t8.b", component.ninthProvider)
                    put("Y6.f", component.tenthProvider)
                    put("Q8.c", component.eleventhProvider)
                    put("Q8.h", component.twelfthProvider)
                    put("Q8.j", component.thirteenthProvider)
                    put("Q8.p", component.fourteenthProvider)
                    put("O7.j", component.fifteenthProvider)
                    put("b7.g", component.sixteenthProvider)
                    put("a7.s", component.seventeenthProvider)
                    put("Q4.d0", component.eighteenthProvider)
                    put("p7.o", component.nineteenthProvider)
                    put("H5.E", component.twentiethProvider)
                    put("P4.d", component.twentyFirstProvider)
                    put("y7.z", component.twentySecondProvider)
                    put("V7.p", component.twentyThirdProvider)
                    put("L7.K", component.twentyFourthProvider)
                    put("N7.j", component.twentyFifthProvider)
                    put("Z8.o", component.twentySixthProvider)
                    put("n8.u", component.twentySeventhProvider)
                    put("P7.m", component.twentyEighthProvider)
                    put("H4.b", component.twentyNinthProvider)
                    put("Y7.j", component.thirtiethProvider)
                    put("Q8.t", component.thirtyFirstProvider)
                    put("D7.H", component.thirtySecondProvider)
                    put("J7.n", component.thirtyThirdProvider)
                    put("Z7.z", component.thirtyFourthProvider)
                    put("D6.w", component.thirtyFifthProvider)
                    put("b8.k", component.thirtySixthProvider)
                    put("K7.w", component.thirtySeventhProvider)
                    put("o9.f", component.thirtyEighthProvider)
                }
                // Keys are binary class names, so lookup uses modelClass.name; an unregistered
                // class yields null here rather than an exception.
                val provider = providers.build()[modelClass.name] as ValueProvider<*>?
                val creationCallback = extras.values[ViewModelFactoryKeys.creationCallbackKey] as ((Any?) -> Any?)?
                entryPoint(viewModelComponent)
                // Resolution looks at the assisted table first. Without an assisted factory, a
                // creation callback is an error even when a provider exists, because it is checked
                // first; otherwise the provider is required. With an assisted factory, a provider
                // in the map is an AssertionError, and a callback is required and receives the
                // factory.
                val assistedFactory = AssistedFactories.factories[modelClass]
                val viewModel: ViewModel = if (assistedFactory == null) {
                    when {
                        creationCallback != null -> throw IllegalStateException(buildString {
                            append("Found creation callback but class ")
                            append(modelClass.name)
                            append(" does not have an assisted factory specified in @HiltViewModel.")
                        })
                        provider == null -> throw IllegalStateException(buildString {
                            append("Expected the @HiltViewModel-annotated class ")
                            append(modelClass.name)
                            append(" to be available in the multi-binding of @HiltViewModelMap but none was found.")
                        })
                        else -> provider.get() as ViewModel
                    }
                } else when {
                    provider != null -> throw AssertionError(buildString {
                        append("Found the @HiltViewModel-annotated class ")
                        append(modelClass.name)
                        append(" in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    })
                    creationCallback != null ->  creationCallback.invoke(assistedFactory) as ViewModel
                    else -> throw IllegalStateException(buildString {
                        append("Found @HiltViewModel-annotated class ")
                        append(modelClass.name)
                        append(" using @AssistedInject but no creation callback was provided in CreationExtras.")
                    })
                }
                // The closeable runs when the view model is cleared, so the lifecycle holder is
                // cleared with it.
                viewModel.addCloseable(Closeable { lifecycle.clear() })
                viewModel
            }

            1 -> {
                // The extras are stored on the box that is handed to the retained view model.
                val extrasBox = ExtrasBox(11, false)
                extrasBox.extras = extras
                val context: Context = payload as BaseActivity
                // payload must be a BaseActivity; its application context is used, so the app
                // component comes from the application-level component rather than the activity.
                val appComponent = (EntryPointAccessor.get(
                    RetainedEntryPoint::class.java,
                    Support.componentOf(context.applicationContext)
                ) as AppComponent).appComponent
                // Each call wraps a new RetainedComponent around that app component.
                RetainedComponentViewModel(RetainedComponent(appComponent), extrasBox)
            }
            else -> {
                val kClass = modelClass.kotlin
                val initializers = payload as Array<InitializerEntry>
                // The search runs over a copy of the array; the first entry whose modelClass
                // equals the requested KClass wins, so later duplicates are ignored.
                val copy = Arrays.copyOf(initializers, initializers.size)
                val match: InitializerEntry? = copy.firstOrNull { it.modelClass == kClass }
                val viewModel = match?.let { it.initializer.invoke(extras) as ViewModel? }
                // Both a missing entry and an initializer that returns null end in
                // IllegalArgumentException naming the class.
                viewModel ?: throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")
            }
        } as T
    }
}
