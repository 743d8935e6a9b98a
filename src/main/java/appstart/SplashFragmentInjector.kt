package appstart

/** The fragment component's entry point for SplashFragment (it has no injected fields). */
interface SplashFragmentInjector

/** The fragment component's entry point for AppStartPermissionsRequestFragment. */
interface PermissionsFragmentInjector
