package app.trace

/** The class whose callers [CallerLocator.locateCallerC] reports; only its name is read. */
class SelectionRules
