package com.milanix.jyw;

/**
 * 编译配置类
 */
public final class BuildConfig {

    /**
     * 调试模式开关
     */
    public static final boolean DEBUG = false;
}
