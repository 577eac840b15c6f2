/*
 * Builds a string by putting the separator before every appended part, never before the first.
 * start("a", "-").append("b").append("c") gives "a-b-c", and with no append the result is just
 * "a".
 */
package strings;

/**
 * 用分隔符连接字符串：start(a, sep).append(b).toString() 为 a + sep + b
 */
public final class SeparatorAppender {
    private final StringBuilder text;
    private final String separator;

    private SeparatorAppender(String first, String separator) {
        this.text = new StringBuilder(first);
        this.separator = separator;
    }

    public static SeparatorAppender start(String first, String separator) {
        return new SeparatorAppender(first, separator);
    }

    public SeparatorAppender append(String next) {
        // Returns this so calls can chain.
        text.append(separator).append(next);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
