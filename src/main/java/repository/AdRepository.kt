/*
 * The ad layer's access to the ad server (ad.report.ConfigServiceProvider).
 */
package repository

interface AdRepository
