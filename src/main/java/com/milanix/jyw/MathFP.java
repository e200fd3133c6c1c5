/*
 * Fixed-point helpers with 12 fraction bits, so 1.0 is 4096.
 */
package com.milanix.jyw;

/**
 * 定点数运算，12位小数
 */
public class MathFP {
	static final int FRACTION = 12;

	/** 定点数的平方根，结果也是定点数 */
	public static int sqrt(int fp) {
		// The extra factor of 4096 keeps 12 fraction bits in the root, and the double avoids int
		// overflow: 2.0 is 8192, because sqrt(16384 * 4096) = 8192.
		return (int) Math.sqrt((double) fp * (1 << FRACTION));
	}

	/** 定点数取整 */
	public static int toInt(int fp) {
		return fp >> FRACTION;
	}
}
