package app.account

/**
 * Registered in the Koin graph for the ad layer; no caller reads a member of it.
 */
class DeviceInfo
