package genericepg.duna.project.model;

/**
 * A slot of the time axis, starting at getTime (epoch millis).
 */
public abstract class BaseTimelineModel {

    public abstract long getTime();
}
