package co.jalmenix.jalmenix.util

/** A parsed phone number: its region code (null when unknown) and its national number. */
data class NationalNumberData(val regionCode: String?, val nationalNumber: String)
