package genericepg.duna.project.utils;

import android.content.Context;

import genericepg.duna.project.model.BaseProgramModel;
import genericepg.duna.project.model.BaseTimelineModel;

import java.util.List;

/**
 * Scale of the grid and start positions. Half an hour is 160 dp wide, which is a whole number of
 * pixels on the common screen densities.
 */
public final class Utils {

    private static final double DP_PER_HALF_HOUR = 160;
    private static final double HALF_HOUR_MS = 30 * 60 * 1000;

    private Utils() {
    }

    public static double convertMillisecondsToPx(double milliseconds, Context context) {
        return milliseconds / HALF_HOUR_MS * DP_PER_HALF_HOUR * context.getResources().getDisplayMetrics().density;
    }

    public static double convertPxToMilliseconds(double px, Context context) {
        return px / (DP_PER_HALF_HOUR * context.getResources().getDisplayMetrics().density) * HALF_HOUR_MS;
    }

    /**
     * Index of the last slot that starts at or before time; 0 when time is before the first.
     */
    public static int getInitialPositionInTimelineList(double time, List<? extends BaseTimelineModel> timeline) {
        int position = 0;
        for (int i = 0; i < timeline.size() && timeline.get(i).getTime() <= time; i++) {
            position = i;
        }
        return position;
    }

    /**
     * Index of the last program that starts at or before time; 0 when time is before the first.
     */
    public static int getInitialPositionInProgramList(double time, List<? extends BaseProgramModel> programs) {
        int position = 0;
        for (int i = 0; i < programs.size() && programs.get(i).getStartTime() <= time; i++) {
            position = i;
        }
        return position;
    }

    /**
     * Pixels from the start of an item that begins at itemStartTime to the instant time.
     */
    public static int getInitialProgramOffsetPx(long itemStartTime, double time, Context context) {
        return (int) Math.round(convertMillisecondsToPx(time - itemStartTime, context));
    }
}
