/*
 * Copies a slice of an array into a new array of the same runtime component type, padding with
 * nulls when end runs past the source.
 */
package com.mivonor.views;

import java.lang.reflect.Array;

class CVArrays {

	static public <T extends Object> T[] copyOfRange(T[] src, int start,
			int end) {
		final int originalLength = src.length;
		if (start > end) {
			throw new IllegalArgumentException();
		}
		if (start < 0 || start > originalLength) {
			throw new ArrayIndexOutOfBoundsException();
		}
		final int resultLength = end - start;
		// The copy stops at the source's end: for length 3, start 1 and end 5, the result has
		// length 4 and its last two slots stay null.
		final int copyLength = Math.min(resultLength, originalLength - start);
		final T[] result = (T[]) Array.newInstance(src.getClass()
				.getComponentType(), resultLength);
		System.arraycopy(src, start, result, 0, copyLength);
		return result;
	}
}
