package genericepg.duna.project.model;

/**
 * A cell of a program row. Its width in the grid is its duration, end minus start (epoch millis).
 */
public abstract class BaseProgramModel {

    public abstract long getStartTime();

    public abstract long getEndTime();
}
