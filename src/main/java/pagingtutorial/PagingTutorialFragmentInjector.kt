package pagingtutorial

/** The fragment component's entry point for PagingTutorialFragment (its analytics manager is read from the component). */
interface PagingTutorialFragmentInjector
