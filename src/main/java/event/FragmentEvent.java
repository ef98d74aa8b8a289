package event;

/**
 * 发给 Fragment 的事件
 */
public class FragmentEvent extends BaseEvent {
}
