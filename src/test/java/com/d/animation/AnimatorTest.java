package com.d.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Animator's listeners, copies and started state, through a small subclass. */
public class AnimatorTest {

    static class Running extends Animator {
        boolean running;

        @Override
        public Animator setStartDelay(long delay) {
            return this;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    static class Listener implements Animator.AnimatorListener {
        public void onAnimationStart(Animator animator) { }
        public void onAnimationEnd(Animator animator) { }
        public void onAnimationCancel(Animator animator) { }
        public void onAnimationRepeat(Animator animator) { }
    }

    @Test
    public void listenersAddedRemovedAndNullWhenNone() {
        Running animator = new Running();
        Listener first = new Listener(), second = new Listener();
        animator.removeListener(first);
        animator.addListener(first);
        animator.addListener(second);
        assertEquals(Arrays.asList(first, second), animator.getListeners());
        animator.removeListener(first);
        assertEquals(Arrays.asList(second), animator.getListeners());
        animator.removeListener(second);
        assertNull(animator.getListeners());
    }

    @Test
    public void copyAndCloneHaveListsOfTheirOwn() {
        Running animator = new Running();
        Listener listener = new Listener();
        animator.addListener(listener);
        Animator copy = animator.copy();
        Animator clone = (Animator) animator.clone();
        assertNotSame(animator.getListeners(), copy.getListeners());
        assertNotSame(animator.getListeners(), clone.getListeners());
        copy.addListener(new Listener());
        clone.removeListener(listener);
        assertEquals(Arrays.asList(listener), animator.getListeners());
        assertEquals(2, copy.getListeners().size());
        assertNull(new Running().copy().getListeners());
    }

    @Test
    public void startedFollowsRunning() {
        Running animator = new Running();
        assertFalse(animator.isStarted());
        animator.running = true;
        assertTrue(animator.isStarted());
    }
}
