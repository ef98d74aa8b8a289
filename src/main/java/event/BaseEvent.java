package event;

/**
 * EventBus 事件基类，taskId 区分同一事件类型的不同任务
 */
public class BaseEvent {
    /**
     * Defaults to 0 until the sender sets it.
     */
    public int taskId;
}
