package app.entry

/** An entry point the activity component implements; it declares no member of its own. */
interface ActivityDependencies
