package cn.smssdk;

/** Stand-in for the Mob SMSSDK class of this name (no SMS service can be had here): the members the app calls. */
public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
