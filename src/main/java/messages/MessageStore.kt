package messages

/** The message-store binding of the app's singleton graph, built with no arguments. */
class MessageStore
