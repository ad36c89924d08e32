package com.zenteto.commonlib;

/**
 * 自动生成的Android Data Binding BR 文件
 */
public class BR {
    /**
     * Id 0 means all properties; notifying it refreshes every binding expression.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int viewModle = 2;
}
