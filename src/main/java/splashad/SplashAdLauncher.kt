/*
 * Marks the activity that shows the cold-start splash ad.
 */
package splashad

interface SplashAdLauncher
