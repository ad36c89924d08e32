/*
 * Plain holder of toolbar settings: navigation flag, navigation and logo drawables, and a title
 * resource or string.
 */
package com.zenteto.commonlib.base;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ToolBarOptions {
    public boolean isNeedNavigate;
    public @DrawableRes
    int navigateId;
    public @DrawableRes
    int logoId;
    public @StringRes
    int titleId;
    public String titleString;
}
