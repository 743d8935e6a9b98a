package app.bot

/*
 * The sync code names the bot's event data class without the Axs prefix; it is the same
 * class.
 */
typealias BotEventData = AxsBotEventData

/* The repository names the bot's venue and performer classes without the Axs prefix too. */
typealias BotVenueData = AxsBotVenueData
typealias BotEventPerformer = AxsBotEventPerformer
typealias BotEventPerformerLink = AxsBotEventPerformerLink
