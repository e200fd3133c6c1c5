/*
 * Gives the square root of a double, passing it straight to Math.sqrt.
 */
package com.milanix.jyw;

/**
 * 数学工具
 */
public class MathME {
	public static double sqrt(double v) {
		return Math.sqrt(v);
	}
}
