package com.zenteto.commonlib.utils;

import com.zenteto.commonlib.R;

/**
 * Intimacy grades: the intimacy (℃) each grade starts at and the icon it shows. Below the first
 * grade there is no icon.
 */
public class GradeValues {

    /**
     * Lowest intimacy of each grade, ascending.
     */
    private final float[] gradeIntimacy = {100f, 500f, 1000f, 5000f};

    private final int[] gradeIcon = {
            R.mipmap.ic_intimacy_grade_one,
            R.mipmap.ic_intimacy_grade_two,
            R.mipmap.ic_intimacy_grade_three,
            R.mipmap.ic_intimacy_grade_four
    };

    /**
     * Icon of the grade the intimacy has reached, or 0 below the first grade.
     */
    public int getGradeIcon(float intimacy) {
        int icon = 0;
        for (int i = 0; i < gradeIntimacy.length; i++) {
            if (intimacy >= gradeIntimacy[i]) {
                icon = gradeIcon[i];
            }
        }
        return icon;
    }

    /**
     * Intimacy still missing to reach the next grade; 0 once the top grade is reached.
     */
    public float getGradeNextIntimacy(float intimacy) {
        for (float start : gradeIntimacy) {
            if (intimacy < start) {
                return start - intimacy;
            }
        }
        return 0;
    }
}
