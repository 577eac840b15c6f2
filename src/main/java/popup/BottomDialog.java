package popup;

/**
 * 底部弹出框（AddCardIssueAct只声明了这一类型的字段）
 */
public class BottomDialog {
}
