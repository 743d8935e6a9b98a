package app.bot

/*
 * The sync code names the bot's event data class without the Axs prefix; it is the same
 * class.
 */
typealias BotEventData = AxsBotEventData
