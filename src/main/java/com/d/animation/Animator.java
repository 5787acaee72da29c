/*
 * Abstract base for animations that keeps an optional listener list and a copy routine. The list
 * stays null until the first addListener and returns to null once the last listener is removed, so
 * getListeners may return null. Subclasses supply the start delay and running state; isStarted
 * forwards to isRunning and clone to copy.
 */
package com.d.animation;

import java.util.ArrayList;

public abstract class Animator implements Cloneable
{

    public void onStart()
    {
    }

    public void addListener(AnimatorListener listener)
    {
        if (listeners == null)
        {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(listener);
    }

    public void onEnd()
    {
    }

    public void removeListener(AnimatorListener listener)
    {
        if (listeners != null)
        {
            listeners.remove(listener);
            // Dropping the emptied list keeps the null-means-no-listeners state that copy checks.
            if (listeners.size() == 0)
            {
                listeners = null;
            }
        }
    }

    public void onCancel()
    {
    }

    public abstract Animator setStartDelay(long startDelay);

    @Override
    public Object clone()
    {
        return copy();
    }

    public abstract boolean isRunning();

    public boolean isStarted()
    {
        return isRunning();
    }

    public ArrayList<AnimatorListener> getListeners()
    {
        return listeners;
    }

    ArrayList<AnimatorListener> listeners;

    public Animator()
    {
        listeners = null;
    }

    public Animator copy()
    {
        Animator animator;
        try
        {
            // super.clone shares the listener list, so a new list is built below; the listener
            // objects themselves stay shared.
            animator = (Animator) super.clone();
            if (listeners != null)
            {
                animator.listeners = new ArrayList<AnimatorListener>();
                for (int i = 0; i < listeners.size(); i++)
                {
                    animator.listeners.add(listeners.get(i));
                }
            }
            return animator;
        }
        catch (CloneNotSupportedException e)
        {
            // Unreachable, since the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public interface AnimatorListener
    {

        void onAnimationStart(Animator animator);


        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);

        void onAnimationRepeat(Animator animator);
    }

}
