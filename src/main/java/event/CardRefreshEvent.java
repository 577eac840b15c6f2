/*
 * Event carrying one integer type, set at construction.
 */
package event;

/**
 * 收单规则有变化，列表需重新加载
 */
public class CardRefreshEvent {
    public int type;

    public CardRefreshEvent(int type) {
        this.type = type;
    }
}
