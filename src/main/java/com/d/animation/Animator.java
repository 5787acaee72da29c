package com.d.animation;

import java.util.ArrayList;

public abstract class Animator implements Cloneable
{

    public void onStart()
    {
    }

    public void addListener(AnimatorListener animatorlistener)
    {
        // The list is created on first add and set back to null when the last listener is removed,
        // so getListeners returns null when none are registered.
        if (listeners == null)
        {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(animatorlistener);
    }

    public void onEnd()
    {
    }

    public void removeListener(AnimatorListener animatorlistener)
    {
        if (listeners != null)
        {
            listeners.remove(animatorlistener);
            if (listeners.size() == 0)
            {
                listeners = null;
            }
        }
    }

    public void onCancel()
    {
    }

    public abstract Animator setStartDelay(long l);

    @Override
    public Object clone()
    {
        return copy();
    }

    public abstract boolean isRunning();

    /**
     * Started means running unless a subclass overrides this.
     */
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

    /**
     * The copy gets its own list holding the same listener objects, so adding or removing
     * listeners on one animator leaves the other unchanged.
     */
    public Animator copy()
    {
        Animator animator;
        try
        {
            animator = (Animator) super.clone();
            if (listeners != null)
            {
                ArrayList<AnimatorListener> arraylist = listeners;
                animator.listeners = new ArrayList<AnimatorListener>();
                int j = arraylist.size();
                for (int i = 0; i < j; i++)
                {
                    animator.listeners.add(arraylist.get(i));
                }
            }
            return animator;
        }
        catch (CloneNotSupportedException e)
        {
            // Animator implements Cloneable, so super.clone() does not throw here.
            throw new AssertionError();
        }
    }

    public static interface AnimatorListener
    {

        public abstract void onAnimationStart(Animator animator);


        public abstract void onAnimationEnd(Animator animator);

        public abstract void onAnimationCancel(Animator animator);

        public abstract void onAnimationRepeat(Animator animator);
    }

}
