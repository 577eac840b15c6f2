/*
 * Scores a QR byte matrix with separate static methods, one per penalty rule: runs of five or more
 * equal modules in a line, same-colour 2x2 squares, 1 0 1 1 1 0 1 sequences with blank space
 * beside them, and the dark/light balance. Every method reads the matrix's array as
 * array[row][column]. totalPenalty adds only the two run directions. isMasked tells, for mask
 * patterns 0 to 7, whether a cell is flipped, and the two range helpers serve the finder check.
 */
package qrcode.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * 二维码图案掩模的惩罚计算
 */
public final class QrMaskPenalty {

    // 计算形成线性图形的单元格数量的惩罚，
    // If we find 5 modules in a row, add 3 to the score. If we find 6 in a row, add 4, and so on.
    // In this case we add N1 + i - 5 to the score.
    // 如果找到了连续的5个点，那么加3
    // 如果找到了连续的6个点，那么加4
    // 依次累计
    public final static int runPenalty = 3;

    // 一个色块的惩罚
    // For each block of modules with the same color, add N2 * (m - 1) * (n - 1) to the score.
    // 如果同色某个矩形区域的长和宽都是1，那么加3
    // 长和宽的具体算法参考下面的代码
    public final static int blockPenalty = 3;

    // 存在类似如下的排列，那么加40
    // 1 0 1 1 1 0 1
    public final static int finderPenalty = 40;

    // 计算黑色单元的比例
    // If there are more than 50% dark modules or more than 50% light modules, add N4 to the score.
    public final static int balancePenalty = 10;

    // 水平和垂直方向连续单元格的惩罚之和
    public static int totalPenalty(ByteMatrix matrix) {
        // 水平
        int a = computeRunPenalty(matrix, true);
        // 垂直
        int b = computeRunPenalty(matrix, false);

        // The block, finder and balance penalties are not added here, so a caller that wants them
        // must call those methods too.
        return a + b;
    }

    // 计算形成线性图形的单元格数量的惩罚
    // 需要紧贴着计算，中间是空的就不行
    public static int computeRunPenalty(ByteMatrix matrix, boolean horizontal) {
        // A horizontal scan walks rows in the outer loop and columns in the inner loop; a vertical
        // scan swaps both bounds, and the read below swaps the indices to match.
        int x = horizontal ? matrix.getHeight() : matrix.getWidth();
        int y = horizontal ? matrix.getWidth() : matrix.getHeight();

        byte[][] array = matrix.getArray();

        int penalty = 0;

        // Each line starts with -1 as the previous value and a count of 0, so its first 0 or 1
        // module always opens a new run of length 1.
        for (int i = 0; i < x; i++) {
            // 上一个字符
            byte pre = -1;
            // 相同字符的数量
            int count = 0;

            for (int j = 0; j < y; j++) {
                byte current = horizontal ? array[i][j] : array[j][i];
                if (current == pre) {
                    count++;
                } else {
                    // 统计字符的数量
                    // 前面统计的个数和后面当前的字符无关，所以要先增加计数
                    if (count >= 5) {
                        // A run closed by a colour change scores 3 + (length - 5): a run of 7 adds
                        // 3 + 2 = 5, and a run of 4 adds nothing.
                        penalty += runPenalty + (count - 5);
                    }
                    pre = current;
                    count = 1;
                }
            }

            // A run that reaches the end of the line is never closed by a change, so it is scored
            // here, after the inner loop.
            if (count >= 5) {
                penalty += runPenalty + (count - 5);
            }
        }

        return penalty;
    }

    // 计算一个色块的惩罚
    // 从左到右，穿行
    // For each block of modules with the same color, add N2 * (m - 1) * (n - 1) to the score
    public static int computeBlockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int x = matrix.getWidth();
        int y = matrix.getHeight();

        int penalty = 0;

        // Each 2x2 square whose four modules match counts once, and overlapping squares all count.
        // For example, a 3x3 block of one colour holds four such squares and scores 4 * 3 = 12,
        // which equals 3 * (3-1) * (3-1). The bounds stop one short so that the i + 1 and j + 1
        // reads stay in range.
        for (int i = 0; i < y - 1; i++) {
            byte[] current = array[i];
            for (int j = 0; j < x - 1; j++) {
                byte a = current[j];
                if ((a == current[j + 1]) &&
                        (a == array[i + 1][j]) &&
                        (a == array[i + 1][j + 1])) {
                    penalty++;
                }
            }
        }

        return blockPenalty * penalty;
    }

    // 存在 1 0 1 1 1 0 1 的排列，并且其一侧有四个空白时，计一次惩罚
    public static int computeFinderPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int x = matrix.getWidth();
        int y = matrix.getHeight();

        int penalty = 0;

        for (int i = 0; i < y; i++) {
            for (int j = 0; j < x; j++) {
                // The j + 6 < x test runs first, so the seven reads never go past the row end. The
                // four-cell clear zone is clipped at the edge, so a pattern that starts at column
                // 0 has an empty left zone, and an empty zone counts as clear.
                byte[] current = array[i];
                // 水平
                if (j + 6 < x &&
                        current[j] == 1 &&
                        current[j + 1] == 0 &&
                        current[j + 2] == 1 &&
                        current[j + 3] == 1 &&
                        current[j + 4] == 1 &&
                        current[j + 5] == 0 &&
                        current[j + 6] == 1 &&
                        (isRangeClear(current, j - 4, j) || isRangeClear(current, j + 7, j + 11))) {
                    penalty++;
                }
                // 垂直
                if (i + 6 < y &&
                        array[i][j] == 1 &&
                        array[i + 1][j] == 0 &&
                        array[i + 2][j] == 1 &&
                        array[i + 3][j] == 1 &&
                        array[i + 4][j] == 1 &&
                        array[i + 5][j] == 0 &&
                        array[i + 6][j] == 1 &&
                        (isColumnRangeClear(array, j, i - 4, i) || isColumnRangeClear(array, j, i + 7, i + 11))) {
                    penalty++;
                }
            }
        }

        return finderPenalty * penalty;
    }

    // 计算平衡的惩罚
    // If there are more than 50% dark modules or more than 50% light modules, add 10 to the score.
    // Then take the nearest multiples of this percentage
    public static int computeBalancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int x = matrix.getWidth();
        int y = matrix.getHeight();

        int sum = 0;
        for (int i = 0; i < y; i++) {
            byte[] current = array[i];
            for (int j = 0; j < x; j++) {
                if (current[j] == 1) {
                    sum++;
                }
            }
        }

        int total = matrix.getHeight() * matrix.getWidth();

        // Example: 441 modules with 250 dark give |500 - 441| = 59, then 59 * 10 / 441 = 1, so the
        // result is 10. Each full 5% away from half adds 10. A 0x0 matrix makes total zero, and
        // the integer division throws ArithmeticException.
        return ((Math.abs(2 * sum - total) * 10 / total) * 10);
    }

    // if mask pattern condition is satisfied, then invert the value.
    // 如果掩模的图形条件满足，那么填充值赋值为取反的值
    public static boolean isMasked(final int maskPattern, final int x, final int y) {
        // x and y are the cell coordinates. For example, pattern 0 flips (1, 2) only if 1 + 2 is
        // even, so it returns false there.
        switch (maskPattern) {
        case 0:
            return ((x + y) & 0x01) == 0;
        case 1:
            return (y & 0x01) == 0;
        case 2:
            return x % 3 == 0;
        case 3:
            return (x + y) % 3 == 0;
        case 4:
            return (((x / 3) + (y / 2)) & 0x01) == 0;
        case 5:
            return ((x * y) & 0x01) + ((x * y) % 3) == 0;
        case 6:
            return (((((x * y) & 0x01) + ((x * y) % 3))) & 0x01) == 0;
        case 7:
            return (((((x + y) & 0x01) + ((x * y) % 3))) & 0x01) == 0;
        default:
            throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }

    /**
     * Checks the half-open range [start, end), clipped to the array. An empty range returns true,
     * and only the value 1 counts as set.
     */
    public static boolean isRangeClear(byte[] array, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, array.length);
        for (int i = start; i < end; i++) {
            if (array[i] == 1) {
                // Found a 1
                return false;
            }
        }
        return true;
    }

    public static boolean isColumnRangeClear(byte[][] array, int column, int start, int end) {
        start = Math.max(start, 0);
        // end is clipped to the row count, and each step reads the given column of row i.
        end = Math.min(end, array.length);
        for (int i = start; i < end; i++) {
            if (array[i][column] == 1) {
                // Found a 1
                return false;
            }
        }
        return true;
    }
}
