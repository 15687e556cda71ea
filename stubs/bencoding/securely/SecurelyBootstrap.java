/*
 * Stand-in for the bootstrap of the Securely module (bencoding.securely).
 * The real module is not served by any registry;
 * the app registers only this class with the runtime, so it is empty.
 */
package bencoding.securely;

public class SecurelyBootstrap
{
}
