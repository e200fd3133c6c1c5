/*
 * Holds one script variable as a name and an int value; the tests read the current map number from
 * vVariable[2].value.
 */
package com.milanix.jyw;

/**
 * 脚本变量：名字和整数值
 */
public class ScriptVariable {
	String name;
	int value;
}
