package popuptutorial

/** The fragment component's entry point for PopupTutorialFragment: nothing is injected, the fragment checks its component's type. */
interface PopupTutorialFragmentInjector
