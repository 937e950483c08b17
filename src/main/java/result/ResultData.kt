package result

/**
 * The data an operation hands back with its status code to a [co.ResultCallback]; each
 * operation's result type implements it.
 */
interface ResultData
