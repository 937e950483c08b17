package app.trace

/** The class whose callers [CallerLocator.locateCallerD] reports; only its name is read. */
class CalendarSelectionController
