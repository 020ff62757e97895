package app.tracking

/**
 * The analytics service (Koin single); no caller reads a member of it, so no analytics SDK is
 * started.
 */
class TrackingService
