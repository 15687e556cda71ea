/*
 * Stand-in for the bootstrap of the OneSignal push module (com.williamrijksen.onesignal).
 * The real module is not served by any registry;
 * the app registers only this class with the runtime, so it is empty.
 */
package com.williamrijksen.onesignal;

public class ComWilliamrijksenOnesignalBootstrap
{
}
