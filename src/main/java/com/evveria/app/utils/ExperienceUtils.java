/*
 * Maps experience to a grade through GRADE_MAX, then reads that grade's name, badge and master
 * label from arrays indexed by grade minus one, so all four arrays must stay in the same order and
 * length. Progress and promotion texts both measure against the top of the current grade. The
 * check-in and share methods turn a streak length into experience and coins.
 */
package com.evveria.app.utils;

import com.evveria.app.R;

/**
 * Member grades from experience: five hearts, five diamonds and five crowns (grades 1 to 15), and
 * the daily task rewards.
 */
public class ExperienceUtils {

    /** Highest experience of each grade; grade 15 also covers everything above. */
    private static final int[] GRADE_MAX = {10, 40, 90, 150, 250, 500, 1000, 2000, 5000, 10000,
            20000, 50000, 100000, 200000, 500000};
    /**
     * Same order as GRADE_MAX, so index grade - 1 gives a grade's name, and index grade gives the
     * name of the next grade.
     */
    private static final String[] GRADE_NAMES = {"1级红心", "2级红心", "3级红心", "4级红心", "5级红心",
            "1级钻石", "2级钻石", "3级钻石", "4级钻石", "5级钻石",
            "1级皇冠", "2级皇冠", "3级皇冠", "4级皇冠", "5级皇冠"};
    private static final int[] GRADE_IMAGES = {R.drawable.icon_grade_heart1, R.drawable.icon_grade_heart2,
            R.drawable.icon_grade_heart3, R.drawable.icon_grade_heart4, R.drawable.icon_grade_heart5,
            R.drawable.icon_grade_diamond1, R.drawable.icon_grade_diamond2, R.drawable.icon_grade_diamond3,
            R.drawable.icon_grade_diamond4, R.drawable.icon_grade_diamond5,
            R.drawable.icon_grade_crown1, R.drawable.icon_grade_crown2, R.drawable.icon_grade_crown3,
            R.drawable.icon_grade_crown4, R.drawable.icon_grade_crown5};
    /** Masters' labels: grades 1 to 6 share the first diamond. */
    private static final int[] MASTER_IMAGES = {R.drawable.lab_level_ciamond1, R.drawable.lab_level_ciamond1,
            R.drawable.lab_level_ciamond1, R.drawable.lab_level_ciamond1, R.drawable.lab_level_ciamond1,
            R.drawable.lab_level_ciamond1, R.drawable.lab_level_ciamond2, R.drawable.lab_level_ciamond3,
            R.drawable.lab_level_ciamond4, R.drawable.lab_level_ciamond5,
            R.drawable.lab_level_crown1, R.drawable.lab_level_crown2, R.drawable.lab_level_crown3,
            R.drawable.lab_level_crown4, R.drawable.lab_level_crown5};

    /**
     * Grade 1 to 15 for an experience value, e.g. 0 to 10 gives 1, 251 to 500 gives 6.
     */
    public static int getGrade(int experience) {
        int grade = 1;
        // Moves up while experience exceeds the current grade's top, stopping at 15: 45 passes 10
        // and 40, stops at 90, and gives grade 3; a top value stays in its own grade, so 40 gives
        // 2.
        while (grade < GRADE_MAX.length && experience > GRADE_MAX[grade - 1]) {
            grade++;
        }
        return grade;
    }

    /**
     * Badge of a grade (level) 1 to 15; 0 (no image) otherwise.
     */
    public static int getLevelImage(int level) {
        return level >= 1 && level <= GRADE_IMAGES.length ? GRADE_IMAGES[level - 1] : 0;
    }

    /**
     * Badge of the grade an experience value reaches.
     */
    public static int getGradeImage(int experience) {
        return getLevelImage(getGrade(experience));
    }

    /**
     * Master label of a grade (level) 1 to 15; 0 (no image) otherwise.
     */
    public static int getMasterImage(int level) {
        return level >= 1 && level <= MASTER_IMAGES.length ? MASTER_IMAGES[level - 1] : 0;
    }

    /**
     * Experience needed for the next grade, as text: the top of the current grade.
     */
    public static String getExperienceValue(int experience) {
        // The current grade's top is shown as the goal, so 45 experience shows "90".
        return String.valueOf(GRADE_MAX[getGrade(experience) - 1]);
    }

    /**
     * Percentage (0 to 100) of the current grade's top already reached.
     */
    public static int getProgress(int experience) {
        // Measured from zero rather than from the previous grade's top, so 45 of 90 gives 50;
        // negatives count as 0, and values past the last top are capped at 100.
        return Math.min(100, Math.max(0, experience) * 100 / GRADE_MAX[getGrade(experience) - 1]);
    }

    /**
     * How much experience the next grade still needs.
     */
    public static String getPromotionTips(int experience) {
        int grade = getGrade(experience);
        // Above the last top, for example 500001, there is no further grade.
        if (experience > GRADE_MAX[GRADE_MAX.length - 1]) {
            return "已达到最高等级";
        }
        if (grade == GRADE_MAX.length) {
            // In grade 15, for example at 499990, the text asks for 500000 - 499990 + 1 = 11 more.
            return String.format("再获得%1$d经验值即可满级", GRADE_MAX[grade - 1] - experience + 1);
        }
        // The +1 is needed because a grade's top still belongs to it: 45 needs 90 - 45 + 1 = 46 to
        // reach 91, and GRADE_NAMES[grade] names the next grade.
        return String.format("再获得%1$d经验值即可升级为%2$s", GRADE_MAX[grade - 1] - experience + 1, GRADE_NAMES[grade]);
    }

    /**
     * Experience for checking in on the given day of a streak: one per day, at most 15.
     */
    public static int getCheckExp(int days) {
        // Day 0 or below still earns 1 and days past 15 earn 15, so day 7 gives 7.
        return Math.max(1, Math.min(days, 15));
    }

    /**
     * Coins for checking in: none before day 8 of a streak, 1 from day 8, 2 from day 15.
     */
    public static int getCheckCoin(int days) {
        // Day 7 gives 0, days 8 to 14 give 1, and day 15 and later give 2.
        return days < 8 ? 0 : days < 15 ? 1 : 2;
    }

    /**
     * Coins for sharing: 1, or 2 from day 7 of a streak.
     */
    public static int getShareCoin(int days) {
        // Day 6 gives 1 and day 7 gives 2.
        return days < 7 ? 1 : 2;
    }
}
