// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim.FragmentAnimator): the four animation resources used when fragments are started and popped.
package me.yokeyword.fragmentation.anim;

/**
 * 进入、退出、返回进入、返回退出四个动画资源 id（0 表示无动画）。
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit) {
        this(enter, exit, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
