/*
 * Pairs each attribute array with index constants, where each index gives an attribute's position
 * in its array; for example RotateLoading_loading_width is 2, the third of the four RotateLoading
 * entries.
 */
package app.ui.loading;

 public final  class LoadingStyleables {
    public static final int CradleBall_cradle_ball_color = 0;
    public static final int[]  CradleBall = {2130968782};
    public static final int RotateLoading_loading_color = 0;
    public static final int RotateLoading_loading_speed = 1;
    public static final int RotateLoading_loading_width = 2;
    public static final int RotateLoading_shadow_position = 3;
    public static final int[]  RotateLoading = { 2130969001,
            2130969002,
            2130969003,
            2130969196 };
}
