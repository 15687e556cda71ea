/*
 * Stand-in for the Titanium SDK's TiVerify. The encrypted script bundle is not part of these
 * sources, so this decrypts nothing: it hands back the requested range of the blob unchanged.
 */
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify
{
	public static byte[] filterDataInRange(byte[] bytes, int offset, int length)
	{
		return Arrays.copyOfRange(bytes, offset, offset + length);
	}
}
