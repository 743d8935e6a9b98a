package app.di2

import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** A binding handed out unbuilt: [provider] runs on the first get, and its value is kept. */
class LazyResolver(provider: Provider<Any>) : Lazy<Any> by DoubleCheck.lazy(provider)
