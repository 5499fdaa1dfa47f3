package genericepg.duna.project.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared clock of one EPG grid. currentTime is the instant at the start edge of the timeline,
 * systemTime is "now". The state is the last horizontal scroll of the timeline in pixels, which
 * every attached program row repeats so the rows move with the timeline.
 */
public class Subject {

    public interface Observer {
        /** The timeline scrolled by dx pixels. */
        void onScrolled(int dx);

        /** The clock was set; the row goes to the subject's current time. */
        void onReset(Subject subject);
    }

    private final List<Observer> observers = new ArrayList<>();
    private double currentTime;
    private double systemTime;
    private int state;

    public void attach(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(Observer observer) {
        observers.remove(observer);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        if (state != 0) {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onScrolled(state);
            }
        }
    }

    public void resetAllObservers() {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onReset(this);
        }
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public double getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(double systemTime) {
        this.systemTime = systemTime;
    }
}
