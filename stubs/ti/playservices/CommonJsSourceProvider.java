/*
 * Stand-in for the CommonJS source provider of the Google Play services module (ti.playservices).
 * The real module is not served by any registry;
 * the app registers only this class with the runtime, so it is empty.
 */
package ti.playservices;

public class CommonJsSourceProvider
{
}
