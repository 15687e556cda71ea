/*
 * Stand-in for the bootstrap of the actionbarextras module (com.fenvivio.actionbarextras).
 * The real module is not served by any registry;
 * the app registers only this class with the runtime, so it is empty.
 */
package com.fenvivio.actionbarextras;

public class ActionbarextrasBootstrap
{
}
