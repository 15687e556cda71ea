/*
 * Stand-in for the bootstrap of the map module (ti.map, a Google Maps renderer).
 * The real module is not served by any registry;
 * the app registers only this class with the runtime, so it is empty.
 */
package ti.map;

public class MapBootstrap
{
}
