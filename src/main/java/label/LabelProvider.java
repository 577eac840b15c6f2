/*
 * Single-method contract returning the text to show for an item.
 */
package label;

/**
 * 可以显示为选项文字的数据
 */
public interface LabelProvider {
    String getLabel();
}
