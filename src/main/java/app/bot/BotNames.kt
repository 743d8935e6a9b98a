package app.bot

/*
 * The sync and event code name the bot's data classes without the Axs prefix; these are the same
 * classes.
 */
typealias BotEventData = AxsBotEventData
typealias BotVenueData = AxsBotVenueData
