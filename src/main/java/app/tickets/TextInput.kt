package app.tickets

/** Text typed into a field, handed on by app/listing/FlagGatedCallback while input is allowed. */
class TextInput(val text: String)
